/*
 * Tracks the property-animation hide started by ScrollAwareFABBehavior: the behavior is flagged as
 * animating while it runs, and the flag is cleared again when it ends or is cancelled.
 */
package com.taldavan.my_study_manager.helpers;

import android.support.v4.view.ViewPropertyAnimatorListener;
import android.view.View;

class BehaviorAnimatorListener implements  ViewPropertyAnimatorListener{
    final ScrollAwareFABBehavior behavior;

    BehaviorAnimatorListener(ScrollAwareFABBehavior behavior) {
        this.behavior = behavior;
    }
    @Override
    public void onAnimationStart(View view) {
        behavior.animating = true;
    }

    @Override
    public void onAnimationCancel(View view) {
        // A cancel clears the flag but leaves the view visible, so a later scroll can hide it
        // again.
        behavior.animating = false;
    }

    @Override
    public void onAnimationEnd(View view) {
        behavior.animating = false;
        view.setVisibility(View.GONE);
    }
}
