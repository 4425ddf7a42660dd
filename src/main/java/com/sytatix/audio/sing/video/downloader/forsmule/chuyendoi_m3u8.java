/*
 * Runs FFmpeg commands inside an Android service and turns their output into progress updates,
 * notification updates and a gallery scan for the download screen. onCreate builds the shared BA
 * process object once. After that, onStartCommand and onDestroy raise the service_create,
 * service_start and service_destroy events, which map to the static underscore subs.
 * _thuchiencommand reaches the instance method thuchienlenh by reflection through _nt, which
 * _service_create points at the service context; the FFmpeg callbacks then raise batdau,
 * laygiatritongthoigian, truyenthongso, baoloi and thanhcong events from their own thread.
 * Progress is shown both in the activity and in one notification with id 19013, and when a run
 * ends the output file is handed to the media scanner.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.B4AException;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4j.object.JavaObject;

import barxdroid.NotificationBuilder.NotificationBuilder;

import java.lang.reflect.Method;
import java.util.ArrayList;

import nl.bravobit.ffmpeg.ExecuteBinaryResponseHandler;
import nl.bravobit.ffmpeg.FFmpeg;

public class chuyendoi_m3u8 extends Service {
	/**
	 * Set in onCreate and cleared in onDestroy. The static subs reach the other modules through
	 * it, so they need a live service instance.
	 */
	static chuyendoi_m3u8 mostCurrent;
	/**
	 * Built once per process in onCreate and reused by later service instances. Every event raise
	 * and notification call goes through it.
	 */
	public static BA processBA;
	/**
	 * Reflection handle on the service context. _checkhotro and _thuchiencommand call the instance
	 * methods checkhotro and thuchienlenh through it.
	 */
	public static JavaObject _nt  =null;
public static boolean _issuport  =false;
/**
 * One builder shared by _hienthongbao, which re-initializes it on every call, and by _huythongbao.
 */
public static NotificationBuilder _notificationinfo  =null;

/**
 * Name of the converted file. _thanhcong joins it with main's app folder to build the path handed
 * to the media scanner.
 */
public static String _tenfilechuyenm3u8  ="";
	private ServiceHelper _service;

