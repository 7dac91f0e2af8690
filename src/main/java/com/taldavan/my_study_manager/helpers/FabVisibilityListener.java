/*
 * Works out the scroll direction from each scroll callback by comparing the first visible item's
 * position and its top edge with the previous call. It calls the subclass's hide() or show() to
 * match.
 */
package com.taldavan.my_study_manager.helpers;

import android.view.View;
import android.widget.AbsListView;

/**
 * Turns list scrolling into visibility callbacks: hide() while the content scrolls down, show()
 * while it scrolls back up.
 */
abstract class FabVisibilityListener implements AbsListView.OnScrollListener {
    private int lastFirstVisibleItem;
    private int lastTop;

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        View first = view.getChildAt(0);
        // An empty list has no child, so its top counts as 0.
        int top = first == null ? 0 : first.getTop();
        // A later first item, or the same item moving up, means content scrolls down; item 3 with
        // top going from -10 to -30 calls hide(). Equal values call neither method.
        if (firstVisibleItem > lastFirstVisibleItem
                || (firstVisibleItem == lastFirstVisibleItem && top < lastTop)) {
            hide();
        } else if (firstVisibleItem < lastFirstVisibleItem
                || (firstVisibleItem == lastFirstVisibleItem && top > lastTop)) {
            show();
        }
        // Saved on every call, so the next comparison is against this event.
        lastFirstVisibleItem = firstVisibleItem;
        lastTop = top;
    }

    abstract void hide();

    abstract void show();
}
