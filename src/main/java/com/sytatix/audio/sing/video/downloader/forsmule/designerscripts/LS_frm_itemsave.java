/*
 * Designer script that scales all views, then makes imganhnho a square spanning the full width
 * less 2·scale margins and puts lbltieudenho below it.
 */
package com.sytatix.audio.sing.video.downloader.forsmule.designerscripts;

import anywheresoftware.b4a.keywords.LayoutBuilder;

import java.util.LinkedHashMap;

public class LS_frm_itemsave{

public static void LS_general(LinkedHashMap<String, LayoutBuilder.ViewWrapperAndAnchor> views, int width, int height, float scale) {
LayoutBuilder.setScaleRate(0.3);
LayoutBuilder.scaleAll(views);
views.get("imganhnho").vw.setWidth((int)((1.0*width)-(4.0*scale)));
views.get("imganhnho").vw.setLeft((int)(2.0*scale));
// The height is set from the width just assigned, which keeps the image square.
views.get("imganhnho").vw.setHeight(views.get("imganhnho").vw.getWidth());
views.get("lbltieudenho").vw.setTop(views.get("imganhnho").vw.getTop()+views.get("imganhnho").vw.getHeight());
}
}
