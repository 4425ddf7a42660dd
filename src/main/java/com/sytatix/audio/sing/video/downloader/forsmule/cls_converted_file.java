/*
 * Builds the list of downloaded files, newest first, from the folder in main._fulllinkfolder_app.
 * _initialize sets up the runtime and globals, initializes _list_file_downloaded and fills it
 * through _return_list_down. That method takes the date-sorted _tepvathoigian entries from
 * _liet_ke_file_theo_ngay and stores one map per accepted file under the keys "tt", "ten" and
 * "ngaygio".
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;

public class cls_converted_file extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static java.util.HashMap<String, java.lang.reflect.Method> htSubs;
	/**
	 * On the first instance, loads the subs and caches them in the static htSubs; later instances
	 * reuse them. _class_globals then runs by reflection in shell mode, or otherwise as an event.
	 */
	private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.cls_converted_file");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", cls_converted_file.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

 public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.objects.collections.List _list_file_downloaded = null;
public com.sytatix.audio.sing.video.downloader.forsmule.main _main = null;
public com.sytatix.audio.sing.video.downloader.forsmule.tuphanlib _tuphanlib = null;
public com.sytatix.audio.sing.video.downloader.forsmule.activity_temp _activity_temp = null;
public com.sytatix.audio.sing.video.downloader.forsmule.clipboard_checker _clipboard_checker = null;
public com.sytatix.audio.sing.video.downloader.forsmule.act_downloaditemvideo _act_downloaditemvideo = null;
public com.sytatix.audio.sing.video.downloader.forsmule.check_input _check_input = null;
public com.sytatix.audio.sing.video.downloader.forsmule.starter _starter = null;
public com.sytatix.audio.sing.video.downloader.forsmule.act_list_recordings _act_list_recordings = null;
public com.sytatix.audio.sing.video.downloader.forsmule.download_background _download_background = null;
public com.sytatix.audio.sing.video.downloader.forsmule.chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public com.sytatix.audio.sing.video.downloader.forsmule.downloadservice _downloadservice = null;
public com.sytatix.audio.sing.video.downloader.forsmule.httputils2service_download _httputils2service_download = null;
public com.sytatix.audio.sing.video.downloader.forsmule.statemanager _statemanager = null;
public com.sytatix.audio.sing.video.downloader.forsmule.httputils2service _httputils2service = null;
/**
 * Pairs a file name with its last-modified time so the list can be sorted by the Time field.
 */
public static class _tepvathoigian{
public boolean IsInitialized;
public String Name;
public long Time;
public void Initialize() {
IsInitialized = true;
Name = "";
Time = 0L;
}
@Override
		public String toString() {
			return BA.TypeToString(this, false);
		}}
public String  _class_globals() throws Exception{
_list_file_downloaded = new anywheresoftware.b4a.objects.collections.List();
return "";
}
public String  _getfileext(String _filename) throws Exception{
// Returns the text after the last dot: "song.m4a" gives "m4a". With no dot, lastIndexOf returns
// -1, so the index is 0 and the whole name is returned.
return _filename.substring((int) (_filename.lastIndexOf(".")+1));
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
_list_file_downloaded.Initialize();
_return_list_down();
return "";
}
public anywheresoftware.b4a.objects.collections.List  _liet_ke_file_theo_ngay(String _path) throws Exception{
anywheresoftware.b4a.objects.collections.List _l = null;
anywheresoftware.b4a.objects.collections.List _r = null;
_l = new anywheresoftware.b4a.objects.collections.List();
_l = anywheresoftware.b4a.keywords.Common.File.ListFiles(_path);
_r = new anywheresoftware.b4a.objects.collections.List();
_r.Initialize();
{
final int step5 = 1;
final int limit5 = (int) (_l.getSize()-1);
// For an empty folder the limit is -1, so the loop body never runs and an empty list is sorted and
// returned.
for (int i = (int) (0) ; (step5 > 0 && i <= limit5) || (step5 < 0 && i >= limit5); i = ((int)(0 + i + step5)) ) {
_tepvathoigian _t = new _tepvathoigian();
_t.Name = BA.ObjectToString(_l.Get(i));
// Files ending in ".mp3-m4a" are left out of the list
if (_t.Name.toLowerCase().endsWith(".mp3-m4a")==anywheresoftware.b4a.keywords.Common.False) {
_t.Time = anywheresoftware.b4a.keywords.Common.File.LastModified(_path,_t.Name);
_r.Add((Object)(_t));
 }
 }
};
// Newest files first
_r.SortType("Time",anywheresoftware.b4a.keywords.Common.False);
return _r;
}
public String  _return_list_down() throws Exception{
int _i = 0;
anywheresoftware.b4a.objects.collections.List _sap = null;
anywheresoftware.b4a.objects.collections.Map _dic = null;
String _ten = "";
_i = 0;
// Numbering starts at 1 and advances only for kept files: for "a.mp3", "b.webm" and "c.m4a", a
// gets 1 and c gets 2.
_i = (int) (1);
_list_file_downloaded.Clear();
_sap = new anywheresoftware.b4a.objects.collections.List();
_sap.Initialize();
_sap = _liet_ke_file_theo_ngay(_main._fulllinkfolder_app);
{
final int step8 = 1;
final int limit8 = (int) (_sap.getSize()-1);
for (int _j = (int) (0) ; (step8 > 0 && _j <= limit8) || (step8 < 0 && _j >= limit8); _j = ((int)(0 + _j + step8)) ) {
// Each file is handled in its own try, so a bad entry is recorded with setLastException and the
// rest are still listed.
try {
_tepvathoigian _fileitem = new _tepvathoigian();
_fileitem = (_tepvathoigian)(_sap.Get(_j));
_ten = "";
_ten = _fileitem.Name;
// Only files with a three-letter extension are listed
if (_getfileext(_ten).toLowerCase().length()==3) { 
_dic = new anywheresoftware.b4a.objects.collections.Map();
_dic.Initialize();
_dic.Put((Object)("tt"),(Object)(_i));
_dic.Put((Object)("ten"),(Object)(_ten));
_dic.Put((Object)("ngaygio"),(Object)(_fileitem.Time));
_list_file_downloaded.Add(_dic.getObject());
_i = (int) (_i+1);
 };
 } 
       catch (Exception e) {
			ba.setLastException(e);
 };
 }
};
// The progress dialog is hidden after every rebuild, whether or not one was showing.
anywheresoftware.b4a.keywords.Common.ProgressDialogHide();
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
