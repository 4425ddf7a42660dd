/*
 * Fetches a user's profile and the paged JSON lists under the favorites, followers, following and
 * performance paths, one page per call. _initialize stores the id and path and builds one starting
 * URL per list. Each list URL then acts as a paging cursor: the matching resumable sub reads it,
 * and after the response it moves the cursor to the next offset or clears it to "". Every fetch
 * goes through _read_public_api, which completes with the parsed JSON, or with null on a failed
 * request or blank URL. Recording pages are parsed by class_recording and user pages by
 * class_search_user, while _thongtinchung leaves the profile in _map1nguoi instead of returning
 * it.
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

public class class_details_user extends B4AClass.ImplB4AClass implements BA.SubDelegator{
    /**
     * Method table shared by all instances; the first instance to initialize fills it and later
     * instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _iduser = "";
    public String _urluser = "";
    /**
     * After _thongtinchung completes, this holds the parsed profile object, or an empty
     * initialized map when that fetch returned null.
     */
    public Map _map1nguoi = null;
    /**
     * Single-page URL built from the id; the other _duongdan fields are paging cursors ending in
     * "?offset=N" that become "" once the last page has been read.
     */
    public String _duongdanuser = "";
    public String _duongdanlistrec = "";
    public String _duongdanfav = "";
    public String _duongdanfollowing = "";
    public List _listfollowing = null;
    public String _duongdanfollower = "";
    public List _listfollower = null;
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
     * The BA context is created only on the first call for this instance, but class_globals runs
     * on every call, so a second _initialize resets every field before refilling them.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.class_details_user");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // Both branches run class_globals; the shell-mode check only chooses reflection over event
        // dispatch.
        if (BA.isShellModeRuntimeCheck(ba))
            this.getClass().getMethod("_class_globals", class_details_user.class).invoke(this, new Object[] {null});
        else
            ba.raiseEvent2(null, true, "class_globals", false);
    }

    // Replaces the offset parameter at the end of a paged URL.
    public String _appendnextoffset(String _url, String _offset) throws Exception {
        // Cuts at the last "?offset=" and appends the new value, so anything after the old offset
        // is dropped: ".../followers/json?offset=0" with "25" gives
        // ".../followers/json?offset=25". The URL must contain "?offset="; otherwise lastIndexOf
        // returns -1 and substring throws StringIndexOutOfBoundsException.
        return _url.substring(0, _url.lastIndexOf("?offset=")) + "?offset=" + _offset;
    }

    /**
     * _map1nguoi, _listfollowing and _listfollower get fresh wrappers without Initialize;
     * _thongtinchung initializes _map1nguoi itself before using it.
     */
    public String _class_globals() throws Exception {
        _iduser = "";
        _urluser = "";
        _map1nguoi = new Map();
        _duongdanuser = "";
        _duongdanlistrec = "";
        _duongdanfav = "";
        _duongdanfollowing = "";
        _listfollowing = new List();
        _duongdanfollower = "";
        _listfollower = new List();
        return "";
    }

    /**
     * Must run before any fetch, since it sets ba and all cursors. _url is appended straight after
     * the host, so it needs a leading slash: "/abc" gives a favorites cursor ending
     * "/abc/favorites/json?offset=0". Every list cursor starts at offset 0, and only the profile
     * URL uses _id.
     */
    public String _initialize(BA _ba, String _id, String _url) throws Exception {
        innerInitialize(_ba);
        _urluser = _url;
        _iduser = _id;
        _duongdanuser = "https://www.smule.com/s/user_profile/" + _iduser + "/json";
        _duongdanlistrec = "https://www.smule.com/s/profile/performance" + _urluser + "/sing?offset=0";
        _duongdanfav = "https://www.smule.com" + _urluser + "/favorites/json?offset=0";
        _duongdanfollowing = "https://www.smule.com" + _urluser + "/following/json?offset=0";
        _duongdanfollower = "https://www.smule.com" + _urluser + "/followers/json?offset=0";
        return "";
    }

    /**
     * resume runs the state machine up to its first wait and returns, so the caller waits on this
     * wrapper for "complete" and receives the page's List. Sequential calls walk the pages because
     * each call moves _duongdanfav forward.
     */
    public Common.ResumableSubWrapper _laylistfav() throws Exception {
        ResumableSub_laylistfav rsub = new ResumableSub_laylistfav(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Target of the "complete" Wait For events.
    public void _complete(Map _result) throws Exception {
    }

    /**
     * Same pattern as _laylistfav, driven by _duongdanfollower.
     */
    public Common.ResumableSubWrapper _laylistfollower() throws Exception {
        ResumableSub_laylistfollower rsub = new ResumableSub_laylistfollower(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Same pattern as _laylistfav, driven by _duongdanfollowing.
     */
    public Common.ResumableSubWrapper _laylistfollowing() throws Exception {
        ResumableSub_laylistfollowing rsub = new ResumableSub_laylistfollowing(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Same pattern as _laylistfav, driven by _duongdanlistrec.
     */
    public Common.ResumableSubWrapper _laylistrec() throws Exception {
        ResumableSub_laylistrec rsub = new ResumableSub_laylistrec(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * The wrapper completes with the first JSON value of the response body, or with null when
     * _duongdan is blank or the request fails.
     */
    public Common.ResumableSubWrapper _read_public_api(String _duongdan) throws Exception {
        ResumableSub_read_public_api rsub = new ResumableSub_read_public_api(this, _duongdan);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Target of the "jobdone" Wait For events.
    public void _jobdone(httpjob _job) throws Exception {
    }

    /**
     * Completes with null in every case; the caller reads the profile from _map1nguoi after the
     * wait.
     */
    public Common.ResumableSubWrapper _thongtinchung() throws Exception {
        ResumableSub_thongtinchung rsub = new ResumableSub_thongtinchung(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    /**
     * Flow: state 0 sends the request, 7 parses the page, 1 chooses between advancing the cursor
     * (3) and clearing it (5), and 6 returns the list.
     */
    public static class ResumableSub_laylistfav extends BA.ResumableSub {
        public ResumableSub_laylistfav(class_details_user parent) {
            this.parent = parent;
        }
        class_details_user parent;
        List _listfav = null;
        Map _result = null;
        class_recording _classfav = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _listfav = new List();
                        _listfav.Initialize();
                        // _read_public_api runs first and returns its wrapper. WaitFor then
                        // suspends this sub until that wrapper raises "complete", and resume is
                        // re-entered at state 7 with the value in result[0].
                        Common.WaitFor("complete", ba, this, this.parent._read_public_api(parent._duongdanfav));
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        // Null when the request failed or the cursor was already "". _timrec then
                        // changes nothing, so _hasnext stays false and the list returned is the
                        // one class_globals created without Initialize.
                        _result = (Map) result[0];
                        _classfav = new class_recording();
                        _classfav._initialize(ba);
                        _classfav._timrec(_result);
                        if (true) break;

                    case 1:
                        this.state = 6;
                        if (_classfav._hasnext) {
                            this.state = 3;
                        }else {
                            this.state = 5;
                        }if (true) break;

                    case 3:
                        this.state = 6;
                        // _nexturl is the server's next_offset as text, so 25 turns
                        // "...favorites/json?offset=0" into "...?offset=25". The cursor changes
                        // only after the response arrives, so a second call started before this
                        // one completes requests the same page.
                        parent._duongdanfav = parent._appendnextoffset(parent._duongdanfav,_classfav._nexturl);
                        if (true) break;

                    case 5:
                        this.state = 6;
                        // With an empty cursor, the next call skips the request in
                        // _read_public_api and completes with null.
                        parent._duongdanfav = "";
                        if (true) break;

                    case 6:
                        this.state = -1;
                        _listfav = _classfav._listrec;
                        if (true) {
                            Common.ReturnFromResumableSub(this,_listfav);return;};
                        if (true) break;

                }
            }
        }
    }

    /**
     * Same flow as the favorites sub, but class_search_user parses the page, and its _has_next,
     * _next_url and _list_user_search decide the cursor and the result.
     */
    public static class ResumableSub_laylistfollower extends BA.ResumableSub {
        public ResumableSub_laylistfollower(class_details_user parent) {
            this.parent = parent;
        }
        class_details_user parent;
        List _listuser = null;
        Map _result = null;
        class_search_user _classuser = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _listuser = new List();
                        _listuser.Initialize();
                        Common.WaitFor("complete", ba, this, this.parent._read_public_api(parent._duongdanfollower));
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        _result = (Map) result[0];
                        _classuser = new class_search_user();
                        _classuser._initialize(ba);
                        // A failed request completes with null: the page stays empty.
                        if (_result != null) _classuser._search_user_2(_result);
                        if (true) break;

                    case 1:
                        this.state = 6;
                        if (_classuser._has_next) {
                            this.state = 3;
                        }else {
                            this.state = 5;
                        }if (true) break;

                    case 3:
                        this.state = 6;
                        // Advances with the offset reported by class_search_user; the cursor must
                        // still contain "?offset=".
                        parent._duongdanfollower = parent._appendnextoffset(parent._duongdanfollower,_classuser._next_url);
                        if (true) break;

                    case 5:
                        this.state = 6;
                        // Clearing the cursor makes later calls complete without a request.
                        parent._duongdanfollower = "";
                        if (true) break;

                    case 6:
                        this.state = -1;
                        _listuser = _classuser._list_user_search;
                        if (true) {
                            Common.ReturnFromResumableSub(this,_listuser);return;};
                        if (true) break;

                }
            }
        }
    }

    /**
     * Identical to the follower sub except that it reads and moves _duongdanfollowing.
     */
    public static class ResumableSub_laylistfollowing extends BA.ResumableSub {
        public ResumableSub_laylistfollowing(class_details_user parent) {
            this.parent = parent;
        }
        class_details_user parent;
        List _listuser = null;
        Map _result = null;
        class_search_user _classuser = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _listuser = new List();
                        _listuser.Initialize();
                        Common.WaitFor("complete", ba, this, this.parent._read_public_api(parent._duongdanfollowing));
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        _result = (Map) result[0];
                        _classuser = new class_search_user();
                        _classuser._initialize(ba);
                        // A failed request completes with null: the page stays empty.
                        if (_result != null) _classuser._search_user_2(_result);
                        if (true) break;

                    case 1:
                        this.state = 6;
                        if (_classuser._has_next) {
                            this.state = 3;
                        }else {
                            this.state = 5;
                        }if (true) break;

                    case 3:
                        this.state = 6;
                        // Advances the following cursor with the offset class_search_user
                        // reported.
                        parent._duongdanfollowing = parent._appendnextoffset(parent._duongdanfollowing,_classuser._next_url);
                        if (true) break;

                    case 5:
                        this.state = 6;
                        parent._duongdanfollowing = "";
                        if (true) break;

                    case 6:
                        this.state = -1;
                        _listuser = _classuser._list_user_search;
                        if (true) {
                            Common.ReturnFromResumableSub(this,_listuser);return;};
                        if (true) break;

                }
            }
        }
    }

    /**
     * Identical to the favorites sub except that it reads and moves _duongdanlistrec, whose path
     * ends in "/sing?offset=N".
     */
    public static class ResumableSub_laylistrec extends BA.ResumableSub {
        public ResumableSub_laylistrec(class_details_user parent) {
            this.parent = parent;
        }
        class_details_user parent;
        List _listrec = null;
        Map _result = null;
        class_recording _classrec = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        _listrec = new List();
                        _listrec.Initialize();
                        Common.WaitFor("complete", ba, this, this.parent._read_public_api(parent._duongdanlistrec));
                        this.state = 7;
                        return;
                    case 7:
                        this.state = 1;
                        _result = (Map) result[0];
                        _classrec = new class_recording();
                        _classrec._initialize(ba);
                        _classrec._timrec(_result);
                        if (true) break;

                    case 1:
                        this.state = 6;
                        if (_classrec._hasnext) {
                            this.state = 3;
                        }else {
                            this.state = 5;
                        }if (true) break;

                    case 3:
                        this.state = 6;
                        parent._duongdanlistrec = parent._appendnextoffset(parent._duongdanlistrec,_classrec._nexturl);
                        if (true) break;

                    case 5:
                        this.state = 6;
                        parent._duongdanlistrec = "";
                        if (true) break;

                    case 6:
                        this.state = -1;
                        _listrec = _classrec._listrec;
                        if (true) {
                            Common.ReturnFromResumableSub(this,_listrec);return;};
                        if (true) break;

                }
            }
        }
    }

    /**
     * Flow: state 1 checks the URL, 3 sends, 9 receives the job, 4 branches on success, 6 parses
     * and returns, 7 releases a failed job, and 8 ends with null.
     */
    public static class ResumableSub_read_public_api extends BA.ResumableSub {
        public ResumableSub_read_public_api(class_details_user parent,String _duongdan) {
            this.parent = parent;
            this._duongdan = _duongdan;
        }
        class_details_user parent;
        String _duongdan;
        httpjob _j = null;
        JSONParser _s = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        if (true) break;

                    case 1:
                        // Only request when a URL is set
                        this.state = 8;
                        // The URL is trimmed, so a whitespace-only URL counts as blank; a blank
                        // URL goes straight to state 8 and completes with null without any
                        // request.
                        if (_duongdan.trim().equals("") == false) {
                            this.state = 3;
                        }if (true) break;

                    case 3:
                        this.state = 4;
                        _j = new httpjob();
                        // The job gets an empty name and the parent instance as its target, whose
                        // _jobdone is the event this sub waits for with the job as sender.
                        _j._initialize(ba,"",parent);
                        _j._download(_duongdan);
                        // The Host header is fixed to the site's host name whatever URL _duongdan
                        // holds.
                        _j._getrequest().SetHeader("Host","www.smule.com");
                        Common.WaitFor("jobdone", ba, this, _j);
                        this.state = 9;
                        return;
                    case 9:
                        this.state = 4;
                        // The finished job comes back as the event argument and replaces the
                        // reference sent.
                        _j = (httpjob) result[0];
                        if (true) break;

                    case 4:
                        this.state = 7;
                        if (_j._success) {
                            this.state = 6;
                        }if (true) break;

                    case 6:
                        this.state = 7;
                        _s = new JSONParser();
                        // The body string is taken before _release, so releasing the job does not
                        // affect parsing. NextObject gives a Map for an object body and a List for
                        // an array, and every caller casts the value to Map, so the body must be a
                        // JSON object.
                        _s.Initialize(_j._getstring());
                        _j._release();
                        if (true) {
                            Common.ReturnFromResumableSub(this,_s.NextObject());return;};
                        if (true) break;

                    case 7:
                        this.state = 8;
                        // Only failed jobs are released here; the success path released its job in
                        // state 6 and returned before reaching this state.
                        _j._release();
                        if (true) break;

                    case 8:
                        // Reaching -1 from here makes the loop complete the wait with null.
                        this.state = -1;
                        if (true) break;

                }
            }
        }
    }

    /**
     * Flow: state 0 requests the profile URL, and state 1 stores the parsed map in the parent.
     */
    public static class ResumableSub_thongtinchung extends BA.ResumableSub {
        public ResumableSub_thongtinchung(class_details_user parent) {
            this.parent = parent;
        }
        class_details_user parent;
        Map _result = null;
        Map _root = null;
        int _account_id = 0;
        String _followers = "";
        String _followees = "";
        String _is_vip = "";
        String _handle = "";
        String _pic_url = "";
        String _blurb = "";
        String _is_following = "";
        String _is_verified = "";
        String _url = "";
        String _num_performances = "";

        @Override
        public void resume(BA ba, Object[] result) throws Exception{

            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;

                    case 0:
                        this.state = 1;
                        Common.WaitFor("complete", ba, this, this.parent._read_public_api(parent._duongdanuser));
                        this.state = 1;
                        return;
                    case 1:
                        this.state = -1;
                        _result = (Map) result[0];
                        // This runs before the null check, so a profile left by an earlier call is
                        // discarded even when this fetch fails.
                        parent._map1nguoi.Initialize();
                        // A failed request completes with null: _map1nguoi stays empty.
                        if (_result == null) break;
                        _root = new Map();
                        _root = _result;
                        // These values stay in this state object; callers see only the whole map
                        // assigned to _map1nguoi below.
                        _account_id = (int) (BA.ObjectToNumber(_root.Get((Object)("account_id"))));
                        _followers = BA.ObjectToString(_root.Get((Object)("followers")));
                        _followees = BA.ObjectToString(_root.Get((Object)("followees")));
                        _is_vip = BA.ObjectToString(_root.Get((Object)("is_vip")));
                        _handle = BA.ObjectToString(_root.Get((Object)("handle")));
                        _pic_url = BA.ObjectToString(_root.Get((Object)("pic_url")));
                        _blurb = BA.ObjectToString(_root.Get((Object)("blurb")));
                        _is_following = BA.ObjectToString(_root.Get((Object)("is_following")));
                        _is_verified = BA.ObjectToString(_root.Get((Object)("is_verified")));
                        _url = BA.ObjectToString(_root.Get((Object)("url")));
                        _num_performances = BA.ObjectToString(_root.Get((Object)("num_performances")));
                        // Assigns the wrapper reference, so _map1nguoi and _result now wrap the
                        // same parsed map.
                        parent._map1nguoi = _result;
                        if (true) break;

                }
            }
        }
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // The sender is recorded for the event that is being raised, and SubNotFound is returned
        // because no sub is handled here, which leaves dispatch to BA.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
