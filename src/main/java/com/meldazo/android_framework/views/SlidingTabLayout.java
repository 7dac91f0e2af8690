package com.meldazo.android_framework.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A scrollable row of tabs for a ViewPager: one tab per page title, a tap selects that page, and
 * an indicator under the tabs follows the pager as it scrolls.
 */
public class SlidingTabLayout extends HorizontalScrollView {
    private final TabStrip tabStrip;
    private ViewPager viewPager;

    public SlidingTabLayout(Context context) {
        this(context, null);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlidingTabLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setHorizontalScrollBarEnabled(false);
        setFillViewport(true);
        tabStrip = new TabStrip(context);
        addView(tabStrip, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
    }

    public void setSelectedIndicatorColors(int... colors) {
        tabStrip.indicatorColors = colors;
        tabStrip.invalidate();
    }

    public void setDividerColors(int... colors) {
        tabStrip.dividerColors = colors;
        tabStrip.invalidate();
    }

    public void setViewPager(ViewPager viewPager) {
        tabStrip.removeAllViews();
        this.viewPager = viewPager;
        if (viewPager == null) {
            return;
        }
        viewPager.addOnPageChangeListener(new PageListener());
        PagerAdapter adapter = viewPager.getAdapter();
        float density = getResources().getDisplayMetrics().density;
        int padding = (int) (16 * density);
        for (int i = 0; i < adapter.getCount(); i++) {
            TextView tab = new TextView(getContext());
            tab.setGravity(Gravity.CENTER);
            tab.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
            tab.setTypeface(Typeface.DEFAULT_BOLD);
            tab.setAllCaps(true);
            tab.setTextColor(Color.WHITE);
            tab.setPadding(padding, padding, padding, padding);
            tab.setText(adapter.getPageTitle(i));
            final int position = i;
            tab.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    SlidingTabLayout.this.viewPager.setCurrentItem(position);
                }
            });
            tabStrip.addView(tab);
        }
        tabStrip.onPageScrolled(viewPager.getCurrentItem(), 0);
    }

    private void scrollToTab(int position, float offset) {
        View tab = tabStrip.getChildAt(position);
        if (tab != null) {
            scrollTo(tab.getLeft() + (int) (offset * tab.getWidth()), 0);
        }
    }

    private class PageListener extends ViewPager.SimpleOnPageChangeListener {
        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            tabStrip.onPageScrolled(position, positionOffset);
            scrollToTab(position, positionOffset);
        }

        @Override
        public void onPageSelected(int position) {
            tabStrip.onPageScrolled(position, 0);
            scrollToTab(position, 0);
        }
    }

    private static class TabStrip extends LinearLayout {
        private final Paint paint = new Paint();
        private final int indicatorHeight;
        private final int dividerWidth;
        int[] indicatorColors = {0xFF33B5E5};
        int[] dividerColors = {0x20000000};
        private int selectedPosition;
        private float selectionOffset;

        TabStrip(Context context) {
            super(context);
            setWillNotDraw(false);
            float density = getResources().getDisplayMetrics().density;
            indicatorHeight = (int) (3 * density);
            dividerWidth = Math.max(1, (int) density);
        }

        void onPageScrolled(int position, float offset) {
            selectedPosition = position;
            selectionOffset = offset;
            for (int i = 0; i < getChildCount(); i++) {
                getChildAt(i).setSelected(i == position);
            }
            invalidate();
        }

        @Override
        protected void onDraw(Canvas canvas) {
            int height = getHeight();
            for (int i = 0; i < getChildCount() - 1; i++) {
                View tab = getChildAt(i);
                paint.setColor(dividerColors[i % dividerColors.length]);
                canvas.drawRect(tab.getRight(), height / 4, tab.getRight() + dividerWidth, height * 3 / 4, paint);
            }
            View selected = getChildAt(selectedPosition);
            if (selected != null) {
                int left = selected.getLeft();
                int right = selected.getRight();
                View next = getChildAt(selectedPosition + 1);
                if (next != null && selectionOffset > 0) {
                    left = (int) (selectionOffset * next.getLeft() + (1 - selectionOffset) * left);
                    right = (int) (selectionOffset * next.getRight() + (1 - selectionOffset) * right);
                }
                paint.setColor(indicatorColors[selectedPosition % indicatorColors.length]);
                canvas.drawRect(left, height - indicatorHeight, right, height, paint);
            }
        }
    }
}
