// Stand-in for the B4A runtime (not served by any registry): Activity (the activity's root BALayout).
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class ActivityWrapper extends PanelWrapper {
	public ActivityWrapper(BA ba, String eventName) {
		reinitializeForShell(ba, eventName);
	}

	public void reinitializeForShell(BA ba, String eventName) {
		setObject(ba.vg);
		innerInitialize(ba, eventName, true);
	}

	public void Finish() {
		ba.activity.finish();
	}
}
