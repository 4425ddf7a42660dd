/*
 * Turns one page of a recordings JSON response into a List of small maps and records whether
 * another page follows. _timrec walks the root's "list" array and copies ten fields of each
 * element into a new map added to _listrec: artist, created_at, type, title, performed_by_url,
 * truncated_listens, truncated_loves, truncated_comments, key and cover_url. It then sets _hasnext
 * and _nexturl from the root's next_offset. Callers create an instance, call _initialize, call
 * _timrec once, then read _listrec, _hasnext and _nexturl. A null root leaves all of them as
 * _class_globals set them.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class class_recording extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    /**
     * Holds the items of the last parsed page; each _timrec call with a non-null root clears it
     * first.
     */
    public List _listrec = null;
    public boolean _hasnext = false;
    /**
     * next_offset as text, "-1" on the last page; class_details_user splices it into its cursor
     * URL.
     */
    public String _nexturl = "";
    /**
     * Written inside the loop from each element's owner, so after _timrec it holds the last
     * element's owner url, and it is left unchanged when the list is empty.
     */
    public String _url = "";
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

    /**
     * The BA context is built once per instance and the method table once per class; class_globals
     * then resets the fields on every call.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.class_recording");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
            
        }
        if (BA.isShellModeRuntimeCheck(ba)) 
			   this.getClass().getMethod("_class_globals", class_recording.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

/**
 * _listrec gets a List wrapper without Initialize and is initialized only by _timrec when the root
 * is non-null.
 */
