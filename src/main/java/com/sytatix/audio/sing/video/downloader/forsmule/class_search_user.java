/*
 * Parses pages of a user search response into a list of user maps and tracks paging, and offers a
 * coroutine that fetches a URL and yields its parsed JSON. read_public_api starts a ResumableSub
 * whose state machine sends an HTTP GET with a Host header and waits for the jobdone event with
 * Wait For. On success it completes with the top-level JSON object; on a blank URL or a failed job
 * it completes with no value. search_user and search_user_2 run the same loop that refills
 * _list_user_search, and differ only in what they leave in _next_url: a full next-page URL or the
 * bare offset. _initialize must run first so that ba exists and class_globals has created the
 * list.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.List;
import anywheresoftware.b4a.objects.collections.Map;

import java.lang.reflect.Method;
import java.util.HashMap;

public class class_search_user extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    private static HashMap<String, Method> htSubs;
    /**
     * Each case sets the next state and breaks back into the while loop; a bare return suspends
     * the sub until WaitFor calls resume again with the event's arguments in result.
     */
    public static class ResumableSub_read_public_api
extends BA.ResumableSub {

public ResumableSub_read_public_api(com.sytatix.audio.sing.video.downloader.forsmule.class_search_user parent,String _duongdan) {
this.parent = parent;
this._duongdan = _duongdan;
}
com.sytatix.audio.sing.video.downloader.forsmule.class_search_user parent;
String _duongdan;
httpjob _j = null;
JSONParser _s = null;

@Override
public void resume(BA ba, Object[] result) throws Exception{

    while (true) {
        switch (state) {
            // Terminal state reached after a blank URL or a failed job; the sub then completes
            // with null.
            case -1:
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,null);
return;

case 0:
//C
this.state = 1;
;
if (true) break;

case 1:
//if
this.state = 8;
// A URL that is empty or only whitespace goes straight to state 8 and then -1, so no request is
// made and the caller receives null.
if (!_duongdan.trim().equals("")) { 
this.state = 3;
}if (true) break;

case 3:
//C
this.state = 4;
_j = new httpjob();
_j._initialize(ba,"",parent);
_j._download(_duongdan);
_j._getrequest().SetHeader("Host","www.smule.com");
// Suspends until jobdone is raised with _j as sender; state 9 is stored first so that the resume
// continues at case 9.
anywheresoftware.b4a.keywords.Common.WaitFor("jobdone", ba, this, (Object)(_j));
this.state = 9;
return;
case 9:
//C
this.state = 4;
// result[0] is the job delivered by the jobdone event and replaces _j before its success flag is
// checked.
_j = (httpjob) result[0];
;
if (true) break;

case 4:
//if
this.state = 7;
// A failed job skips parsing and goes to state 7, which only releases the job before finishing
// with null.
if (_j._success) { 
this.state = 6;
}if (true) break;

case 6:
//C
this.state = 7;
_s = new anywheresoftware.b4a.objects.collections.JSONParser();
_s.Initialize(_j._getstring());
// The response text has already been read by _getstring, so the job can be released before the
// parser walks the string; this path returns, so the release in case 7 runs only on the failure
// path.
_j._release();
anywheresoftware.b4a.keywords.Common.ReturnFromResumableSub(this,(Object)(_s.NextObject()));
return;

case 7:
//C
this.state = 8;
;
_j._release();
 if (true) break;

case 8:
//C
this.state = -1;
;
if (true) break;
            }
        }
    }
}
public Common __c = null;
public List _list_user_search = null;
/**
 * False after class_globals; set by either search method from next_offset, where -1 means no
 * further page.
 */
