// Stand-in for the B4A RippleEffect library (not served by any registry): a ripple on a view.
package anywheresoftware.b4a.object;

import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.RippleDrawable;
import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Sets a RippleDrawable of the colour as the view's foreground (bounded: kept inside the view). The duration is the platform's. */
public class RippleViewWrapper extends AbsObjectWrapper<RippleDrawable> {
	public void Initialize(BA ba, View view, int color, int duration, boolean bounded) {
		RippleDrawable r = new RippleDrawable(ColorStateList.valueOf(color), null, bounded ? new ColorDrawable(Color.WHITE) : null);
		view.setForeground(r);
		setObject(r);
	}
}
