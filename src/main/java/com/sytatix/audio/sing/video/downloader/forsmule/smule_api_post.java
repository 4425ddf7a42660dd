/*
 * Fetches one performance's metadata from the site's facebook_json endpoint and keeps the results
 * in public string fields that other modules read. A caller sets _id_smule, calls _initialize
 * once, then calls _get_info_song and waits for its result. That call starts a download, suspends
 * until the job finishes, then parses the JSON into the fields and returns "OK", or returns
 * "ERROR" if the download failed. _getidfilename derives a file-name stem from the same id.
 */
package com.sytatix.audio.sing.video.downloader.forsmule;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.B4AClass;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;

import java.lang.reflect.Method;
import java.util.HashMap;

public class smule_api_post extends B4AClass.ImplB4AClass implements BA.SubDelegator {
    /**
     * Static, so it is shared by every instance; the first _initialize loads it by reflection and
     * later instances reuse it.
     */
    private static HashMap<String, Method> htSubs;
    public Common __c = null;
    public String _id_smule = "";
    public String _user_name = "";
    public String _title = "";
    public String _cover_url = "";
    public String _m4a_url = "";
    public String _mp4_url = "";
    public String _typemedia = "";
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
     * Creates this instance's BA only on the first call, so calling _initialize again keeps the
     * same BA but still resets the globals below.
     */
    private void innerInitialize(BA _ba) throws Exception {
        if (ba == null) {
            ba = new anywheresoftware.b4a.BA(_ba, this, htSubs, "com.sytatix.audio.sing.video.downloader.forsmule.smule_api_post");
            if (htSubs == null) {
                ba.loadHtSubs(this.getClass());
                htSubs = ba.htSubs;
            }
        }
        // In shell mode _class_globals is found and run by reflection; otherwise the runtime
        // raises "class_globals", and both paths reach the same reset.
        if (BA.isShellModeRuntimeCheck(ba)) {
            this.getClass().getMethod("_class_globals", smule_api_post.class).invoke(this, new Object[]{null});
        } else {
            ba.raiseEvent2(null, true, "class_globals", false);
        }
    }

    /**
     * Clears all seven result fields, so values from an earlier fetch do not survive a new
     * _initialize.
     */
    public String _class_globals() throws Exception {
        _id_smule = "";
        _user_name = "";
        _title = "";
        _cover_url = "";
        _m4a_url = "";
        _mp4_url = "";
        _typemedia = "";
        return "";
    }

    /**
     * Starts the resumable sub at once; it runs until its first WaitFor and then hands back a
     * wrapper that the caller can wait on for the string result.
     */
    public Common.ResumableSubWrapper _get_info_song() throws Exception {
        ResumableSub_Get_Info_Song rsub = new ResumableSub_Get_Info_Song(this);
        rsub.resume(ba, null);
        return (Common.ResumableSubWrapper) AbsObjectWrapper.ConvertToWrapper(new Common.ResumableSubWrapper(), rsub);
    }

    // Downloads the performance JSON and fills in title, media URLs, type, owner handle and cover.
    public static class ResumableSub_Get_Info_Song extends BA.ResumableSub {
        public ResumableSub_Get_Info_Song(com.sytatix.audio.sing.video.downloader.forsmule.smule_api_post parent) {
            this.parent = parent;
        }

        com.sytatix.audio.sing.video.downloader.forsmule.smule_api_post parent;
        /**
         * Holds the HTTP job across suspensions; it is replaced by the completed job handed back
         * in result[0].
         */
        httpjob _j = null;
        anywheresoftware.b4a.objects.collections.JSONParser _parser = null;
        anywheresoftware.b4a.objects.collections.Map _root = null;
        anywheresoftware.b4a.objects.collections.Map _performance = null;
        anywheresoftware.b4a.objects.StringUtils _stencode = null;
        anywheresoftware.b4a.objects.collections.Map _owner = null;