public String  _class_globals() throws Exception{
_listrec = new anywheresoftware.b4a.objects.collections.List();
_hasnext = false;
_nexturl = "";
_url = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
// Reads one page of recordings from the JSON root into listrec and sets the paging state.
public String  _timrec(anywheresoftware.b4a.objects.collections.Map _root) throws Exception{
// Most of these locals only hold values read from an element; only the values passed to Put reach
// _listrec.
anywheresoftware.b4a.objects.collections.Map _curr = null;
anywheresoftware.b4a.objects.collections.List _mylistfav = null;
anywheresoftware.b4a.objects.collections.Map _fav = null;
anywheresoftware.b4a.objects.collections.Map _oneiteminlist = null;
String _app_uid = "";
String _other = "";
String _featured = "";
String _private = "";
anywheresoftware.b4a.objects.collections.List _other_performers = null;
String _seed = "";
String _artist = "";
String _created_at = "";
String _arr_type = "";
String _type = "";
String _title = "";
String _media_url = "";
String _ensemble_type = "";
String _song_id = "";
String _performed_by_url = "";
anywheresoftware.b4a.objects.collections.Map _stats = null;
int _total_listens = 0;
String _truncated_listens = "";
int _total_comments = 0;
int _total_performers = 0;
int _total_loves = 0;
String _truncated_loves = "";
String _truncated_comments = "";
String _truncated_other_performers = "";
String _performance_key = "";
String _key = "";
anywheresoftware.b4a.objects.collections.Map _owner = null;
int _account_id = 0;
String _is_vip = "";
String _handle = "";
String _pic_url = "";
String _is_verified = "";
String _cover_url = "";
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
int _next_offset = 0;

_curr = new anywheresoftware.b4a.objects.collections.Map();
if (_root!= null) { 
_curr = _root;
_mylistfav = new anywheresoftware.b4a.objects.collections.List();
// The root must carry "list" as an array, and each element must be an object with "stats" and
// "owner" objects, because their fields are read with no checks.
_mylistfav.setObject((java.util.List<Object>)(_curr.Get((Object)("list"))));
// Clears any earlier page, so _listrec only ever holds the latest one.
_listrec.Initialize();
// One wrapper is re-pointed at each element by setObject, and nothing keeps it beyond the
// iteration.
_fav = new anywheresoftware.b4a.objects.collections.Map();
{
final int size = _mylistfav.getSize();
for (int _i = 0; _i < size; _i++) {
_fav.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_mylistfav.Get(_i)));
// A new map per element is required because Add stores the underlying map; reusing one map would
// make every entry the same object holding the last element's values.
_oneiteminlist = new anywheresoftware.b4a.objects.collections.Map();
_oneiteminlist.Initialize();
_app_uid = BA.ObjectToString(_fav.Get((Object)("app_uid")));
_other = BA.ObjectToString(_fav.Get((Object)("other")));
_featured = BA.ObjectToString(_fav.Get((Object)("featured")));
_private = BA.ObjectToString(_fav.Get((Object)("private")));
_other_performers = new anywheresoftware.b4a.objects.collections.List();
_other_performers.setObject((java.util.List<Object>)(_fav.Get((Object)("other_performers"))));
_seed = BA.ObjectToString(_fav.Get((Object)("seed")));
_artist = BA.ObjectToString(_fav.Get((Object)("artist")));
// Values are stored as the strings that ObjectToString produces, not as their JSON types, so
// counts such as truncated_loves arrive as text.
_oneiteminlist.Put((Object)("artist"),(Object)(_artist));
_created_at = BA.ObjectToString(_fav.Get((Object)("created_at")));
_oneiteminlist.Put((Object)("created_at"),(Object)(_created_at));
_arr_type = BA.ObjectToString(_fav.Get((Object)("arr_type")));
_type = BA.ObjectToString(_fav.Get((Object)("type")));
_oneiteminlist.Put((Object)("type"),(Object)(_type));
_title = BA.ObjectToString(_fav.Get((Object)("title")));
_oneiteminlist.Put((Object)("title"),(Object)(_title));
_media_url = BA.ObjectToString(_fav.Get((Object)("media_url")));
_ensemble_type = BA.ObjectToString(_fav.Get((Object)("ensemble_type")));
_song_id = BA.ObjectToString(_fav.Get((Object)("song_id")));
_performed_by_url = BA.ObjectToString(_fav.Get((Object)("performed_by_url")));
_oneiteminlist.Put((Object)("performed_by_url"),(Object)(_performed_by_url));
_stats = new anywheresoftware.b4a.objects.collections.Map();
_stats.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_fav.Get((Object)("stats"))));
_total_listens = (int) (BA.ObjectToNumber(_stats.Get((Object)("total_listens"))));
_truncated_listens = BA.ObjectToString(_stats.Get((Object)("truncated_listens")));
_oneiteminlist.Put((Object)("truncated_listens"),(Object)(_truncated_listens));
_total_comments = (int) (BA.ObjectToNumber(_stats.Get((Object)("total_comments"))));
_total_performers = (int) (BA.ObjectToNumber(_stats.Get((Object)("total_performers"))));
_total_loves = (int) (BA.ObjectToNumber(_stats.Get((Object)("total_loves"))));
_truncated_loves = BA.ObjectToString(_stats.Get((Object)("truncated_loves")));
_oneiteminlist.Put((Object)("truncated_loves"),(Object)(_truncated_loves));
_truncated_comments = BA.ObjectToString(_stats.Get((Object)("truncated_comments")));
_oneiteminlist.Put((Object)("truncated_comments"),(Object)(_truncated_comments));
_truncated_other_performers = BA.ObjectToString(_stats.Get((Object)("truncated_other_performers")));
_performance_key = BA.ObjectToString(_fav.Get((Object)("performance_key")));
_key = BA.ObjectToString(_fav.Get((Object)("key")));
_oneiteminlist.Put((Object)("key"),(Object)(_key));
_owner = new anywheresoftware.b4a.objects.collections.Map();
_owner.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_fav.Get((Object)("owner"))));
_account_id = (int) (BA.ObjectToNumber(_owner.Get((Object)("account_id"))));
_is_vip = BA.ObjectToString(_owner.Get((Object)("is_vip")));
_handle = BA.ObjectToString(_owner.Get((Object)("handle")));
_pic_url = BA.ObjectToString(_owner.Get((Object)("pic_url")));
_is_verified = BA.ObjectToString(_owner.Get((Object)("is_verified")));
// No local _url is declared, so this writes the instance field on every iteration.
_url = BA.ObjectToString(_owner.Get((Object)("url")));
_cover_url = BA.ObjectToString(_fav.Get((Object)("cover_url")));
_oneiteminlist.Put((Object)("cover_url"),(Object)(_cover_url));
_artist_twitter = BA.ObjectToString(_fav.Get((Object)("artist_twitter")));
_performed_by = BA.ObjectToString(_fav.Get((Object)("performed_by")));
_join_link = BA.ObjectToString(_fav.Get((Object)("join_link")));
_child_count = (int) (BA.ObjectToNumber(_fav.Get((Object)("child_count"))));
_message = BA.ObjectToString(_fav.Get((Object)("message")));
_duet = BA.ObjectToString(_fav.Get((Object)("duet")));
_song_info_url = BA.ObjectToString(_fav.Get((Object)("song_info_url")));
_video_media_url = BA.ObjectToString(_fav.Get((Object)("video_media_url")));
_web_url = BA.ObjectToString(_fav.Get((Object)("web_url")));
_closed = BA.ObjectToString(_fav.Get((Object)("closed")));
_arr_key = BA.ObjectToString(_fav.Get((Object)("arr_key")));
_expire_at = BA.ObjectToString(_fav.Get((Object)("expire_at")));
_video_media_mp4_url = BA.ObjectToString(_fav.Get((Object)("video_media_mp4_url")));
_rm = BA.ObjectToString(_fav.Get((Object)("rm")));
_perf_status = BA.ObjectToString(_fav.Get((Object)("perf_status")));
// getObject adds the raw map rather than the wrapper, so readers must wrap each entry to use Map
// methods.
_listrec.Add(_oneiteminlist.getObject());
 }
};
// next_offset is -1 on the last page
_next_offset = (int) (BA.ObjectToNumber(_root.Get((Object)("next_offset"))));
// For example, next_offset 25 gives _nexturl "25" and _hasnext true, and -1 gives "-1" and
// _hasnext false; _nexturl is set in both cases.
_nexturl = BA.NumberToString(_next_offset);
if (_next_offset==-1) { 
_hasnext = __c.False;
 }else {
_hasnext = __c.True;
 };
 };
return "";
}

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is recorded, and SubNotFound is returned because no sub is handled here,
        // which leaves dispatch to BA.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
