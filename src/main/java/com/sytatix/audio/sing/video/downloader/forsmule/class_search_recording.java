/*
 * Turns one page of a recording search response, already parsed into a Map, into a list of small
 * per-recording maps, and works out whether another page can be fetched. _initialize creates the
 * BA wrapper and runs class_globals, which resets the result list, the paging flag and the
 * strings. _timrec rebuilds _listrectim from scratch on each call. It then sets _hasnext and
 * _nexturl from the response's next_offset, splicing in _tukhoa and _sapxep as they stand at that
 * moment, so those two fields should hold the query and sort value before _timrec runs.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class class_search_recording extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Static, so it is shared by every instance: the first instance fills it through loadHtSubs,
     * and later instances pass the filled table to their BA so the sub lookup is built only once
     * per class.
     */
    private static HashMap<String, Method> htSubs;
public Common __c = null;
/**
 * Filled by _timrec with one map per recording, holding only the keys artist, created_at, type,
 * title, performed_by_url, truncated_listens, truncated_loves, truncated_comments, key and
 * cover_url.
 */
public List _listrectim = null;
/**
 * True while the last parsed page reported a next_offset other than -1; _nexturl is non-empty
 * exactly when this is true.
 */
public boolean _hasnext = false;
public String _nexturl = "";
public String _tukhoa = "";
public String _sapxep = "";
public main _main = null;
public tuphanlib _tuphanlib = null;
public activity_temp _activity_temp = null;
public clipboard_checker _clipboard_checker = null;
public act_downloaditemvideo _act_downloaditemvideo = null;
public check_input _check_input = null;
public starter _starter = null;
public act_list_recordings _act_list_recordings = null;
public download_background _download_background = null;
public chuyendoi_m3u8 _chuyendoi_m3u8 = null;
public downloadservice _downloadservice = null;
public httputils2service_download _httputils2service_download = null;
public statemanager _statemanager = null;
public httputils2service _httputils2service = null;
private void innerInitialize(BA _ba) throws Exception{
// The null check means a second _initialize call keeps the existing BA but still reruns
// class_globals below, clearing any results and paging state.
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.class_search_recording");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
// In shell mode the globals routine is reached by reflection; otherwise it is raised as the
// class_globals event through the BA, which dispatches to _class_globals.
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.sytatix.audio.sing.video.downloader.forsmule.class_search_recording.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String _class_globals() throws Exception{
// This only creates an uninitialized wrapper; _timrec calls Initialize on it before adding
// anything.
_listrectim = new anywheresoftware.b4a.objects.collections.List();
_hasnext = anywheresoftware.b4a.keywords.Common.False;
_nexturl = "";
_tukhoa = "";
_sapxep = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Expects _map_tra_ve to hold "list", a list of maps, and "next_offset", a number. The casts on
 * orig_track_city, stats and owner assume each entry holds maps under those keys.
 */
public String  _timrec(Map _map_tra_ve) throws Exception{
anywheresoftware.b4a.objects.collections.List _list_tim = null;
anywheresoftware.b4a.objects.collections.Map _map_tren = null;
anywheresoftware.b4a.objects.collections.Map _map_con = null;
anywheresoftware.b4a.objects.collections.Map _rectim = null;
String _app_uid = "";
String _other = "";
String _featured = "";
String _private = "";
anywheresoftware.b4a.objects.collections.List _list_other_performer = null;
String _seed = "";
String _arr_type = "";
anywheresoftware.b4a.objects.collections.Map _map_city = null;
String _country = "";
String _city = "";
String _media_url = "";
String _ensemble_type = "";
String _song_id = "";
anywheresoftware.b4a.objects.collections.Map _map_sat_con = null;
int _total_listens = 0;
int _total_comments = 0;
int _total_performers = 0;
int _total_loves = 0;
String _truncated_other_performers = "";
String _performance_key = "";
anywheresoftware.b4a.objects.collections.Map _map_sat = null;
int _account_id1 = 0;
String _is_vip = "";
String _handle = "";
double _lon = 0;
String _pic_url = "";
String _is_verified = "";
double _lat = 0;
String _url = "";
String _artist_twitter = "";
String _performed_by = "";
String _join_link = "";
int _child_count = 0;
String _message = "";
String _duet = "";
String _song_info_url = "";
String _video_media_url = "";
String _web_url = "";
String _closed = "";
String _arr_key = "";
String _expire_at = "";
String _video_media_mp4_url = "";
String _rm = "";
String _perf_status = "";
int _list_index = 0;
int _next_offset = 0;
_map_con = new anywheresoftware.b4a.objects.collections.Map();
_list_tim = new anywheresoftware.b4a.objects.collections.List();
_list_tim.setObject((java.util.List)(_map_tra_ve.Get((Object)("list"))));
// Reinitializing drops the previous page, so the list holds only the entries of the response
// passed to this call.
_listrectim.Initialize();
// This single wrapper is re-pointed at each entry in turn with setObject; it never owns the entry
// maps, so nothing is copied.
_map_tren = new anywheresoftware.b4a.objects.collections.Map();
{
final int step8 = 1;
// For an empty list the limit is -1, the loop body never runs, and the result list stays empty
// while the paging fields below are still updated.
final int limit8 = (int) (_list_tim.getSize()-1);
_list_index = (int) (0) ;
for (;_list_index <= limit8 ;_list_index = _list_index + step8 ) {
_map_tren.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list_tim.Get(_list_index)));
// A fresh map per entry is required because the list stores the underlying map; reusing one map
// would make every list element the same object holding the last entry's values.
_rectim = new anywheresoftware.b4a.objects.collections.Map();
_rectim.Initialize();
// Most fields are read but only a few are kept in the result
_app_uid = BA.ObjectToString(_map_tren.Get((Object)("app_uid")));
_other = BA.ObjectToString(_map_tren.Get((Object)("other")));
_featured = BA.ObjectToString(_map_tren.Get((Object)("featured")));
_private = BA.ObjectToString(_map_tren.Get((Object)("private")));
_list_other_performer = new anywheresoftware.b4a.objects.collections.List();
_list_other_performer.setObject((java.util.List)(_map_tren.Get((Object)("other_performers"))));
_seed = BA.ObjectToString(_map_tren.Get((Object)("seed")));
_rectim.Put((Object)("artist"),(Object)(BA.ObjectToString(_map_tren.Get((Object)("artist")))));
_rectim.Put((Object)("created_at"),(Object)(BA.ObjectToString(_map_tren.Get((Object)("created_at")))));
_arr_type = BA.ObjectToString(_map_tren.Get((Object)("arr_type")));
_map_city = new anywheresoftware.b4a.objects.collections.Map();
_map_city.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_map_tren.Get((Object)("orig_track_city"))));
_country = BA.ObjectToString(_map_city.Get((Object)("country")));
_city = BA.ObjectToString(_map_city.Get((Object)("city")));
_rectim.Put((Object)("type"),(Object)(BA.ObjectToString(_map_tren.Get((Object)("type")))));
_rectim.Put((Object)("title"),(Object)(BA.ObjectToString(_map_tren.Get((Object)("title")))));
_media_url = BA.ObjectToString(_map_tren.Get((Object)("media_url")));
_ensemble_type = BA.ObjectToString(_map_tren.Get((Object)("ensemble_type")));
_song_id = BA.ObjectToString(_map_tren.Get((Object)("song_id")));
_rectim.Put((Object)("performed_by_url"),(Object)(BA.ObjectToString(_map_tren.Get((Object)("performed_by_url")))));
_map_sat_con = new anywheresoftware.b4a.objects.collections.Map();
_map_sat_con.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_map_tren.Get((Object)("stats"))));
// ObjectToNumber yields a double and the int cast drops any fraction; the truncated_* values kept
// in the result are the string forms, not these totals.
_total_listens = (int)(BA.ObjectToNumber(_map_sat_con.Get((Object)("total_listens"))));
_rectim.Put((Object)("truncated_listens"),(Object)(BA.ObjectToString(_map_sat_con.Get((Object)("truncated_listens")))));
_total_comments = (int)(BA.ObjectToNumber(_map_sat_con.Get((Object)("total_comments"))));
_total_performers = (int)(BA.ObjectToNumber(_map_sat_con.Get((Object)("total_performers"))));
_total_loves = (int)(BA.ObjectToNumber(_map_sat_con.Get((Object)("total_loves"))));
_rectim.Put((Object)("truncated_loves"),(Object)(BA.ObjectToString(_map_sat_con.Get((Object)("truncated_loves")))));
_rectim.Put((Object)("truncated_comments"),(Object)(BA.ObjectToString(_map_sat_con.Get((Object)("truncated_comments")))));
_truncated_other_performers = BA.ObjectToString(_map_sat_con.Get((Object)("truncated_other_performers")));
_performance_key = BA.ObjectToString(_map_tren.Get((Object)("performance_key")));
_rectim.Put((Object)("key"),(Object)(BA.ObjectToString(_map_tren.Get((Object)("key")))));
_map_sat = new anywheresoftware.b4a.objects.collections.Map();
_map_sat.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_map_tren.Get((Object)("owner"))));
_account_id1 = (int)(BA.ObjectToNumber(_map_sat.Get((Object)("account_id"))));
_is_vip = BA.ObjectToString(_map_sat.Get((Object)("is_vip")));
_handle = BA.ObjectToString(_map_sat.Get((Object)("handle")));
_lon = BA.ObjectToNumber(_map_sat.Get((Object)("lon")));
_pic_url = BA.ObjectToString(_map_sat.Get((Object)("pic_url")));
_is_verified = BA.ObjectToString(_map_sat.Get((Object)("is_verified")));
_lat = BA.ObjectToNumber(_map_sat.Get((Object)("lat")));
_url = BA.ObjectToString(_map_sat.Get((Object)("url")));
_rectim.Put((Object)("cover_url"),(Object)(BA.ObjectToString(_map_tren.Get((Object)("cover_url")))));
_artist_twitter = BA.ObjectToString(_map_tren.Get((Object)("artist_twitter")));
_performed_by = BA.ObjectToString(_map_tren.Get((Object)("performed_by")));
_join_link = BA.ObjectToString(_map_tren.Get((Object)("join_link")));
_child_count = (int)(BA.ObjectToNumber(_map_tren.Get((Object)("child_count"))));
_message = BA.ObjectToString(_map_tren.Get((Object)("message")));
_duet = BA.ObjectToString(_map_tren.Get((Object)("duet")));
_song_info_url = BA.ObjectToString(_map_tren.Get((Object)("song_info_url")));
_video_media_url = BA.ObjectToString(_map_tren.Get((Object)("video_media_url")));
_web_url = BA.ObjectToString(_map_tren.Get((Object)("web_url")));
_closed = BA.ObjectToString(_map_tren.Get((Object)("closed")));
_arr_key = BA.ObjectToString(_map_tren.Get((Object)("arr_key")));
_expire_at = BA.ObjectToString(_map_tren.Get((Object)("expire_at")));
_video_media_mp4_url = BA.ObjectToString(_map_tren.Get((Object)("video_media_mp4_url")));
_rm = BA.ObjectToString(_map_tren.Get((Object)("rm")));
_perf_status = BA.ObjectToString(_map_tren.Get((Object)("perf_status")));
// Adds the raw map returned by getObject, not the wrapper, so consumers read plain maps from the
// list.
_listrectim.Add((Object)(_rectim.getObject()));
}
};
// Read after the loop, so a page with entries and a page without them are paged the same way.
_next_offset = (int)(BA.ObjectToNumber(_map_tra_ve.Get((Object)("next_offset"))));
// A next_offset of -1 marks the last page
if (_next_offset==-1) { 
_hasnext = anywheresoftware.b4a.keywords.Common.False;
_nexturl = "";
 }else {
_hasnext = anywheresoftware.b4a.keywords.Common.True;
// _tukhoa and _sapxep are joined in unencoded, so they must already be in URL form. For example,
// q=abc, sort value "recent" and next_offset 20 give a query string with q=abc, sort=recent,
// offset=20 and size=0, with type=recording appearing twice.
_nexturl = "https://www.smule.com/search/by_type?q="+_tukhoa+"&type=recording&sort="+_sapxep+"&offset="+BA.NumberToString(_next_offset)+"&size=0&type=recording";
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Every name falls through to SubNotFound, so events sent to this object by name are not handled
// here; only the sender is recorded first.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