        @Override
        public void resume(BA ba, Object[] result) throws Exception {

            // Each case runs one step and sets the next state; "break" moves on inside this loop,
            // while "return" suspends or finishes. Success path: 0, 18, 1, 3, 4, 6 or 8, 9, 11 or
            // 13, 14. Failure path: 0, 18, 1, 16.
            while (true) {
                switch (state) {
                    case -1:
                        Common.ReturnFromResumableSub(this, null);
                        return;
                    case 0:
                        state = 1;
                        _j = new httpjob();
                        _j._initialize(ba, "", parent);
                        // _id_smule is appended straight after "/p", so it must already hold the
                        // path part the endpoint expects; an empty id still sends a request.
                        _j._download("https://www.smule.com/p" + parent._id_smule + "/facebook_json");
                        Common.WaitFor("jobdone", ba, this, (Object) (_j));
                        // Resuming after "jobdone" enters state 18, which stores the finished job
                        // before the success test in state 1.
                        state = 18;
                        return;
                    case 1:
                        state = 17;
                        // Only the job's success flag is tested; a successful response that is not
                        // the expected JSON fails later, during parsing or the map casts.
                        if (_j._success) {
                            state = 3;
                        } else {
                            state = 16;
                        }
                        ;
                        break;
                    case 3:
                        state = 4;
                        _parser = new anywheresoftware.b4a.objects.collections.JSONParser();
                        _parser.Initialize(_j._getstring());
                        _root = new anywheresoftware.b4a.objects.collections.Map();
                        _root = _parser.NextObject();
                        _performance = new anywheresoftware.b4a.objects.collections.Map();
                        // The casts assume "performance", and later "owner", are JSON objects; if
                        // either is not an object, the cast throws.
                        _performance.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_root.Get("performance")));
                        parent._title = BA.ObjectToString(_performance.Get("title"));
                        parent._m4a_url = BA.ObjectToString(_performance.Get("media_url"));
                        parent._mp4_url = BA.ObjectToString(_performance.Get("video_media_mp4_url"));
                        _stencode = new anywheresoftware.b4a.objects.StringUtils();
                        break;
                    case 4:
                        state = 9;
                        // A value equal to the text "null" is treated as absent and cleared to
                        // empty. Any other value is URL-encoded as UTF-8 and placed as the url
                        // parameter of the site's redirect address, so the stored URL never holds
                        // the raw media link.
                        if (!parent._m4a_url.equals("null")) {
                            state = 6;
                        } else {
                            state = 8;
                        }
                        ;
                        break;
                    case 6:
                        state = 9;
                        parent._m4a_url = "https://www.smule.com/redir?e=1&url=" + _stencode.EncodeUrl(parent._m4a_url, "UTF8");
                        break;
                    case 8:
                        state = 9;
                        parent._m4a_url = "";
                        break;
                    case 9:
                        state = 14;
                        if (!parent._mp4_url.equals("null")) {
                            state = 11;
                        } else {
                            state = 13;
                        }
                        ;
                        break;
                    case 11:
                        state = 14;
                        // Same rule as the audio URL: the text "null" becomes empty, and anything
                        // else is encoded and wrapped in the redirect address.
                        parent._mp4_url = "https://www.smule.com/redir?e=1&url=" + _stencode.EncodeUrl(parent._mp4_url, "UTF8");
                        break;
                    case 13:
                        state = 14;
                        parent._mp4_url = "";
                        break;
                    case 14:
                        state = 17;
                        // Type, owner handle and cover are copied as they are, with no "null"
                        // check, so a missing key can leave them holding that text.
                        parent._typemedia = BA.ObjectToString(_performance.Get("type"));
                        _owner = new anywheresoftware.b4a.objects.collections.Map();
                        _owner.setObject((anywheresoftware.b4a.objects.collections.Map.MyMap) (_performance.Get("owner")));
                        parent._user_name = BA.ObjectToString(_owner.Get("handle"));
                        parent._cover_url = BA.ObjectToString(_performance.Get("cover_url"));
                        _j._release();
                        // The job is released before returning, and callers waiting on the wrapper
                        // receive "OK".
                        Common.ReturnFromResumableSub(this, "OK");
                        return;
                    case 16:
                        state = 17;
                        _j._release();
                        // The failure path also releases the job and returns "ERROR", and none of
                        // the result fields are touched.
                        Common.ReturnFromResumableSub(this, "ERROR");
                        return;
                    case 17:
                        state = -1;
                        ;
                        _j._release();
                        break;
                    case 18:
                        state = 1;
                        // WaitFor delivers the completed job as the first result element, and it
                        // replaces the local reference.
                        _j = (httpjob) result[0];
                        ;
                        break;
                }
            }
        }
    }

    ;

    /**
     * Empty; the job's completion is consumed by the WaitFor in the resumable sub, not here.
     */
    public void _jobdone(httpjob _j) throws Exception {
    }

    ;

    /**
     * Removes every slash from the id, for example "123/abc" becomes "123abc", so the result can
     * serve as one path segment.
     */
    public String _getidfilename() throws Exception {
        return _id_smule.replace("/", "");
    }

    /**
     * Must run before _get_info_song, because the fetch uses the BA created here.
     */
    public String _initialize(BA ba) throws Exception {
        innerInitialize(ba);
        return "";
    }

    @Override
    public Object callSub(String sub, Object sender, Object[] args) throws Exception {
        // Records the sender and reports every name as not found, so this class dispatches no sub
        // by name itself.
        BA.senderHolder.set(sender);
        return BA.SubDelegator.SubNotFound;
    }
}
