// Stand-in for the B4A runtime's XUI library (not served by any registry): B4XView, XUI and B4XFont.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

/** A view of any kind (panels: a ViewGroup). */
public class B4XViewWrapper extends AbsObjectWrapper<Object> {
	private ConcreteViewWrapper vw() {
		return (ConcreteViewWrapper) AbsObjectWrapper.ConvertToWrapper(new ConcreteViewWrapper(), getObject());
	}

	public int getWidth() { return vw().getWidth(); }
	public int getHeight() { return vw().getHeight(); }
	public void setVisible(boolean v) { vw().setVisible(v); }
	public void setColor(int c) { vw().setColor(c); }

	/** Moves at once; the animation itself is left out. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		vw().SetLayoutAnimated(duration, left, top, width, height);
	}

	/** Background of the given colour with a border of the given width and colour; cornerRadius rounds the corners. */
	public void SetColorAndBorder(int color, int borderWidth, int borderColor, int cornerRadius) {
		GradientDrawable d = new GradientDrawable();
		d.setColor(color);
		d.setStroke(borderWidth, borderColor);
		d.setCornerRadius(cornerRadius);
		((View) getObject()).setBackground(d);
	}

	public void AddView(View child, int left, int top, int width, int height) {
		((ViewGroup) getObject()).addView(child, new BALayout.LayoutParams(left, top, width, height));
	}

	public int getNumberOfViews() {
		return ((ViewGroup) getObject()).getChildCount();
	}

	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, (ViewGroup) getObject(), getWidth(), getHeight());
	}

	/** A typeface with a text size. */
	public static class B4XFont extends AbsObjectWrapper<Typeface> {
		public float size;

		public Typeface ToNativeFont() { return getObject(); }
		public float getSize() { return size; }
	}

	public static class XUI {
		/** A new panel (BALayout) raising click events with the given prefix. */
		public static B4XViewWrapper CreatePanel(BA ba, String eventName) {
			PanelWrapper p = new PanelWrapper();
			p.Initialize(ba, eventName);
			return (B4XViewWrapper) AbsObjectWrapper.ConvertToWrapper(new B4XViewWrapper(), p.getObject());
		}

		public static B4XFont CreateFont(Typeface typeface, float size) {
			B4XFont f = new B4XFont();
			f.setObject(typeface);
			f.size = size;
			return f;
		}
	}
}
