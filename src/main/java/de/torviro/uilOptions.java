/*
 * Builds DisplayImageOptions through a fluent wrapper around the library's builder: Initialize
 * creates the builder, each setter changes it and returns this so calls chain, and build produces
 * the options handed to UniversalImageLoader.Initialize.
 */
package de.torviro;

import android.graphics.drawable.Drawable;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.display.CircleBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;

@BA.ShortName("uilOptions")
public class uilOptions extends AbsObjectWrapper<DisplayImageOptions.Builder>{
	private BA ba;
	
	public void Initialize(BA ba)
	{
		this.ba=ba;
		// Every other method calls getObject, so Initialize must come first.
		setObject(new DisplayImageOptions.Builder());
	}
	public uilOptions bitmapConfig565()
	{
		// RGB_565 uses two bytes per pixel with no alpha, half of the four bytes per pixel that
		// ARGB_8888 uses.
		getObject().bitmapConfig(android.graphics.Bitmap.Config.RGB_565);
		return this;
	}
	public uilOptions bitmapConfig8888()
	{
		getObject().bitmapConfig(android.graphics.Bitmap.Config.ARGB_8888);
		return this;
	}
	public uilOptions cacheOnDisc(boolean StoreInDisk)
	{
		getObject().cacheOnDisk(StoreInDisk);
		return this;
	}
	public uilOptions cacheInMemory(boolean CacheInMemory)
	{
		getObject().cacheInMemory(CacheInMemory);
		return this;
	}
	public uilOptions delayBeforeLoading(int delay)
	{
		getObject().delayBeforeLoading(delay);
		return this;
	}
	public uilOptions resetViewBeforeLoading(boolean resetViewBeforeLoading)
	{
		getObject().resetViewBeforeLoading(resetViewBeforeLoading);
		return this;
	}
	public uilOptions showImageForEmptyUri(Drawable drawable)
	{
		getObject().showImageForEmptyUri(drawable);
		return this;
	}
	public uilOptions showImageOnLoading(Drawable drawable)
	{
		getObject().showImageOnLoading(drawable);
		return this;
	}
	public uilOptions showImageOnFail (Drawable drawable)
	{
		getObject().showImageOnFail(drawable);
		return this;
	}
	public DisplayImageOptions build() {
		// The wrapped builder is kept, so setters called after build still change it for later
		// builds.
		return getObject().build();
	}
	public uilOptions RoundedBitmapDisplayer(int ImgRoundedInPx,int borderWidth)
	{
		// The builder holds one displayer, so this and CircleBitmapDisplayer replace each other
		// and the last call wins.
		getObject().displayer(new RoundedBitmapDisplayer(ImgRoundedInPx,borderWidth));
		return this;
	}
	public uilOptions CircleBitmapDisplayer(int StrokeColor,float StrokeWidth)
	{
		getObject().displayer(new CircleBitmapDisplayer(StrokeColor, StrokeWidth));
		return this;
	}
}
