// Stand-in for the TouchImageView library (com.ortiz.touch, not served by any registry): pager for zoomable images.
package com.ortiz.touch;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * A ViewPager that leaves a drag to a zoomed TouchImageView, so a zoomed image pans instead of
 * turning the page.
 */
public class ExtendedViewPager extends ViewPager {

    public ExtendedViewPager(Context context) {
        super(context);
    }

    @Override
    protected boolean canScroll(View v, boolean checkV, int dx, int x, int y) {
        if (v instanceof TouchImageView) {
            return v.canScrollHorizontally(-dx);
        }
        return super.canScroll(v, checkV, dx, x, y);
    }
}
