// Stand-in for the B4A runtime (not served by any registry): base wrapper of a View.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

/** Holds a View plus the BA and lower-case event prefix its events are raised with. */
public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;
	protected String eventName = "";

	public void Initialize(BA ba, String eventName) {
		innerInitialize(ba, eventName.toLowerCase(BA.cul), false);
	}

	/** Subclasses create their view when keepOldObject is false, then call this with true. */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		this.eventName = eventName.toLowerCase(BA.cul);
		final View v = getObject();
		if (v.getId() == View.NO_ID)
			v.setId(++lastId);
		if (this.eventName.length() == 0)
			return;
		if (ba.subExists(this.eventName + "_click"))
			v.setOnClickListener(new View.OnClickListener() {
				public void onClick(View view) {
					ba.raiseEventFromUI(view, ViewWrapper.this.eventName + "_click");
				}
			});
		if (ba.subExists(this.eventName + "_longclick"))
			v.setOnLongClickListener(new View.OnLongClickListener() {
				public boolean onLongClick(View view) {
					ba.raiseEventFromUI(view, ViewWrapper.this.eventName + "_longclick");
					return true;
				}
			});
	}

	// Position and size live in the layout params (BALayout.LayoutParams inside a B4A panel).
	BALayout.LayoutParams params() {
		View v = getObject();
		ViewGroup.LayoutParams lp = v.getLayoutParams();
		if (lp instanceof BALayout.LayoutParams)
			return (BALayout.LayoutParams) lp;
		BALayout.LayoutParams p = lp == null ? new BALayout.LayoutParams(0, 0, 0, 0)
				: new BALayout.LayoutParams(v.getLeft(), v.getTop(), lp.width, lp.height);
		if (lp == null || v.getParent() instanceof BALayout)
			v.setLayoutParams(p);
		return p;
	}

	public int getLeft() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).left : getObject().getLeft();
	}

	public void setLeft(int left) {
		params().left = left;
		getObject().requestLayout();
	}

	public int getTop() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp instanceof BALayout.LayoutParams ? ((BALayout.LayoutParams) lp).top : getObject().getTop();
	}

	public void setTop(int top) {
		params().top = top;
		getObject().requestLayout();
	}

	public int getWidth() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.width >= 0 ? lp.width : getObject().getWidth();
	}

	public void setWidth(int width) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			lp = params();
		lp.width = width;
		getObject().setLayoutParams(lp);
	}

	public int getHeight() {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		return lp != null && lp.height >= 0 ? lp.height : getObject().getHeight();
	}

	public void setHeight(int height) {
		ViewGroup.LayoutParams lp = getObject().getLayoutParams();
		if (lp == null)
			lp = params();
		lp.height = height;
		getObject().setLayoutParams(lp);
	}

	public void SetLayout(int left, int top, int width, int height) {
		BALayout.LayoutParams p = params();
		p.left = left;
		p.top = top;
		p.width = width;
		p.height = height;
		getObject().setLayoutParams(p);
	}

	/** Moves at once; the animation itself is left out. */
	public void SetLayoutAnimated(int duration, int left, int top, int width, int height) {
		SetLayout(left, top, width, height);
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}

	/**
	 * In this stub the background becomes a plain color, so rounded corners of an existing
	 * gradient background are lost. B4A's Color keeps those corners.
	 */
	public void setColor(int color) {
		getObject().setBackgroundColor(color);
	}

	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}

	public void RemoveView() {
		View v = getObject();
		if (v.getParent() instanceof ViewGroup)
			((ViewGroup) v.getParent()).removeView(v);
	}

	public void Invalidate() {
		getObject().invalidate();
	}

	public void BringToFront() {
		getObject().bringToFront();
	}
}
