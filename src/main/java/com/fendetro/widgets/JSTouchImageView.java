package com.fendetro.widgets;

import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

import com.ortiz.touch.TouchImageView;

/**
 * One zoomable TouchImageView (pinch to zoom, drag to pan), a designer custom view that replaces
 * its base panel.
 */
@BA.ShortName("JSTouchImageView")
public class JSTouchImageView extends ViewWrapper<TouchImageView> implements Common.DesignerCustomView {

	@Override
	public void DesignerCreateView(final PanelWrapper base, final LabelWrapper props, final Map designerMap) {
		// Swaps the designer base panel for the image view, which _initialize made.
		CustomViewWrapper.replaceBaseWithView2(base, getObjectOrNull());
	}

	@Override
	@BA.Hide
	public void _initialize(final BA ba, final Object viewTag, final String eventName) {
		try {
			TouchImageView img = new TouchImageView(ba.context);
			img.setScaleType(ImageView.ScaleType.FIT_CENTER);
			setObject(img);
			super.innerInitialize(ba, eventName, true);
		}
		catch (Exception e) {
			BA.LogError(e.getMessage());
		}
	}
}
