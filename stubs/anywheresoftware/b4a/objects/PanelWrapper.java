// Stand-in for the B4A runtime (not served by any registry): Panel (a BALayout holding absolutely placed views).
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.keywords.LayoutBuilder;

public class PanelWrapper extends ViewWrapper<ViewGroup> implements BA.IterableList {
	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new BALayout(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	public void AddView(View view, int left, int top, int width, int height) {
		getObject().addView(view, new BALayout.LayoutParams(left, top, width, height));
	}

	public void RemoveAllViews() {
		getObject().removeAllViews();
	}

	/** Creates the views of the layout file inside this panel and binds them to the fields of the module that ba belongs to. */
	public void LoadLayout(String layoutFile, BA ba) throws Exception {
		LayoutBuilder.loadLayout(layoutFile, ba, getObject(), getWidth(), getHeight());
	}

	// BA.IterableList: For Each over the child views.
	public int getSize() {
		return getObject().getChildCount();
	}

	public Object Get(int index) {
		return getObject().getChildAt(index);
	}
}