public boolean _has_next = false;
public String _next_url = "";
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
if (ba == null) {
ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.class_search_user");
if (htSubs == null) {
ba.loadHtSubs(this.getClass());
htSubs = ba.htSubs;
}
}
if (BA.isShellModeRuntimeCheck(ba)) {
this.getClass().getMethod("_class_globals", com.sytatix.audio.sing.video.downloader.forsmule.class_search_user.class).invoke(this, new Object[] {null});
} else {
ba.raiseEvent2(null, true, "class_globals", false);
}
}
public String _class_globals() throws Exception{
_list_user_search = new anywheresoftware.b4a.objects.collections.List();
_has_next = anywheresoftware.b4a.keywords.Common.False;
_next_url = "";
return "";
}
public String  _initialize(anywheresoftware.b4a.BA _ba) throws Exception{
innerInitialize(_ba);
return "";
}
/**
 * Runs the state machine synchronously until its first WaitFor or until it ends, then returns a
 * wrapper that callers can Wait For to receive the Complete value.
 */
public Common.ResumableSubWrapper  _read_public_api(String _duongdan) throws Exception{
ResumableSub_read_public_api rsub = new ResumableSub_read_public_api(this,_duongdan);
rsub.resume(ba, null);
return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
}
public void  _jobdone(httpjob _j) throws Exception{
// Job results are consumed through Wait For in read_public_api
}
/**
 * Expects _map_tra_ve to hold "list", a list of maps, and "next_offset". _tukhoa is used only to
 * build _next_url.
 */
public String  _search_user(Map _map_tra_ve,String _tukhoa) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map_general = null;
anywheresoftware.b4a.objects.collections.List _list_ds_nghesi = null;
anywheresoftware.b4a.objects.collections.Map _map_con = null;
int _account_id = 0;
String _is_vip = "";
String _handle = "";
String _pic_url = "";
String _first_name = "";
String _last_name = "";
String _is_verified = "";
String _url = "";
int _loop1 = 0;
anywheresoftware.b4a.objects.collections.Map _map_user = null;
int _next_offset = 0;
_map_general = new anywheresoftware.b4a.objects.collections.Map();
_list_ds_nghesi = new anywheresoftware.b4a.objects.collections.List();
_list_ds_nghesi.setObject((java.util.List)(_map_tra_ve.Get((Object)("list"))));
// Clears the previous page, so the list reflects only this response.
_list_user_search.Initialize();
_map_con = new anywheresoftware.b4a.objects.collections.Map();
{
final int step10 = 1;
final int limit10 = (int) (_list_ds_nghesi.getSize()-1);
_loop1 = (int) (0) ;
for (;_loop1 <= limit10 ;_loop1 = _loop1 + step10 ) {
_map_con.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list_ds_nghesi.Get(_loop1)));
// One new map per user, because the list stores the underlying map and a shared one would leave
// every element identical.
_map_user = new anywheresoftware.b4a.objects.collections.Map();
_map_user.Initialize();
_account_id = (int)(BA.ObjectToNumber(_map_con.Get((Object)("account_id"))));
_is_vip = BA.ObjectToString(_map_con.Get((Object)("is_vip")));
_handle = BA.ObjectToString(_map_con.Get((Object)("handle")));
_pic_url = BA.ObjectToString(_map_con.Get((Object)("pic_url")));
_first_name = BA.ObjectToString(_map_con.Get((Object)("first_name")));
_last_name = BA.ObjectToString(_map_con.Get((Object)("last_name")));
_is_verified = BA.ObjectToString(_map_con.Get((Object)("is_verified")));
_url = BA.ObjectToString(_map_con.Get((Object)("url")));
// account_id is stored as an int after truncation; is_vip and is_verified are read but not stored.
_map_user.Put((Object)("account_id"),(Object)(_account_id));
_map_user.Put((Object)("handle"),(Object)(_handle));
_map_user.Put((Object)("pic_url"),(Object)(_pic_url));
_map_user.Put((Object)("first_name"),(Object)(_first_name));
_map_user.Put((Object)("last_name"),(Object)(_last_name));
_map_user.Put((Object)("url"),(Object)(_url));
_list_user_search.Add((Object)(_map_user.getObject()));
}
};
_next_offset = (int)(BA.ObjectToNumber(_map_tra_ve.Get((Object)("next_offset"))));
// A next_offset of -1 marks the last page
if (_next_offset==-1) { 
_has_next = anywheresoftware.b4a.keywords.Common.False;
_next_url = "";
 }else {
_has_next = anywheresoftware.b4a.keywords.Common.True;
// The keyword goes through URLEncoder with UTF-8: for example "a b" with next_offset 25 gives
// q=a+b, sort=popular and offset=25.
_next_url = "https://www.smule.com/search/by_type?q="+java.net.URLEncoder.encode(_tukhoa,"UTF-8")+"&type=user&sort=popular&offset="+BA.NumberToString(_next_offset)+"&size=0&type=user";
 };
