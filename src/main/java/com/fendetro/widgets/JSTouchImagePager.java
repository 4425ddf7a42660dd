/*
 * A zoomable image pager view for B4A apps. It wraps an ExtendedViewPager whose pages are
 * TouchImageViews built by the inner adapter from a shared `images` list. Each entry may be a
 * Bitmap, a String[] of directory and file name, or a path string. The Item* methods change that
 * list and then call notifyDataSetChanged so the pager re-reads it. Page and scroll changes, and
 * taps on a page, are raised as events named after the event name given to Initialize.
 */
package com.fendetro.widgets;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import com.ortiz.touch.ExtendedViewPager;
import com.ortiz.touch.TouchImageView;

@BA.ShortName("JSTouchImagePager")
public class JSTouchImagePager extends ViewWrapper<ExtendedViewPager> implements Common.DesignerCustomView {
	
	/**
	 * Copies of the ViewPager scroll states, so callers can compare them with the state passed to
	 * the OnPageScrollStateChanged event.
	 */
	public static int PAGE_SCROLL_STATE_IDLE = ViewPager.SCROLL_STATE_IDLE;
	public static int PAGE_SCROLL_STATE_SETTLING = ViewPager.SCROLL_STATE_SETTLING;
	public static int PAGE_SCROLL_STATE_DRAGGING = ViewPager.SCROLL_STATE_DRAGGING;
	
	/**
	 * Backing list for the adapter; getCount, instantiateItem and getItemPosition all read it at
	 * call time.
	 */
	private List images = null;
	private MyAdapter adapter = null;
	private BA mBA = null;
	private String mEventName = "";

	@Override
	public void Initialize(final BA ba, final String eventName) {
		// Passes no view tag; all setup happens in _initialize.
		_initialize(ba, null, eventName);
	}

	@Override
	public void DesignerCreateView(final PanelWrapper base, final LabelWrapper props, final Map designerMap) {
		// Puts the pager created in _initialize in place of the designer's base panel, so
		// Initialize must have run first.
		CustomViewWrapper.replaceBaseWithView2(base, getObjectOrNull());
	}
	
