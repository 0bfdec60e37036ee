package dallador.android.library.helper;

import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

public class TouchHelper {
	public static void disableParentTouchEventWhenTouch(View mConInside,final ViewGroup mScrollerWrapper){
		mConInside.setOnTouchListener((v, event) -> {
			int action = event.getAction();
			
			// The mask keeps only the action code and drops the pointer index bits.
			switch(action & MotionEvent.ACTION_MASK) {
				case MotionEvent.ACTION_DOWN:
					// While the finger is down, the parent may not steal the gesture. UP or CANCEL
					// hands control back.
					mScrollerWrapper.requestDisallowInterceptTouchEvent(true);
					break;
				case MotionEvent.ACTION_CANCEL:
				case MotionEvent.ACTION_UP:
					mScrollerWrapper.requestDisallowInterceptTouchEvent(false);
					break;
			}
			
			// Returning false leaves the event unconsumed, so the view's normal touch handling
			// still runs.
			return false;
		});
	}
	
	public static boolean disableParentTouchEventWhenTouch(final ViewGroup mScrollerWrapper,MotionEvent event){
		int action = event.getAction();
		
		switch(action & MotionEvent.ACTION_MASK) {
			case MotionEvent.ACTION_DOWN:
				mScrollerWrapper.requestDisallowInterceptTouchEvent(true);
				break;
			case MotionEvent.ACTION_CANCEL:
			case MotionEvent.ACTION_UP:
				mScrollerWrapper.requestDisallowInterceptTouchEvent(false);
				break;
		}
		
		return false;
	}
}
