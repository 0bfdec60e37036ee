/*
 * Stops a parent ViewGroup from intercepting a gesture while a child is touched. A down event asks
 * the parent not to intercept, and up or cancel releases that request. The first method installs
 * this as the child's listener, and the second is for calling from an existing touch handler.
 */
package dallador.android.library.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TouchHelper {
	public static void disableParentTouchEventWhenTouch(View insideView,final ViewGroup scrollerWrapper){
		insideView.setOnTouchListener((v, event) -> {
			int action = event.getAction();
			
			// ACTION_MASK strips the pointer index bits, so multi-touch events reduce to their
			// base action.
			switch(action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					scrollerWrapper.requestDisallowInterceptTouchEvent(true);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					scrollerWrapper.requestDisallowInterceptTouchEvent(false);
					break;
			}
			
			// Returning false leaves the event unconsumed, so the child's own touch handling still
			// runs.
			return false;
		});
	}
	
	public static boolean disableParentTouchEventWhenTouch(final ViewGroup scrollerWrapper,MotionEvent event){
		int action = event.getAction();
		
		switch(action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				scrollerWrapper.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				scrollerWrapper.requestDisallowInterceptTouchEvent(false);
				break;
		}
		
		return false;
	}
}
