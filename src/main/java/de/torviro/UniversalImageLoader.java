/*
 * Wraps the Universal Image Loader singleton for a B4A host. Initialize configures the shared
 * ImageLoader once with the chosen display options, and the load methods then fetch images
 * synchronously, into an ImageView, or as a bare sized bitmap. Asynchronous loads report back by
 * raising host events named from the lowercased prefix plus a lowercase suffix such as
 * _onloadingcomplete. Each event is raised only if the host defines that sub and always carries
 * true as its first argument. State lives in the library singleton plus the options and prefix
 * kept here, so Initialize must run before any load or cache call.
 */
package de.torviro;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.assist.ImageSize;
import com.nostra13.universalimageloader.core.imageaware.ImageAware;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.core.listener.ImageLoadingProgressListener;

@BA.ShortName("UniversalImageLoader")
@BA.Version(1.03f)
public class UniversalImageLoader {
	/**
	 * Lowercased prefix for every raised event name; with prefix "img", completion raises
	 * img_onloadingcomplete.
	 */
	private String eventName;
	private BA ba;
	private ImageLoaderConfiguration config;
	private DisplayImageOptions options;
	
	public void Initialize(BA ba, String EventName,DisplayImageOptions DisplayOptions) {
		eventName = EventName.toLowerCase(BA.cul);
		this.ba = ba;
		this.options=DisplayOptions;
        // Create global configuration and initialize ImageLoader with this configuration
        config = new ImageLoaderConfiguration.Builder(ba.context).threadPoolSize(500)
                .defaultDisplayImageOptions(DisplayOptions).build();
        // Initializes the process-wide singleton that every other method in this class reaches
        // through getInstance.
        ImageLoader.getInstance().init(config);
	}
	
	/**
	 * Blocks the calling thread until the image is loaded and decoded, returning the bitmap
	 * directly with no events raised.
	 */
	public Bitmap loadimgSync(String uri)
	{
		return ImageLoader.getInstance().loadImageSync(uri);
	}
	@BA.Hide
	public void loadSizedImg(String uri,ImageView imgV,int width,int height)
	{
		// Target size the library decodes toward; the bitmap reaches the host only through the
		// onloadingcomplete event rather than being shown in a view.
		ImageSize im = new ImageSize(width, height);
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.loadImage(uri, im, options, new ImageLoadingListener()
		{
	        public void onLoadingCancelled(String uri, View view) {
	        
	        }
			public void onLoadingComplete(String uri, View view, Bitmap loadedImg)
			{
				if(ba.subExists(eventName+"_onloadingcomplete"))
				{ba.raiseEvent2(ba, false, eventName+"_onloadingcomplete", new Object[] {true,uri,view,loadedImg});}
			}
			public void onLoadingStarted(String uri, View view)
			{
				if(ba.subExists(eventName+"_onloadingstarted"))
				{ba.raiseEvent2(ba, false, eventName+"_onloadingstarted", new Object[] {true,uri,view});}
			}
			public void onLoadingFailed(String uri, View view, FailReason failReason)
			{
				// The failure reason is passed as text, so the host receives a plain string.
				if(ba.subExists(eventName+"_onloadingfailed"))
				{ba.raiseEvent2(ba, false, eventName+"_onloadingfailed", new Object[] {true,uri,view,failReason.toString()});}
			}
		});
	}
	public void loadimg(String uri,ImageView imgV)
	{
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.displayImage(uri, imgV,options,new ImageLoadingListener()
		{
			
			public void onLoadingStarted(String uri, View view)
			{
				if(ba.subExists(eventName+"_onloadingstarted"))
				{ba.raiseEvent2(ba, false, eventName+"_onloadingstarted", new Object[] {true,uri,view});}
			}
			public void onLoadingFailed(String uri, View view, FailReason failReason)
			{
				if(ba.subExists(eventName+"_onloadingfailed"))
				{ba.raiseEvent2(ba, false, eventName+"_onloadingfailed", new Object[] {true,uri,view,failReason.toString()});}
			}
	        public void onLoadingComplete(String uri, View view, Bitmap loadedImg)
	        {
	        	if(ba.subExists(eventName+"_onloadingcomplete"))
	        	{
	        		ba.raiseEvent2(ba, false, eventName+"_onloadingcomplete", new Object[] {true,uri,view,loadedImg});
	        	}
	        }
			public void onLoadingCancelled(String uri, View view)
			{
				if(ba.subExists(eventName+"_onloadingcancelled"))
				{ba.raiseEvent2(ba, false, eventName+"_onloadingcancelled", new Object[] {true,uri,view});}
			}
		},new ImageLoadingProgressListener() {
				
				
				// current and total are passed through unchanged, so the host works out any
				// percentage itself, for example 512 of 2048 is 25 percent.
				public void onProgressUpdate(String imageUri, View view, int current, int total) {
					if(ba.subExists(eventName+"_onprogressupdate"))
					{ba.raiseEvent2(ba, false, eventName+"_onprogressupdate", new Object[] {true,imageUri,view,current,total});}
				}
			});
		
	}
	/**
	 * Passes no options, so the library falls back to the configuration default, which Initialize
	 * set to the same options loadimg uses; no events are raised.
	 */
	public void loadimg2(String uri,ImageView imgV)
	{
		ImageLoader imgLoader = ImageLoader.getInstance();
		imgLoader.displayImage(uri, imgV);
	}
	@BA.Hide
	public void loadimg3(String uri,Object imgV)
	{
		ImageLoader imgLoader = ImageLoader.getInstance();
		// imgV must implement ImageAware, otherwise this cast throws ClassCastException.
		imgLoader.displayImage(uri, (ImageAware) imgV);
	}
	public void clearDiscCache()
	{
		ImageLoader.getInstance().clearDiscCache();
	}
	public void clearMemoryCache()
	{
		ImageLoader.getInstance().clearMemoryCache();
	}
}