	/*
	 * Initialize Event
	 */
	@Override
	@BA.Hide
	public void _initialize(final BA ba, final Object viewTag, final String eventName) {
		mBA = ba;
		mEventName = eventName;
		
		// Any exception is only logged, which can leave the pager without a list, an adapter or a
		// listener.
		try {
			setObject(new ExtendedViewPager(ba.context));
			
			images = new List();
			images.Initialize();
			adapter = new MyAdapter();
			getObjectOrNull().setAdapter(adapter);
			
			// With an empty event name no page-change listener is attached, so no page events
			// fire.
			if (!eventName.isEmpty()) {
				getObjectOrNull().setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						// Event names are lower-cased; with event name "Pager" this raises
						// "pager_onpageselected" with the new position.
						ba.raiseEventFromDifferentThread(this,null,0, (eventName + "_OnPageSelected").toLowerCase(),false,new Object[] {position});
					}

					@Override
					public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
						ba.raiseEventFromDifferentThread(this,null,0, (eventName + "_OnPageScrolled").toLowerCase(),false,new Object[] {position, positionOffset, positionOffsetPixels});
					}

					@Override
					public void onPageScrollStateChanged(int state) {
						ba.raiseEventFromDifferentThread(this,null,0, (eventName + "_OnPageScrollStateChanged").toLowerCase(),false,new Object[] {state});
					}});
			}
			
			super.innerInitialize(ba, eventName, true);
		}
		catch (Exception e) {
			BA.LogError(e.getMessage());
		}
	}
	
	public void setDataSource(List images) {
		try {
			// Stores the caller's list reference rather than a copy.
			this.images = images;
			// A fresh adapter per data source.
			adapter = new MyAdapter();
			getObjectOrNull().setAdapter(adapter);
		}
		catch (Exception e) {
			BA.LogError(e.getMessage());
		}
	}
	
	public List getDataSource() {
		try {
			return images;
		}
		catch (Exception e) {
			BA.LogError(e.getMessage());
		}
		
		return null;
	}
	
	public void ItemAdd(Object bmp) {
		try {
			images.Add(bmp);
			// Notifies the adapter after the list changes so the pager asks again for the count
			// and page positions.
			adapter.notifyDataSetChanged();
		}
		catch (Exception e) {
			BA.LogError(e.getMessage());
		}
	}

	public void ItemRemoveAt(int index) {
		try {
			// An index out of range throws inside the list, and that error is only logged.
			images.RemoveAt(index);
			adapter.notifyDataSetChanged();
		}
		catch (Exception e) {
			BA.LogError(e.getMessage());
		}
	}
	
	public void ItemUpdateAt(int index, Object bmp) {
		try {
			images.Set(index, bmp);
			adapter.notifyDataSetChanged();
		}
		catch (Exception e) {
			BA.LogError(e.getMessage());
		}
	}

	public void ItemClearAll() {
		try {
			images.Clear();
			adapter.notifyDataSetChanged();
		}
		catch (Exception e) {
			BA.LogError(e.getMessage());
		}
	}
	
	public int getCurrentPosition() {
		try {
			return getObjectOrNull().getCurrentItem();
		}
		catch (Exception e) {
			BA.LogError(e.getMessage());
		}
		
		// Returned only when reading the current item throws.
		return -1;
	}

	public int getItemPosition(Object bmp) {
		try {			
			// Returns the entry's index in the list, or the adapter's POSITION_NONE when the entry
			// is absent; -1 is returned only on an exception.
			return adapter.getItemPosition(bmp);
		}
		catch (Exception e) {
			BA.LogError(e.getMessage());
		}
		
		return -1;
	}
	
	public int getOffscreenPageLimit() {
		return getObjectOrNull().getOffscreenPageLimit();
	}
	
	public void setOffscreenPageLimit(int limit) {
		getObjectOrNull().setOffscreenPageLimit(limit);
	}
	
	public class MyAdapter extends PagerAdapter {
		
		@Override
		public int getCount() {
			return images.getSize();
		}

		@Override
		public Object instantiateItem(ViewGroup view, final int pos) {
			// Each page is a new TouchImageView stretched to fill the page with FIT_XY.
			final TouchImageView img = new TouchImageView(view.getContext());
			img.setScaleType(ImageView.ScaleType.FIT_XY);
			
			if (images.Get(pos) instanceof Bitmap) {
				img.setImageBitmap((Bitmap)images.Get(pos));
			}
			else if (images.Get(pos) instanceof String[]) {
				String[] data = (String[])images.Get(pos);
				String Dir = data[0], fileName = data[1];
				img.setImageBitmap(getBitmapFromAsset(Dir, fileName));
			}
			else {
				String fullPath = (String)images.Get(pos);
				
				// The "AssetsDir" test ignores case, but replace only strips the exact
				// "AssetsDir/" prefix; "AssetsDir/a.png" loads "a.png" from "AssetsDir/".
				if (fullPath.toLowerCase().contains("AssetsDir".toLowerCase())) {
					BA.Log("fullPath: " + fullPath);
					img.setImageBitmap(getBitmapFromAsset("AssetsDir/", fullPath.replace("AssetsDir/", "")));
				}
				else {
					BitmapFactory.Options options = new BitmapFactory.Options();
					options.inPreferredConfig = Bitmap.Config.ARGB_8888;
					// Any other string is decoded as a file path; if decoding fails, the page
					// shows no image.
					img.setImageBitmap(BitmapFactory.decodeFile(fullPath, options));
				}
			}
			
			img.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View arg0) {
					// The tap event carries the position captured when this page was built.
					ba.raiseEventFromUI(this, (mEventName + "_OnItemClick").toLowerCase(), pos);
				}});
					
			view.addView(img, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			// The view itself is the page key: isViewFromObject compares identity and destroyItem
			// removes that same view.
			return img;
		}
		
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			container.removeView((View) object);
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		
		@Override
		public int getItemPosition(Object object) {
			int index = images.IndexOf(object);
			// POSITION_NONE tells the pager, during notifyDataSetChanged, that this page is gone
			// and should be destroyed.
			if (index == -1) return POSITION_NONE;
			
			return index;
		}	
		
		/************************************************************
		 * 
		 * getBitmapFromAsset()
		 * 
		 * @return bitmap read from Dir/filePath, or null on failure
		 * 
		 ************************************************************/
		private Bitmap getBitmapFromAsset(String Dir, String filePath) {
			File.InputStreamWrapper is = null;
			Bitmap bitmap = null;
			
			try {
			    is = File.OpenInput(Dir, filePath);
			    BitmapFactory.Options options = new BitmapFactory.Options();
				options.inPreferredConfig = Bitmap.Config.ARGB_8888;
			    bitmap = BitmapFactory.decodeStream(is.getObjectOrNull(), null, options);
			}
			catch(Exception e) {
				   BA.LogError(e.getMessage());
			}
			
			// Closes the stream in its own try, so it is closed even when opening or decoding
			// failed; errors on close are ignored.
			try {
				if (is != null) {
					is.Close();
				}
			}
			catch(Exception e1) { }

			return bitmap;
		}
	}
}
