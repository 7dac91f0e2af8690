/*
 * Mirrors BehaviorAnimatorListener for the older Animation-based hide path, setting the behavior's
 * animating flag on start and clearing it on end.
 */
package com.taldavan.my_study_manager.helpers;

import android.support.design.widget.FloatingActionButton;
import android.view.View;
import android.view.animation.Animation;

class FabAnimationListener implements Animation.AnimationListener {
    final ScrollAwareFABBehavior behavior;
    final FloatingActionButton fab;
    FabAnimationListener(ScrollAwareFABBehavior behavior,
                         FloatingActionButton fab) {
        this.behavior = behavior;
        this.fab = fab;
    }
    @Override
    public void onAnimationStart(Animation animation) {
        behavior.animating = true;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        behavior.animating = false;
        // GONE is what lets onNestedScroll see the button as not visible and show it again on an
        // upward scroll.
        fab.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
