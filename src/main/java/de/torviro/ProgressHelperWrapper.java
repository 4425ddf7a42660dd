package de.torviro;

import android.widget.ProgressBar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Wraps the progress bar of a SweetAlertDialog (SweetAlertDialogWrapper.getProgressHelper).
 * Progress is in percent, 0 to 100, kept in whole steps.
 */
@BA.ShortName("ProgressHelper")
public class ProgressHelperWrapper extends AbsObjectWrapper<ProgressBar> {

	public void setProgress(float progress) {
		getObject().setProgress(Math.round(progress));
	}

	public float getProgress() {
		return getObject().getProgress();
	}
}
