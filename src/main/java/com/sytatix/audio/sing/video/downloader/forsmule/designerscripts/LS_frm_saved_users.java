/*
 * Designer script that scales all views, then centres cmd_add_users horizontally in the layout's
 * width.
 */
package com.sytatix.audio.sing.video.downloader.forsmule.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_saved_users{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
// With a width of 720 and a button width of 300, left = 360 − 150 = 210.
views.get("cmd_add_users").vw.setLeft((int)((0.5*width)-(((views.get("cmd_add_users").vw.getWidth()/2)))));
}
}
