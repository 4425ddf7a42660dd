/*
 * Designer script that scales all views, centres animgeartwo, and stacks lbl_loading under it.
 */
package com.sytatix.audio.sing.video.downloader.forsmule.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_show_media{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("animgeartwo").vw.setLeft((int)((width*0.5)-(((views.get("animgeartwo").vw.getWidth()/2)))));
// Places the view 40·scale above the vertical centre; a height of 1280, scale 1 and a view height
// of 100 give a top of 550.
views.get("animgeartwo").vw.setTop((int)((height*0.5)-(40.0*scale)-((views.get("animgeartwo").vw.getHeight()/2))));
// Uses the top just set, so this line must run after the line above.
views.get("lbl_loading").vw.setTop(views.get("animgeartwo").vw.getTop()+views.get("animgeartwo").vw.getHeight());
}
}