return "";
}
/**
 * Same parsing as _search_user but takes no keyword, leaving the caller to build the next request
 * from the offset in _next_url.
 */
public String  _search_user_2(Map _map_tra_ve) throws Exception{
anywheresoftware.b4a.objects.collections.Map _map_general = null;
anywheresoftware.b4a.objects.collections.List _list_ds_nghesi = null;
anywheresoftware.b4a.objects.collections.Map _map_con = null;
int _account_id = 0;
String _is_vip = "";
String _handle = "";
String _pic_url = "";
String _first_name = "";
String _last_name = "";
String _is_verified = "";
String _url = "";
int _loop1 = 0;
anywheresoftware.b4a.objects.collections.Map _map_user = null;
int _next_offset = 0;
_map_general = new anywheresoftware.b4a.objects.collections.Map();
_list_ds_nghesi = new anywheresoftware.b4a.objects.collections.List();
_list_ds_nghesi.setObject((java.util.List)(_map_tra_ve.Get((Object)("list"))));
_list_user_search.Initialize();
_map_con = new anywheresoftware.b4a.objects.collections.Map();
{
final int step10 = 1;
final int limit10 = (int) (_list_ds_nghesi.getSize()-1);
_loop1 = (int) (0) ;
for (;_loop1 <= limit10 ;_loop1 = _loop1 + step10 ) {
_map_con.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap)(_list_ds_nghesi.Get(_loop1)));
_map_user = new anywheresoftware.b4a.objects.collections.Map();
_map_user.Initialize();
_account_id = (int)(BA.ObjectToNumber(_map_con.Get((Object)("account_id"))));
_is_vip = BA.ObjectToString(_map_con.Get((Object)("is_vip")));
_handle = BA.ObjectToString(_map_con.Get((Object)("handle")));
_pic_url = BA.ObjectToString(_map_con.Get((Object)("pic_url")));
_first_name = BA.ObjectToString(_map_con.Get((Object)("first_name")));
_last_name = BA.ObjectToString(_map_con.Get((Object)("last_name")));
_is_verified = BA.ObjectToString(_map_con.Get((Object)("is_verified")));
_url = BA.ObjectToString(_map_con.Get((Object)("url")));
_map_user.Put((Object)("account_id"),(Object)(_account_id));
_map_user.Put((Object)("handle"),(Object)(_handle));
_map_user.Put((Object)("pic_url"),(Object)(_pic_url));
_map_user.Put((Object)("first_name"),(Object)(_first_name));
_map_user.Put((Object)("last_name"),(Object)(_last_name));
_map_user.Put((Object)("url"),(Object)(_url));
_list_user_search.Add((Object)(_map_user.getObject()));
}
};
_next_offset = (int)(BA.ObjectToNumber(_map_tra_ve.Get((Object)("next_offset"))));
// Here next_url holds only the next offset
_next_url = BA.NumberToString(_next_offset);
if (_next_offset==-1) { 
_has_next = anywheresoftware.b4a.keywords.Common.False;
 }else {
_has_next = anywheresoftware.b4a.keywords.Common.True;
 };
return "";
}
@Override
public Object callSub(String sub, Object sender, Object[] args) throws Exception {
// Records the sender and reports SubNotFound for every name, so no sub is dispatched through this
// path.
BA.senderHolder.set(sender);
return BA.SubDelegator.SubNotFound;
}
}
