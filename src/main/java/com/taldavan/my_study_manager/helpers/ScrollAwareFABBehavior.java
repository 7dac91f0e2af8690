/*
 * Hides a FloatingActionButton while content scrolls down and brings it back on scroll up, as a
 * CoordinatorLayout behavior. onStartNestedScroll opts into vertical nested scrolls,
 * onNestedScroll picks hide or show from the consumed vertical distance, and hideFab and showFab
 * animate scale and alpha. The package-visible animating flag is shared with
 * BehaviorAnimatorListener and FabAnimationListener, which hold it true while a hide runs so
 * repeated scroll events do not restart it.
 */
package com.taldavan.my_study_manager.helpers;

import android.content.Context;
import android.os.Build;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.animation.FastOutSlowInInterpolator;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

import com.taldavan.my_study_manager.R;

public class ScrollAwareFABBehavior extends FloatingActionButton.Behavior {
    /**
     * One interpolator instance is shared by every animation of every behavior instance.
     */
    private static final Interpolator interpolator = new FastOutSlowInInterpolator();
    boolean animating = false;

    /**
     * This constructor signature lets CoordinatorLayout create the behavior from a layout
     * attribute; both arguments are unused.
     */
    public ScrollAwareFABBehavior(Context context, AttributeSet attr) {
        super();
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout,
                                       FloatingActionButton child, View directTargetChild,
                                       View target, int nestedScrollAxes) {
        // Accepting vertical scrolls is required, since onNestedScroll is only delivered for
        // scrolls this method accepted.
        return nestedScrollAxes == ViewCompat.SCROLL_AXIS_VERTICAL
                || super.onStartNestedScroll(coordinatorLayout, child,
                directTargetChild, target, nestedScrollAxes);
    }

    @Override
    public void onNestedScroll(CoordinatorLayout coordinatorLayout,
                               FloatingActionButton child, View target, int dxConsumed,
                               int dyConsumed, int dxUnconsumed, int dyUnconsumed) {
        super.onNestedScroll(coordinatorLayout, child, target, dxConsumed, dyConsumed,
                dxUnconsumed, dyUnconsumed);

        // User scrolled down and the FAB is currently visible -> hide the FAB
        if (dyConsumed > 0 && !animating && child.getVisibility() == View.VISIBLE) {
            hideFab(child);
            // User scrolled up and the FAB is currently not visible -> show the FAB
        } else if (dyConsumed < 0 && child.getVisibility() != View.VISIBLE) {
            // Show is not gated on animating; during a hide the button stays VISIBLE until the
            // end, so this branch waits for the hide to finish.
            showFab(child);
        }
    }

    private void hideFab(FloatingActionButton child) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // Shrinks and fades to zero on a hardware layer; the listener clears animating and
            // sets GONE when it ends.
            ViewCompat.animate(child).scaleX(0.0f).scaleY(0.0f).alpha(0.0f)
                    .setInterpolator(interpolator).withLayer()
                    .setListener(new BehaviorAnimatorListener(this)).start();


        } else {
            // Devices before Ice Cream Sandwich fall back to the fab_out view animation, fixed at
            // 200 ms with the same interpolator.
            Animation anim = AnimationUtils.loadAnimation(child.getContext(), R.anim.fab_out);
            anim.setInterpolator(interpolator);
            anim.setDuration(200);
            anim.setAnimationListener(new FabAnimationListener(this, child));

            child.startAnimation(anim);
        }
    }

    private void showFab(FloatingActionButton child) {
        // Visibility must come first, otherwise the scale-up would run on a view that is not
        // shown.
        child.setVisibility(View.VISIBLE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            ViewCompat.animate(child).scaleX(1.0f).scaleY(1.0f).alpha(1.0f)
                    .setInterpolator(interpolator).withLayer().setListener(null).start();
        } else {
            Animation anim = AnimationUtils.loadAnimation(child.getContext(), R.anim.fab_in);
            anim.setDuration(200);
            anim.setInterpolator(interpolator);
            child.startAnimation(anim);
        }
    }
}
