// Stand-in for the B4A runtime (not served by any registry): the absolute layout B4A views live in.
package anywheresoftware.b4a;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/** Places each child at the left/top/width/height of its {@link LayoutParams}. */
public class BALayout extends ViewGroup {
    public BALayout(Context context) {
        super(context);
    }

    /** Nothing here reads the scale: positions are given in pixels. */
    public static void setDeviceScale(float scale) {
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(spec(lp.width, widthMeasureSpec), spec(lp.height, heightMeasureSpec));
        }
        setMeasuredDimension(resolveSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    private static int spec(int size, int parentSpec) {
        if (size >= 0)
            return MeasureSpec.makeMeasureSpec(size, MeasureSpec.EXACTLY);
        int parentSize = MeasureSpec.getSize(parentSpec);
        if (size == ViewGroup.LayoutParams.MATCH_PARENT && MeasureSpec.getMode(parentSpec) != MeasureSpec.UNSPECIFIED)
            return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.EXACTLY);
        return MeasureSpec.makeMeasureSpec(parentSize, MeasureSpec.getMode(parentSpec) == MeasureSpec.UNSPECIFIED
                ? MeasureSpec.UNSPECIFIED : MeasureSpec.AT_MOST);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE)
                continue;
            ViewGroup.LayoutParams vlp = child.getLayoutParams();
            int left = 0, top = 0;
            if (vlp instanceof LayoutParams) {
                left = ((LayoutParams) vlp).left;
                top = ((LayoutParams) vlp).top;
            }
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return p instanceof LayoutParams;
    }

    @Override
    protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
        return new LayoutParams(0, 0, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
        if (p instanceof LayoutParams)
            return new LayoutParams((LayoutParams) p);
        return new LayoutParams(0, 0, p.width, p.height);
    }

    /** Position and size of a child, in pixels. */
    public static class LayoutParams extends ViewGroup.LayoutParams {
        public int left;
        public int top;

        public LayoutParams(int left, int top, int width, int height) {
            super(width, height);
            this.left = left;
            this.top = top;
        }

        public LayoutParams(LayoutParams other) {
            super(other.width, other.height);
            this.left = other.left;
            this.top = other.top;
        }
    }
}
