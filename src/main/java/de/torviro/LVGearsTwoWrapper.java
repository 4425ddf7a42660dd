/*
 * Draws two gear outlines in white strokes and turns them through a ValueAnimator. The wrapper
 * creates the GearsView in _initialize and, for the designer, swaps it in for the base panel.
 * startAnim starts the animator, whose updates store the angle and redraw the view, and detaching
 * the view cancels the animator.
 */
package de.torviro;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.View;
import android.view.animation.LinearInterpolator;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.collections.Map;

/**
 * Loading view of two meshing gears that turn while the animation runs. Designer custom view:
 * it takes the place of the designer's base panel.
 */
@BA.ShortName("LVGearsTwo")
public class LVGearsTwoWrapper extends ViewWrapper<LVGearsTwoWrapper.GearsView> implements Common.DesignerCustomView {

	@Override
	@BA.Hide
	public void _initialize(BA ba, Object callback, String eventName) {
		// The view must exist before innerInitialize registers it under eventName.
		setObject(new GearsView(ba.context));
		super.innerInitialize(ba, eventName, true);
	}

	@Override
	public void DesignerCreateView(PanelWrapper base, LabelWrapper lbl, Map props) {
		CustomViewWrapper.replaceBaseWithView2(base, getObject());
	}

	/** Starts turning the gears; they turn until the view is gone. */
	public void startAnim() {
		getObject().start();
	}

	@BA.Hide
	public static class GearsView extends View {
		private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		private float angle;
		private ValueAnimator animator;

		public GearsView(Context context) {
			super(context);
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.STROKE);
		}

		void start() {
			// A running animator is kept, so repeated calls don't stack animators; after a cancel,
			// a new one is made.
			if (animator != null && animator.isRunning()) return;
			// One full turn of 360 degrees every 1500 ms, repeated without end at constant speed.
			animator = ValueAnimator.ofFloat(0, 360);
			animator.setDuration(1500);
			animator.setRepeatCount(ValueAnimator.INFINITE);
			animator.setInterpolator(new LinearInterpolator());
			animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
				public void onAnimationUpdate(ValueAnimator a) {
					angle = (Float) a.getAnimatedValue();
					invalidate();
				}
			});
			animator.start();
		}

		@Override
		protected void onDetachedFromWindow() {
			super.onDetachedFromWindow();
			// Stops the updates so a removed view is no longer redrawn; start can later create a
			// fresh animator.
			if (animator != null) animator.cancel();
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// Sized by the shorter side. For a 200x100 view: size 100, r 25, stroke 2.5, gear
			// centres at x 76.25 and 123.75, y 50.
			float size = Math.min(getWidth(), getHeight());
			if (size <= 0) return;
			float r = size / 4f;
			paint.setStrokeWidth(size / 40f);
			// Two gears of 8 teeth side by side, turning opposite ways.
			drawGear(canvas, getWidth() / 2f - r * 0.95f, getHeight() / 2f, r, angle);
			// Teeth are 45 degrees apart, so the 22.5 offset puts this gear's teeth between the
			// other gear's teeth where the two meet.
			drawGear(canvas, getWidth() / 2f + r * 0.95f, getHeight() / 2f, r, -angle + 22.5f);
		}

		private void drawGear(Canvas canvas, float cx, float cy, float r, float deg) {
			// save and restore undo all nine rotations, so the next gear starts unrotated.
			canvas.save();
			canvas.rotate(deg, cx, cy);
			canvas.drawCircle(cx, cy, r * 0.75f, paint);
			canvas.drawCircle(cx, cy, r * 0.3f, paint);
			for (int i = 0; i < 8; i++) {
				// Draws a tooth at the top, from the rim at 0.75 r out to r; rotating 45 degrees
				// each time places eight teeth round the circle.
				canvas.drawLine(cx, cy - r * 0.75f, cx, cy - r, paint);
				canvas.rotate(45, cx, cy);
			}
			canvas.restore();
		}
	}
}
