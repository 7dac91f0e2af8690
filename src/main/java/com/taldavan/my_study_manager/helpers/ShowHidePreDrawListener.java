/*
 * Defers a visibility change on AnimatedFloatingActionButton until just before the next draw, then
 * unregisters itself so it runs once.
 */
package com.taldavan.my_study_manager.helpers;

import android.view.ViewTreeObserver;

class ShowHidePreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final AnimatedFloatingActionButton fab;
    final boolean visible, animate;

    ShowHidePreDrawListener(AnimatedFloatingActionButton fab,
                            boolean visible, boolean animate) {
        this.fab = fab;
        this.visible = visible;
        this.animate = animate;
    }

    @Override
    public boolean onPreDraw() {
        ViewTreeObserver vto = fab.getViewTreeObserver();
        // Removing a listener from an observer that is no longer alive throws, hence the check.
        if (vto.isAlive()) {
            vto.removeOnPreDrawListener(this);
        }
        fab.changeVisibility(visible,animate,true);
        // Returning true lets the pending frame draw as normal.
        return true;
    }
}
