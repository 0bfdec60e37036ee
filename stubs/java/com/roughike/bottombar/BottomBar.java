// Stand-in for the BottomBar library, which no registry here serves: a row of tabs, one per menu
// item, put along the bottom of an activity.
package com.roughike.bottombar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

public class BottomBar extends LinearLayout {
    private static final int COLOR_SELECTED = Color.WHITE;
    private static final int COLOR_UNSELECTED = Color.rgb(0x90, 0xA4, 0xAE);
    private static final String STATE_SELECTED_POSITION = "bottom_bar_selected_position";

    private int[] mIds = new int[0];
    private int mSelectedPosition;
    private OnMenuTabClickListener mListener;

    private BottomBar(Context context) {
        super(context);
        setOrientation(HORIZONTAL);
        setBackgroundColor(Color.rgb(0x26, 0x32, 0x38));
    }

    /**
     * Moves the activity's content into a column with the bar beneath it.
     */
    public static BottomBar attach(Activity activity, Bundle savedInstanceState) {
        BottomBar bar = new BottomBar(activity);
        if (savedInstanceState != null) {
            bar.mSelectedPosition = savedInstanceState.getInt(STATE_SELECTED_POSITION);
        }
        ViewGroup content = (ViewGroup) activity.findViewById(android.R.id.content);
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(VERTICAL);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            column.addView(child, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));
        }
        column.addView(bar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        content.addView(column, new ViewGroup.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return bar;
    }

    public void setItems(int menuRes) {
        Menu menu = new PopupMenu(getContext(), this).getMenu();
        new MenuInflater(getContext()).inflate(menuRes, menu);
        removeAllViews();
        mIds = new int[menu.size()];
        for (int i = 0; i < menu.size(); i++) {
            MenuItem item = menu.getItem(i);
            mIds[i] = item.getItemId();
            TextView tab = new TextView(getContext());
            tab.setText(item.getTitle());
            tab.setGravity(Gravity.CENTER);
            tab.setPadding(0, 12, 0, 12);
            tab.setCompoundDrawablesWithIntrinsicBounds(null, item.getIcon(), null, null);
            final int position = i;
            tab.setOnClickListener(view -> onTabClick(position));
            addView(tab, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        }
        selectTabAtPosition(mSelectedPosition, false);
    }

    public void setOnMenuTabClickListener(OnMenuTabClickListener listener) {
        mListener = listener;
    }

    /**
     * This stub ignores the animate flag and only marks the tab selected and recolours it; in the
     * library the flag chooses whether the switch is animated.
     */
    public void selectTabAtPosition(int position, boolean animate) {
        mSelectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            TextView tab = (TextView) getChildAt(i);
            tab.setSelected(i == position);
            tab.setTextColor(i == position ? COLOR_SELECTED : COLOR_UNSELECTED);
        }
    }

    /**
     * Keeps the selected tab for the attach that gets this state back.
     */
    public void onSaveInstanceState(Bundle outState) {
        outState.putInt(STATE_SELECTED_POSITION, mSelectedPosition);
    }

    private void onTabClick(int position) {
        boolean reselected = position == mSelectedPosition;
        selectTabAtPosition(position, true);
        if (mListener == null) {
            return;
        }
        if (reselected) {
            mListener.onMenuTabReSelected(mIds[position]);
        } else {
            mListener.onMenuTabSelected(mIds[position]);
        }
    }
}
