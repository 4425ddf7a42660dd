/*
 * Designer script that scales all views, then centres cmd_preview horizontally and aligns it to
 * the middle of imgmedia's height.
 */
package com.sytatix.audio.sing.video.downloader.forsmule.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_itemtab{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("cmd_preview").vw.setLeft((int)((0.5*width)-(((views.get("cmd_preview").vw.getWidth()/2)))));
// With imgmedia 400 high and the button 100 high, top = 200 − 50 = 150.
views.get("cmd_preview").vw.setTop((int)((views.get("imgmedia").vw.getHeight()/2.0)-(((views.get("cmd_preview").vw.getHeight()/2.0)))));
}
}
