/*
 * Builds a dialog from plain views in Initialize and keeps the child views in fields so the
 * setters can change them afterwards; Initialize must run before any other method. The alert type
 * only decides, through applyType, whether the progress bar or the confirm button shows. Button
 * clicks and the dismiss listener raise B4A events through the BA given to Initialize.
 */
package de.torviro;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/**
 * Alert dialog with a title, a content text, a progress bar (progress type), a confirm and a
 * cancel button. Events, under the lower-cased event name given to Initialize:
 * _onconfirm (confirm button), _oncancel (cancel button; the dialog then closes) and _ondismiss
 * (every time the dialog closes, by a button, Back or dismissWithAnimation).
 * The with.../show... setters return this so calls can chain, and may be called again while the
 * dialog is shown to change it.
 */
@BA.ShortName("SweetAlertDialog")
public class SweetAlertDialogWrapper extends AbsObjectWrapper<Dialog> {
	/**
	 * Any type other than PROGRESS_TYPE lays out like NORMAL_TYPE.
	 */
	public static final int NORMAL_TYPE = 0;
	public static final int PROGRESS_TYPE = 5;

	private String eventName;
	private int alertType = NORMAL_TYPE;
	private TextView title;
	private TextView content;
	private ProgressBar progress;
	private Button confirm;
	private Button cancel;

	public void Initialize(final BA ba, String EventName) {
		// Lower-cased with BA.cul so the raised names match B4A's lower-case event subs.
		this.eventName = EventName.toLowerCase(BA.cul);
		final Dialog d = new Dialog(ba.context);
		d.requestWindowFeature(android.view.Window.FEATURE_NO_TITLE);
		float dp = ba.context.getResources().getDisplayMetrics().density;
		// 16 dp in pixels, e.g. 32 px at density 2.
		int pad = (int) (16 * dp);

		LinearLayout root = new LinearLayout(ba.context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setGravity(Gravity.CENTER_HORIZONTAL);
		root.setPadding(pad, pad, pad, pad);
		GradientDrawable bg = new GradientDrawable();
		bg.setColor(Color.WHITE);
		bg.setCornerRadius(8 * dp);
		root.setBackground(bg);

		// A horizontal bar with range 0 to 100, matching the percent used by
		// ProgressHelperWrapper.
		progress = new ProgressBar(ba.context, null, android.R.attr.progressBarStyleHorizontal);
		progress.setMax(100);
		root.addView(progress, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		title = new TextView(ba.context);
		title.setTextSize(19);
		title.setTypeface(Typeface.DEFAULT_BOLD);
		title.setTextColor(Color.rgb(87, 87, 87));
		title.setGravity(Gravity.CENTER);
		root.addView(title, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		content = new TextView(ba.context);
		content.setTextSize(14);
		content.setTextColor(Color.rgb(121, 121, 121));
		content.setGravity(Gravity.CENTER);
		// Hidden until showContentText(true); the cancel button is likewise hidden until
		// showCancelButton(true).
		content.setVisibility(View.GONE);
		root.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout buttons = new LinearLayout(ba.context);
		buttons.setGravity(Gravity.CENTER);
		cancel = new Button(ba.context);
		cancel.setText("Cancel");
		cancel.setVisibility(View.GONE);
		cancel.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				ba.raiseEvent(SweetAlertDialogWrapper.this, eventName + "_oncancel");
				// The event is raised before dismiss, and the dismiss then raises _ondismiss as
				// well.
				d.dismiss();
			}
		});
		confirm = new Button(ba.context);
		confirm.setText("OK");
		confirm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// The confirm button does not close the dialog; the _onconfirm handler must call
				// dismissWithAnimation when the dialog should close.
				ba.raiseEvent(SweetAlertDialogWrapper.this, eventName + "_onconfirm");
			}
		});
		buttons.addView(cancel);
		buttons.addView(confirm);
		root.addView(buttons);

		d.setContentView(root);
		// A transparent window lets the rounded white background of root show its corners.
		d.getWindow().setBackgroundDrawable(new android.graphics.drawable.ColorDrawable(Color.TRANSPARENT));
		d.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
		// Touching outside does not close the dialog; Back still does, and it raises _ondismiss.
		d.setCanceledOnTouchOutside(false);
		d.setOnDismissListener(new DialogInterface.OnDismissListener() {
			public void onDismiss(DialogInterface dialog) {
				ba.raiseEvent(SweetAlertDialogWrapper.this, eventName + "_ondismiss");
			}
		});
		setObject(d);
		// Runs after all views exist, so a new dialog starts in normal type with the progress bar
		// hidden.
		applyType();
	}

	/**
	 * Lets B4A code get the value to pass to setAlertType.
	 */
	public int getTypeProgress() {
		return PROGRESS_TYPE;
	}

	public void setAlertType(int type) {
		alertType = type;
		applyType();
	}

	private void applyType() {
		boolean isProgress = alertType == PROGRESS_TYPE;
		progress.setVisibility(isProgress ? View.VISIBLE : View.GONE);
		// Cancel's visibility is left alone, so it stays as showCancelButton set it in either
		// type.
		confirm.setVisibility(isProgress ? View.GONE : View.VISIBLE);
	}

	/** The progress bar of the dialog; wrap it with ProgressHelperWrapper. */
	public ProgressBar getProgressHelper() {
		return progress;
	}

	public SweetAlertDialogWrapper withTitleText(String text) {
		title.setText(text);
		return this;
	}

	public SweetAlertDialogWrapper withContentText(String text) {
		content.setText(text);
		return this;
	}

	public SweetAlertDialogWrapper withCancelText(String text) {
		cancel.setText(text);
		return this;
	}

	public SweetAlertDialogWrapper showContentText(boolean show) {
		content.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public SweetAlertDialogWrapper showCancelButton(boolean show) {
		cancel.setVisibility(show ? View.VISIBLE : View.GONE);
		return this;
	}

	public void show() {
		getObject().show();
	}

	/** Closes the dialog; its window plays the dialog exit animation. */
	public void dismissWithAnimation() {
		getObject().dismiss();
	}
}
