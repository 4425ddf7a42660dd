// Stand-in for the B4A runtime (not served by any registry): ImageView.
package anywheresoftware.b4a.objects;

import android.graphics.Bitmap;
import android.view.Gravity;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;

public class ImageViewWrapper extends ViewWrapper<ImageView> {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			setObject(new ImageView(ba.context));
			getObject().setScaleType(ImageView.ScaleType.FIT_XY);
		}
		super.innerInitialize(ba, eventName, true);
	}

	public void setBitmap(Bitmap bitmap) {
		getObject().setImageBitmap(bitmap);
	}

	/** Gravity.FILL stretches the image over the view; other values centre it. */
	public void setGravity(int gravity) {
		getObject().setScaleType(gravity == Gravity.FILL ? ImageView.ScaleType.FIT_XY : ImageView.ScaleType.CENTER_INSIDE);
	}
}
