package com.taldavan.my_study_manager.helpers;

import android.content.Context;
import android.support.design.widget.FloatingActionButton;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;

/**
 * Floating action button that slides off the bottom of the screen when hidden and back when
 * shown; attached to a list, it hides while the list scrolls down and shows when it scrolls up.
 */
public class AnimatedFloatingActionButton extends FloatingActionButton {
    private static final int ANIMATION_DURATION = 200;
    private boolean visible = true;

    public AnimatedFloatingActionButton(Context context) {
        super(context);
    }

    public AnimatedFloatingActionButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AnimatedFloatingActionButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void show() {
        changeVisibility(true, true, false);
    }

    @Override
    public void hide() {
        changeVisibility(false, true, false);
    }

    public void attachToListView(AbsListView listView) {
        listView.setOnScrollListener(new FabHideShowAdapter(this));
    }

    /**
     * Before the first layout the height is still 0, so the change waits for the first draw
     * unless it is forced.
     */
    void changeVisibility(boolean visible, boolean animate, boolean force) {
        if (this.visible == visible && !force) {
            return;
        }
        this.visible = visible;
        int height = getHeight();
        if (height == 0 && !force) {
            ViewTreeObserver vto = getViewTreeObserver();
            if (vto.isAlive()) {
                vto.addOnPreDrawListener(new ShowHidePreDrawListener(this, visible, animate));
                return;
            }
        }
        int bottomMargin = 0;
        if (getLayoutParams() instanceof ViewGroup.MarginLayoutParams) {
            bottomMargin = ((ViewGroup.MarginLayoutParams) getLayoutParams()).bottomMargin;
        }
        float translationY = visible ? 0 : height + bottomMargin;
        if (animate) {
            animate().setDuration(ANIMATION_DURATION).translationY(translationY);
        } else {
            setTranslationY(translationY);
        }
    }
}
