/*
 * Designer script that scales every view in this layout by a 0.3 scale rate and makes no other
 * changes.
 */
package com.sytatix.audio.sing.video.downloader.forsmule.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_1user_listbaifav{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
}
}
