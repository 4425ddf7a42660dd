// Stand-in for the B4A runtime (not served by any registry): helpers for designer custom views.
package anywheresoftware.b4a.objects;

import android.view.View;
import android.view.ViewGroup;

public class CustomViewWrapper {
	/** Puts view where the designer's base panel was (same parent, index and layout params); the base leaves its parent. */
	public static void replaceBaseWithView2(PanelWrapper base, View view) {
		ViewGroup b = base.getObject();
		ViewGroup parent = (ViewGroup) b.getParent();
		if (parent == null || view == null)
			return;
		int index = parent.indexOfChild(b);
		ViewGroup.LayoutParams lp = b.getLayoutParams();
		parent.removeView(b);
		if (view.getParent() instanceof ViewGroup)
			((ViewGroup) view.getParent()).removeView(view);
		view.setVisibility(b.getVisibility());
		parent.addView(view, index, lp);
	}
}
