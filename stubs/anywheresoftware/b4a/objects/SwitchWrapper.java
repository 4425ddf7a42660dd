// Stand-in for the B4A runtime (not served by any registry): Switch with the CheckedChange event.
package anywheresoftware.b4a.objects;

import android.widget.CompoundButton;
import android.widget.Switch;

import anywheresoftware.b4a.BA;

public class SwitchWrapper extends ViewWrapper<Switch> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject)
			setObject(new Switch(ba.context));
		super.innerInitialize(ba, eventName, true);
		if (this.eventName.length() > 0)
			getObject().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
				public void onCheckedChanged(CompoundButton b, boolean checked) {
					ba.raiseEventFromUI(b, SwitchWrapper.this.eventName + "_checkedchange", checked);
				}
			});
	}

	public void setChecked(boolean checked) {
		getObject().setChecked(checked);
	}
}
