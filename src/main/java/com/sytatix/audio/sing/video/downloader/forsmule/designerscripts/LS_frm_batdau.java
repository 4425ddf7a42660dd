/*
 * Designer script that scales all views, then centres both buttons horizontally.
 */
package com.sytatix.audio.sing.video.downloader.forsmule.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_batdau{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// left = width/2 − view width/2; a width of 720 and a button width of 200 give a left of 260.
views.get("cmd_download_now").vw.setLeft((int)((width*0.5)-(((views.get("cmd_download_now").vw.getWidth()/2)))));
views.get("cmd_open_app").vw.setLeft((int)((width*0.5)-(((views.get("cmd_open_app").vw.getWidth()/2)))));
}
}