public Common __c = null;
public main _main = null;
public tuphanlib _tuphanlib = null;
public activity_temp _activity_temp = null;
public clipboard_checker _clipboard_checker = null;
public act_downloaditemvideo _act_downloaditemvideo = null;
public check_input _check_input = null;
public starter _starter = null;
public act_list_recordings _act_list_recordings = null;
public download_background _download_background = null;
public downloadservice _downloadservice = null;
public httputils2service_download _httputils2service_download = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;
	/**
	 * Third element of the last command list, sent back with every progress event.
	 */
	String tenfilehientai="";
	/**
	 * Total duration in seconds, taken from FFmpeg's Duration line and kept across callbacks so
	 * that later progress lines can be reported against it.
	 */
	double totalSecs = 0;

	public static Class<?> getObject() {
		return chuyendoi_m3u8.class;
	}

    @Override
	public void onCreate() {
		super.onCreate();
        mostCurrent = this;
        // The first instance in the process builds the BA, runs main's process-global setup and
        // maps subs by name; later instances skip this block.
        if (processBA == null) {
			processBA = new BA(this, null, null, "com.sytatix.audio.sing.video.downloader.forsmule", "com.sytatix.audio.sing.video.downloader.forsmule.chuyendoi_m3u8");
			if (BA.isShellModeRuntimeCheck(processBA)) {
				processBA.raiseEvent2(null, true, "SHELL", false);
			}
			try {
                // Any reflection failure, including a missing main class, is rethrown unchecked,
                // so the service does not carry on with its globals unset.
                Class<?> c = Class.forName(BA.applicationContext.getPackageName() + ".main");
				c.getMethod("initializeProcessGlobals").invoke(null, null);
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
            // Fills processBA.htSubs, the name-to-method map that handleStart and raiseEvent use
            // to find subs.
            processBA.loadHtSubs(this.getClass());
			ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.sytatix.audio.sing.video.downloader.forsmule.chuyendoi_m3u8", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // service_create is raised here only when StarterHelper allows it; otherwise the runnable
        // queued in onStartCommand raises it later.
        if (ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (chuyendoi_m3u8) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
        
	}


	@Override
	public void onStart(Intent intent, int startId) {
		// The legacy start path is forwarded with zero flags and a zero start id.
		onStartCommand(intent, 0, 0);
	}
    @Override
    public int onStartCommand(final Intent intent, int flags, int startId) {
    	// When StarterHelper does not run handleStart itself, the queued runnable raises
    	// service_create before handleStart, so the create sub still comes first on that path.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            public void run() {
                handleStart(intent);
            }})) {
            ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
                public void run() {
                    processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (chuyendoi_m3u8) Create **");
                    processBA.raiseEvent(null, "service_create");
                    handleStart(intent);
                    ServiceHelper.StarterHelper.removeWaitForLayout();
                }
            });
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not restart the service on its own after killing
		// it.
		return Service.START_NOT_STICKY;
    }
    @Override
	public void onTaskRemoved(Intent rootIntent) {
		super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(Intent intent) {
    	BA.LogInfo("** Service (chuyendoi_m3u8) Start **");
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		// _service_start declares one IntentWrapper parameter, so it takes this branch and
    		// receives the wrapped start intent.
    		if (startEvent.getParameterTypes().length > 0) {
    			IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
	
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (chuyendoi_m3u8) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        // After service_destroy, clearing these means later static calls see no live instance.
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

public Boolean checkhotro () {
		// Returns FFmpeg's own check of whether its binary can run on this device; _checkhotro
		// reaches this method by reflection.
		return FFmpeg.getInstance(this).isSupported();
	}
/**
 * Runs the whole list as one FFmpeg argument array. The list needs at least three entries, because
 * index 2 is kept as the current file name. Each FFmpeg callback becomes a BA event posted from
 * FFmpeg's thread, with the handler as sender.
 */
public void thuchienlenh (ArrayList<String> dulieu) {
		

        FFmpeg ffmpeg = FFmpeg.getInstance(this);
        String[] caulenh = dulieu.toArray(new String[dulieu.size()]);
        tenfilehientai=dulieu.get(2);
		ffmpeg.execute(caulenh, new ExecuteBinaryResponseHandler() {

			@Override
			public void onStart() {
				processBA.raiseEventFromDifferentThread(this, null, 0, "batdau", false, new Object[] {null});
			}

			// FFmpeg output lines carry the total duration and the current position (hh:mm:ss.xx)
			@Override
			public void onProgress(String message) {
				try {
					
					if (message.contains("Duration:")) {
						// For example, "Duration: 00:03:25.40, start: 0.000000" leaves
						// "00:03:25.40" between "Duration: " and the first ", ". That splits into
						// 00, 03 and 25.40, giving 0*3600 + 3*60 + 25.40 = 205.4 seconds.
						String[] parts = message.substring(message.indexOf("Duration: ") + 10, message.indexOf(", ")).split(":");
						totalSecs = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
						processBA.raiseEventFromDifferentThread(this, null, 0, "laygiatritongthoigian", false, new Object[] {totalSecs});
					}
					// Only status lines carrying time, size and speed count as progress. For
					// example, "size= 512kB time=00:01:10.20 bitrate=..." gives 70.2 seconds,
					// which is sent together with totalSecs and the file name.
					if (message.contains(" time=") && message.contains("size=") && message.contains("speed=")) {
						String[] parts = message.substring(message.indexOf(" time=") + 6, message.indexOf(" bitrate")).split(":");
						double progresSecs = Integer.parseInt(parts[0]) * 3600 + Integer.parseInt(parts[1]) * 60 + Double.parseDouble(parts[2]);
						processBA.raiseEventFromDifferentThread(this, null, 0, "truyenthongso", false, new Object[] {progresSecs, totalSecs,tenfilehientai});
					}
				}
				catch (Exception e) {

				}
			}

			@Override
			public void onFailure(String message) {
				// FFmpeg's error output becomes the only argument of the baoloi event.
				processBA.raiseEventFromDifferentThread(this, null, 0, "baoloi", false, new Object[] {message});
			}

			@Override
			public void onSuccess(String message) {

			}

			@Override
			public void onFinish() {
				// thanhcong is raised from onFinish, not onSuccess, and carries no data.
				processBA.raiseEventFromDifferentThread(this, null, 0, "thanhcong", false, new Object[] {null});

			}
		});
	}

/**
 * Returns true only when the whole string parses as an int, for example "42" gives true and "4.2"
 * gives false.
 */
public boolean isInteger(String str) {
        boolean result = false;
        try {
            Integer.parseInt(str);
            result = true;
        } catch(Exception e) {
            result = false;
        }
        return result;
    }

		public static boolean _application_error(B4AException e,String dulieu) throws Exception{
	return true;
}
public static String  _batdau(String tenfile) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("719791873","Bat dau",0);
// Shows the start notification through the shared builder and its fixed id.
_hienthongbao("Starting to download video","Please wait to start");
return "";
}
public static boolean  _checkhotro() throws Exception{
// Wraps the context, which is this service, and calls its instance method checkhotro by
// reflection, then converts the result to a boolean.
_nt = new anywheresoftware.b4j.object.JavaObject();
 _nt.InitializeContext(processBA);
return BA.ObjectToBoolean(_nt.RunMethod("checkhotro",(Object[])(anywheresoftware.b4a.keywords.Common.Null)));
}
public static void  _finish(String giatri) throws Exception{
// parent is null, but mostCurrent is static, so parent.mostCurrent reads the static field without
// dereferencing parent.
ResumableSub_finish rsub = new ResumableSub_finish(null,giatri);
rsub.resume(processBA, null);
}
public static class ResumableSub_finish extends BA.ResumableSub {
public ResumableSub_finish(chuyendoi_m3u8 parent,String _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
chuyendoi_m3u8 parent;
String _giatri;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
this.state = -1;
anywheresoftware.b4a.keywords.Common.LogImpl("719202049","Chuyen doi thanh cong day ra finish!!!",0);
// Sleep(0) yields to the message queue and resumes this sub in state 2.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 2;
return;
case 2:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DoEvents();
// CallSubDelayed queues the call until act_downloaditemvideo can take it.
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._act_downloaditemvideo.getObject()),"Alert_m3u8_onConfirm");
 if (true) break;

}
}
}
}
public static String  _getfilename(String _filename) throws Exception{
String _strreturnname = "";
// Keeps the text after the last slash, so "/a/b/c.mp4" gives "c.mp4", and a name with no slash
// comes back whole.
_strreturnname = _filename.substring((int) (_filename.lastIndexOf("/")+1));
return _strreturnname;
}
public static String  _getpath(String _folder) throws Exception{
String _retval = "";
// The root is returned as is, since it has no parent to cut back to.
if ((_folder).equals("/")) { 
return "/";
 };
_retval = _folder;
if ((_folder.lastIndexOf("/")==_folder.length()-1)) { 
_retval = _folder.substring((int) (0),_folder.lastIndexOf("/"));
 };
// Cuts at the last slash, so "/a/b/c" gives "/a/b", while "/a" has its slash at index 0 and keeps
// one character, giving "/".
_retval = _retval.substring((int) (0),_folder.lastIndexOf("/")==0?(int) (1):_folder.lastIndexOf("/"));
return _retval;
}
public static String  _hienthongbao(String _tieude,String _noidung) throws Exception{
JavaObject _context = null;
JavaObject _notificationmanager = null;
JavaObject _channel = null;
JavaObject _notification1 = null;
_notificationinfo.Initialize(processBA);
_notificationinfo.setSmallIcon("icon");
// Tapping the notification opens act_downloaditemvideo.
_notificationinfo.setActivity(processBA,mostCurrent._act_downloaditemvideo.getObject());
_notificationinfo.setContentTitle(_tieude);
_notificationinfo.setContentText(_noidung);
_notificationinfo.setOnGoingEvent(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultSound(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultLight(anywheresoftware.b4a.keywords.Common.False);
_notificationinfo.setDefaultVibrate(anywheresoftware.b4a.keywords.Common.False);
// Android 8+ needs a notification channel
if (Phone.getSdkVersion()>=26) { 
// From API 26 a notification must name a channel. The channel MyChannelId1 is created on every
// call, which Android treats as an update when the id already exists, and its id is set on the
// builder's underlying object before Notify.
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_notificationmanager = new anywheresoftware.b4j.object.JavaObject();
_notificationmanager.InitializeStatic("android.app.NotificationManager");
_channel = new anywheresoftware.b4j.object.JavaObject();
_channel.InitializeNewInstance("android.app.NotificationChannel",new Object[]{(Object)("MyChannelId1"),(Object)("My Channel"),_notificationmanager.GetField("IMPORTANCE_DEFAULT")});
_notificationmanager.setObject((java.lang.Object)(_context.RunMethod("getSystemService",new Object[]{(Object)("notification")})));
_notificationmanager.RunMethod("createNotificationChannel",new Object[]{_channel.getObject()});
_notification1 = new anywheresoftware.b4j.object.JavaObject();
_notification1.setObject((java.lang.Object)(_notificationinfo.getObject()));
_notification1.RunMethod("setChannelId",new Object[]{(Object)("MyChannelId1")});
 };
// The fixed id 19013 makes each call replace the same notification, and _huythongbao cancels it by
// that id, so the two must keep the same number.
_notificationinfo.Notify(processBA,(int) (19013));
return "";
}
public static String  _huythongbao() throws Exception{
_notificationinfo.Cancel(processBA,(int) (19013));
return "";
}
public static String  _laygiatritongthoigian(double _giatri) throws Exception{
anywheresoftware.b4a.keywords.Common.LogImpl("719857409",BA.NumberToString(_giatri),0);
return "";
}
public static String  _layphantramchuyendoi(double _giatri,String _tenfileanh) throws Exception{
anywheresoftware.b4a.keywords.Common.CallSubNew2(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"hienthongbaopro",_giatri);
return "";
}
public static String  _process_globals() throws Exception{
_nt = new anywheresoftware.b4j.object.JavaObject();
// _nt and _notificationinfo are created here and must exist before _service_create and
// _hienthongbao use them.
_issuport = anywheresoftware.b4a.keywords.Common.False;
_notificationinfo = new NotificationBuilder();
_tenfilechuyenm3u8 = "";
return "";
}
public static Object  _scancompleted_event(String MethodName,Object[] Args) throws Exception{
// OnScanCompletedListener passes the scanned path and its content uri as the two arguments.
anywheresoftware.b4a.keywords.Common.LogImpl("719267585",BA.ObjectToString(Args[(int) (0)]),0);
anywheresoftware.b4a.keywords.Common.LogImpl("719267586",BA.ObjectToString(Args[(int) (1)]),0);
return anywheresoftware.b4a.keywords.Common.Null;
}
public static String  _service_create() throws Exception{
_nt.InitializeContext(processBA);
// The support check runs once per create, and its result is kept in _issuport.
_issuport = _checkhotro();
return "";
}
public static String  _service_destroy() throws Exception{
return "";
}
public static String  _service_start(anywheresoftware.b4a.objects.IntentWrapper startingintent) throws Exception{
return "";
}
public static String  _service_taskremoved() throws Exception{
return "";
}
public static void  _thanhcong(String giatri) throws Exception{
ResumableSub_thanhcong rsub = new ResumableSub_thanhcong(null,giatri);
rsub.resume(processBA, null);
}
public static class ResumableSub_thanhcong extends BA.ResumableSub {
public ResumableSub_thanhcong(chuyendoi_m3u8 parent,String _giatri) {
this.parent = parent;
this._giatri = _giatri;
}
chuyendoi_m3u8 parent;
String _giatri;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            case -1:
return;

case 0:
// In these state machines, "if (true) break" leaves only the switch, so the while loop re-enters
// with the new state. Here the notification is cancelled before the first yield.
this.state = 1;
anywheresoftware.b4a.keywords.Common.LogImpl("719398657","Chuyen doi thanh cong day ra thanhcong!!!",0);
_huythongbao();
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 7;
return;
case 7:
this.state = 1;
// The file is scanned here and the starter service is also asked, with the same name, to do the
// same.
_them_vao_gallery(_tenfilechuyenm3u8);
anywheresoftware.b4a.keywords.Common.CallSubDelayed2(processBA,(Object)(parent.mostCurrent._starter.getObject()),"them_vao_gallery",_tenfilechuyenm3u8);
parent.mostCurrent._main._chedo = "chuyenthanhcong";
 if (true) break;
case 1:
this.state = 6;
// Only while act_downloaditemvideo is not paused does it get khoiphucxong; otherwise the sub goes
// straight to state 6.
if (anywheresoftware.b4a.keywords.Common.IsPaused(processBA,(Object)(parent.mostCurrent._act_downloaditemvideo.getObject()))==anywheresoftware.b4a.keywords.Common.False) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 6;
anywheresoftware.b4a.keywords.Common.CallSubDelayed(processBA,(Object)(parent.mostCurrent._act_downloaditemvideo.getObject()),"khoiphucxong");
 if (true) break;

case 6:
this.state = -1;
// A last Sleep(0) and DoEvents, after which the sub ends in state -1.
anywheresoftware.b4a.keywords.Common.Sleep(processBA,this,0);
this.state = 8;
return;
case 8:
this.state = -1;
anywheresoftware.b4a.keywords.Common.DoEvents();
if (true) break;

}
}
}
}
public static String  _them_vao_gallery(String _tenfile) throws Exception{
String _path = "";
anywheresoftware.b4j.object.JavaObject _context = null;
anywheresoftware.b4a.objects.IntentWrapper _in = null;
anywheresoftware.b4j.object.JavaObject _msc = null;
Object _onscancompleted = null;
_path = anywheresoftware.b4a.keywords.Common.File.Combine(mostCurrent._main._fulllinkfolder_app,_tenfile);
// API 18 and below use the scan broadcast with a file uri. Newer versions call
// MediaScannerConnection.scanFile with a listener that raises ScanCompleted, which
// _scancompleted_event handles.
if (Phone.getSdkVersion()<=18) { 
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.MEDIA_SCANNER_SCAN_FILE","file://"+_path);
Phone.SendBroadcastIntent((android.content.Intent)(_in.getObject()));
 }else {
_context = new anywheresoftware.b4j.object.JavaObject();
_context.InitializeContext(processBA);
_msc = new anywheresoftware.b4j.object.JavaObject();
_msc.InitializeStatic("android.media.MediaScannerConnection");
_onscancompleted = _msc.CreateEventFromUI(processBA,"android.media.MediaScannerConnection.OnScanCompletedListener","ScanCompleted",(Object)(anywheresoftware.b4a.keywords.Common.Null));
// One path with a mime-type array of one matching entry, so the listener fires once for this file.
_msc.RunMethod("scanFile",new Object[]{_context.getObject(),new String[]{_path},new String[]{BA.ObjectToString(anywheresoftware.b4a.keywords.Common.Null)},_onscancompleted});
 };
return "";
}
public static String  _thuchiencommand(List _dulieu) throws Exception{
anywheresoftware.b4j.object.JavaObject _strreturn = null;
_strreturn = new anywheresoftware.b4j.object.JavaObject();
// thuchienlenh takes an ArrayList<String>, so the list's inner object must hold strings, with the
// output name at index 2. FFmpeg progress arrives later through the events.
_strreturn.setObject((java.lang.Object)(_nt.RunMethod("thuchienlenh",new Object[]{(Object)(_dulieu.getObject())})));
return "";
}
public static String  _truyenthongso(double _giatri,double _totalsec,String _tenfile) throws Exception{
try {
// With 70.2 of 205.4 seconds done, the percent is 70.2*100/205.4, which is about 34.18 when shown
// with at most two decimals.
anywheresoftware.b4a.keywords.Common.CallSubNew3(processBA,(Object)(mostCurrent._act_downloaditemvideo.getObject()),"hienthongbaopro",_giatri,_totalsec);
_hienthongbao("Convert M4A to MP3 ","Converting M4A to MP3 "+anywheresoftware.b4a.keywords.Common.NumberFormat(_giatri*100/_totalsec,(int) (0),(int) (2))+" %");
 } 
       catch (Exception e) {
			// Any failure is stored as the last exception instead of being thrown to the event's
			// caller.
			processBA.setLastException(e); };
return "";
}
// Deletes a folder together with its contents
public static String  _xoathumuc(String _folderpath) throws Exception{
BA.IterableList _lvs = null;
int _k = 0;
String _itemname = "";
try {
_lvs = anywheresoftware.b4a.keywords.Common.File.ListFiles(_folderpath);
{
final int step4 = 1;
// An empty folder gives a limit of -1, so the loop body never runs.
final int limit4 = (int) (_lvs.getSize()-1);
_k = (int) (0) ;
for (;(step4 > 0 && _k <= limit4) || (step4 < 0 && _k >= limit4) ;_k = ((int)(0 + _k + step4)) ) {
_itemname = BA.ObjectToString(_lvs.Get(_k));
// Subfolders are emptied by recursion first, because deleting a directory fails while it still has
// entries.
if (anywheresoftware.b4a.keywords.Common.File.IsDirectory(_folderpath,_itemname)) { 
_xoathumuc(anywheresoftware.b4a.keywords.Common.File.Combine(_folderpath,_itemname));
 };
anywheresoftware.b4a.keywords.Common.File.Delete(_folderpath,_itemname);
 }
};
// Removes the folder itself by splitting it into parent and name, so "/a/b/c" gives "/a/b" and
// "c".
anywheresoftware.b4a.keywords.Common.File.Delete(_getpath(_folderpath),_getfilename(_folderpath));
 } 
       catch (Exception e46) {
			// Failures are stored as the last exception, not thrown, so the caller cannot tell
			// whether the delete finished.
			processBA.setLastException(e46); };
return "";
}

public static class chuyendoi_m3u8_BR extends BroadcastReceiver {
	@Override
	public void onReceive(Context context, Intent intent) {
		BA.LogInfo("** Receiver (chuyendoi_m3u8) OnReceive **");
		// Forwards the received intent as an extra on a start intent for this service, which
		// StarterHelper then starts.
		Intent in = new Intent(context, chuyendoi_m3u8.class);
		if (intent != null) {
			in.putExtra("b4a_internal_intent", intent);
		}
		ServiceHelper.StarterHelper.startServiceFromReceiver(context, in, false, BA.class);
	}
}
}
