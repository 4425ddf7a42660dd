// Stand-in for the B4A runtime (not served by any registry): Canvas drawing on a view's background, plus Bitmap, Rect and Path wrappers.
package anywheresoftware.b4a.objects.drawable;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.objects.streams.File;

public class CanvasWrapper {
	/** Reached by the app through reflection. */
	public Canvas canvas;
	private Bitmap bitmap;
	private final Paint paint = new Paint();

	/** Draws into a new bitmap of the view's size that becomes the view's background. */
	public void Initialize(View view) {
		ViewGroup.LayoutParams lp = view.getLayoutParams();
		int w = view.getWidth() > 0 ? view.getWidth() : lp != null ? lp.width : 0;
		int h = view.getHeight() > 0 ? view.getHeight() : lp != null ? lp.height : 0;
		bitmap = Bitmap.createBitmap(Math.max(1, w), Math.max(1, h), Bitmap.Config.ARGB_8888);
		canvas = new Canvas(bitmap);
		view.setBackground(new android.graphics.drawable.BitmapDrawable(view.getResources(), bitmap));
	}

	public void setAntiAlias(boolean on) {
		paint.setAntiAlias(on);
	}

	/** Replaces every pixel (inside the clip) with the colour, transparent included. */
	public void DrawColor(int color) {
		canvas.drawColor(color, PorterDuff.Mode.SRC);
	}

	public void ClipPath(Path path) {
		canvas.save();
		canvas.clipPath(path);
	}

	public void RemoveClip() {
		if (canvas.getSaveCount() > 1)
			canvas.restore();
	}

	public static class BitmapWrapper extends AbsObjectWrapper<Bitmap> {
		public void Initialize(String dir, String fileName) throws IOException {
			setObject(decode(dir, fileName, null));
		}

		/** Decodes a smaller copy (power-of-two step) that still covers maxWidth x maxHeight. */
		public void InitializeSample(String dir, String fileName, int maxWidth, int maxHeight) throws IOException {
			BitmapFactory.Options o = new BitmapFactory.Options();
			o.inJustDecodeBounds = true;
			decode(dir, fileName, o);
			int sample = 1;
			while (o.outWidth / (sample * 2) >= maxWidth && o.outHeight / (sample * 2) >= maxHeight)
				sample *= 2;
			o = new BitmapFactory.Options();
			o.inSampleSize = sample;
			setObject(decode(dir, fileName, o));
		}

		private static Bitmap decode(String dir, String fileName, BitmapFactory.Options o) throws IOException {
			File.InputStreamWrapper in = File.OpenInput(dir, fileName);
			try {
				Bitmap b = BitmapFactory.decodeStream((InputStream) in.getObjectOrNull(), null, o);
				if (b == null && (o == null || !o.inJustDecodeBounds))
					throw new IOException("Error loading bitmap: " + fileName);
				return b;
			} finally {
				in.Close();
			}
		}

		public int getWidth() {
			return getObject().getWidth();
		}

		public int getHeight() {
			return getObject().getHeight();
		}
	}

	public static class RectWrapper extends AbsObjectWrapper<Rect> {
		public void Initialize(int left, int top, int right, int bottom) {
			setObject(new Rect(left, top, right, bottom));
		}
	}

	public static class PathWrapper extends AbsObjectWrapper<Path> {
		/** A path starting at (x, y). */
		public void Initialize(float x, float y) {
			Path p = new Path();
			p.moveTo(x, y);
			setObject(p);
		}
	}
}
