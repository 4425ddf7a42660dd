package com.sytatix.audio.sing.video.downloader.forsmule;

import android.app.Activity;
import android.os.Bundle;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.ActivityWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;

import java.lang.ref.WeakReference;

/**
 * Receives text shared to the app (SEND text/plain): takes the link out of the text, hands it to
 * main in mode "intent", starts main and finishes.
 */
public class activity_temp extends Activity {
	/**
	 * The instance that receives framework events. It is null between onPause and the next
	 * onResume or onCreate, and the static subs reach every view through it.
	 */
	public static activity_temp mostCurrent;
	static boolean afterFirstLayout;
	static boolean isFirst = true;
	BALayout layout;
	public static BA processBA;
	BA activityBA;
    ActivityWrapper _activity;
    /**
     * Set only when an instance pauses without finishing, so that a newer onCreate can finish that
     * older instance.
     */
    public static WeakReference<Activity> previousOne;

@Override
public void onCreate(Bundle _savedInstanceState) {
    super.onCreate(_savedInstanceState);
        mostCurrent = this;
		// processBA is built once per process. Later creates reuse it and its loaded subs.
		if (processBA == null) {
            processBA = new BA(this.getApplicationContext(), null, null, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.activity_temp");
			processBA.loadHtSubs(this.getClass());
	        BALayout.setDeviceScale(this.getApplicationContext().getResources().getDisplayMetrics().density);
		}
		else if (previousOne != null) {
			Activity p = previousOne.get();
			if (p != null && p != this) {
				BA.LogInfo("Killing previous instance (activity_temp).");
				p.finish();
			}
		}
		// Events stay paused until afterFirstLayout has raised activity_create.
		processBA.setActivityPaused(true);
        // The shared activity BA is cleared until the new layout has a real size.
        processBA.sharedProcessBA.activityBA = null;
		layout = new BALayout(this);
		setContentView(layout);
		afterFirstLayout = false;
        WaitForLayout wl = new WaitForLayout();
        if (ServiceHelper.StarterHelper.startFromActivity(this, processBA, wl, false))
		    BA.handler.postDelayed(wl, 5);
	}
	/**
	 * Polls every 5 ms until the root layout has a nonzero width. It then pins the layout params
	 * to the measured size. The static afterFirstLayout flag makes it act once per create.
	 */
	static class WaitForLayout implements Runnable {
		public void run() {
			if (afterFirstLayout)
				return;
			if (mostCurrent == null)
				return;
			if (mostCurrent.layout.getWidth() == 0) {
				BA.handler.postDelayed(this, 5);
				return;
			}
			mostCurrent.layout.getLayoutParams().height = mostCurrent.layout.getHeight();
			mostCurrent.layout.getLayoutParams().width = mostCurrent.layout.getWidth();
			afterFirstLayout = true;
			mostCurrent.afterFirstLayout();
		}
	}
	private void afterFirstLayout() {
        // A newer instance may have been created while this one waited for layout.
        if (this != mostCurrent)
			return;
		activityBA = new BA(this, layout, processBA, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.activity_temp");
        processBA.sharedProcessBA.activityBA = new java.lang.ref.WeakReference<BA>(activityBA);
        // View ids restart from zero for each created activity.
        anywheresoftware.b4a.objects.ViewWrapper.lastId = 0;
        _activity = new ActivityWrapper(activityBA, "activity");
        main.initializeProcessGlobals();
        BA.LogInfo("** Activity (activity_temp) Create, isFirst = " + isFirst + " **");
        processBA.raiseEvent2(null, true, "activity_create", false, isFirst);
		isFirst = false;
		// activity_create can finish the activity or let another instance take over. In that case
		// it is not resumed here.
		if (this != mostCurrent)
			return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activity_temp) Resume **");
    }
    @Override 
	public void onPause() {
		super.onPause();
        // A pause that arrives before afterFirstLayout has run does nothing.
        if (_activity == null)
            return;
		if (this != mostCurrent)
			return;
        Msgbox.dismiss(true);
        BA.LogInfo("** Activity (activity_temp) Pause, UserClosed = " + activityBA.activity.isFinishing() + " **");
        processBA.setActivityPaused(true);
        // Clearing mostCurrent makes ResumeMessage and afterFirstLayout ignore this instance until
        // onResume sets it again.
        mostCurrent = null;
        if (!activityBA.activity.isFinishing())
			previousOne = new WeakReference<Activity>(this);
	}

	@Override
	public void onDestroy() {
        super.onDestroy();
		previousOne = null;
	}
    @Override 
	public void onResume() {
		super.onResume();
        mostCurrent = this;
        // ResumeMessage runs after onResume returns. It is skipped if the activity was collected
        // or another instance has become current.
        if (activityBA != null) { //will be null during activity create (which waits for AfterLayout).
        	ResumeMessage rm = new ResumeMessage(mostCurrent);
        	BA.handler.post(rm);
        }
	}
    private static class ResumeMessage implements Runnable {
    	private final WeakReference<Activity> activity;
    	public ResumeMessage(Activity activity) {
    		this.activity = new WeakReference<Activity>(activity);
    	}
		public void run() { 
			Activity a1 = activity.get();
			if (a1 == null || a1 != mostCurrent)
				return;
        processBA.setActivityPaused(false);
        BA.LogInfo("** Activity (activity_temp) Resume **");
        }
	}
public static String  _process_globals() throws Exception{
return "";
}
/**
 * The shared text is in the starting intent's EXTRA_TEXT. A link found in it goes to main with
 * mode "intent"; main is started either way and this activity finishes.
 */
public static String  _activity_create(boolean _firsttime) throws Exception{
String _text = "";
String _url = "";
if (mostCurrent.getIntent().hasExtra(android.content.Intent.EXTRA_TEXT)) {
_text = BA.ObjectToString(mostCurrent.getIntent().getCharSequenceExtra(android.content.Intent.EXTRA_TEXT));
}
_url = tuphanlib._xuat_url(processBA,tuphanlib._xuat_url_tu_text(processBA,_text));
if (!_url.equals("")) {
main._chedo = "intent";
main._current_url = _url;
}
Common.StartActivity(processBA,(Object)(main.getObject()));
mostCurrent._activity.Finish();
return "";
}
}
