// Stand-in for the B4A TabStripViewPager library (not served by any registry): a row of tab titles over a support-v4 ViewPager.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** The object is a vertical LinearLayout: the tab strip, then the pager. Event: PageSelected(position). */
public class TabStripViewPager extends ViewWrapper<LinearLayout> {
	/** Reached by the app through reflection. */
	public TabStrip tabStrip;
	private ViewPager pager;
	private final ArrayList<View> pages = new ArrayList<View>();
	private int stripHeight;

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			Context c = ba.context;
			pages.clear();
			LinearLayout root = new LinearLayout(c);
			root.setOrientation(LinearLayout.VERTICAL);
			stripHeight = (int) (48 * c.getResources().getDisplayMetrics().density);
			tabStrip = new TabStrip(c);
			pager = new ViewPager(c);
			pager.setAdapter(new Adapter());
			root.addView(tabStrip, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, stripHeight));
			root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
			pager.setOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
				@Override
				public void onPageSelected(int position) {
					tabStrip.select(position);
					if (TabStripViewPager.this.eventName.length() > 0)
						TabStripViewPager.this.ba.raiseEventFromUI(pager, TabStripViewPager.this.eventName + "_pageselected", position);
				}
			});
			setObject(root);
		}
		super.innerInitialize(ba, eventName, true);
	}

	/** Adds a page with the given tab title and loads the layout into it. */
	public void LoadLayout(String layoutFile, CharSequence title) throws Exception {
		BALayout page = new BALayout(ba.context);
		pages.add(page);
		final int index = pages.size() - 1;
		TextView tab = new TextView(ba.context);
		tab.setText(title);
		tab.setGravity(Gravity.CENTER);
		tab.setSingleLine(true);
		int pad = stripHeight / 4;
		tab.setPadding(pad, 0, pad, 0);
		tab.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				pager.setCurrentItem(index);
			}
		});
		tabStrip.tabsContainer.addView(tab, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
		pager.setOffscreenPageLimit(Math.max(1, pages.size()));
		pager.getAdapter().notifyDataSetChanged();
		tabStrip.select(pager.getCurrentItem());
		LayoutBuilder.loadLayout(layoutFile, ba, page, getWidth(), Math.max(0, getHeight() - stripHeight));
	}

	public int getCurrentPage() {
		return pager.getCurrentItem();
	}

	public void ScrollTo(int page, boolean smooth) {
		pager.setCurrentItem(page, smooth);
	}

	private class Adapter extends PagerAdapter {
		@Override
		public int getCount() {
			return pages.size();
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			View page = pages.get(position);
			if (page.getParent() == null)
				container.addView(page);
			return page;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
	}

	/** The scrollable row of tab titles (one TextView per page in tabsContainer) with the indicator under the selected one. */
	public static class TabStrip extends HorizontalScrollView {
		public final LinearLayout tabsContainer;
		private final Paint indicator = new Paint();
		private final int indicatorHeight;
		private int selected;

		public TabStrip(Context context) {
			super(context);
			setFillViewport(true);
			setHorizontalScrollBarEnabled(false);
			tabsContainer = new LinearLayout(context);
			addView(tabsContainer, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
			indicator.setColor(0xFF33B5E5);
			indicatorHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, context.getResources().getDisplayMetrics());
		}

		public void setIndicatorColor(int color) {
			indicator.setColor(color);
			invalidate();
		}

		void select(int index) {
			selected = index;
			View tab = tabsContainer.getChildAt(index);
			if (tab != null)
				smoothScrollTo(Math.max(0, tab.getLeft() - getWidth() / 2 + tab.getWidth() / 2), 0);
			invalidate();
		}

		@Override
		protected void dispatchDraw(Canvas canvas) {
			super.dispatchDraw(canvas);
			View tab = tabsContainer.getChildAt(selected);
			if (tab != null)
				canvas.drawRect(tab.getLeft(), getHeight() - indicatorHeight, tab.getRight(), getHeight(), indicator);
		}
	}
}
