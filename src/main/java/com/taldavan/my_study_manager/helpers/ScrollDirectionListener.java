/*
 * Turns RecyclerView scroll callbacks into direction events for subclasses: a positive dy is
 * reported as scrolling down, a negative dy as scrolling up.
 */
package com.taldavan.my_study_manager.helpers;

import android.support.v7.widget.RecyclerView;
import android.util.Log;

abstract class ScrollDirectionListener extends RecyclerView.OnScrollListener {
    /**
     * Not assigned in this class, so it keeps its default 0 and any nonzero dy passes the check,
     * e.g. dy=1.
     */
    private int scrollThreshold;
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        boolean isSignificantDelta = Math.abs(dy)>scrollThreshold;
        if (isSignificantDelta) {
            if (dy > 0 ) {
                onScrollDown();
                Log.i("Abscroll","Rview up");
            } else {
                onScrollUp();
                Log.i("Abscroll","RView down");
            }

        }
    }
    abstract void onScrollDown();
    abstract void onScrollUp();
}
