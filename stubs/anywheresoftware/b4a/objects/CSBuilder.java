// Stand-in for the B4A runtime (not served by any registry): CSBuilder, rich text built from nested spans.
package anywheresoftware.b4a.objects;

import android.graphics.Typeface;
import android.text.Layout;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.MetricAffectingSpan;
import android.text.style.TypefaceSpan;

import java.util.ArrayList;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Each style call opens a span at the current end; Pop closes the last one at the current end, PopAll closes all. */
public class CSBuilder extends AbsObjectWrapper<SpannableStringBuilder> {
	private final ArrayList<Object> spans = new ArrayList<Object>();
	private final ArrayList<Integer> starts = new ArrayList<Integer>();

	public CSBuilder Initialize() {
		setObject(new SpannableStringBuilder());
		spans.clear();
		starts.clear();
		return this;
	}

	private CSBuilder open(Object span) {
		spans.add(span);
		starts.add(getObject().length());
		return this;
	}

	public CSBuilder Append(CharSequence text) {
		getObject().append(text);
		return this;
	}

	public CSBuilder Color(int color) {
		return open(new ForegroundColorSpan(color));
	}

	public CSBuilder Typeface(Typeface typeface) {
		return open(new TypefaceSpan(typeface));
	}

	public CSBuilder Alignment(Layout.Alignment alignment) {
		return open(new AlignmentSpan.Standard(alignment));
	}

	/** Moves the text up by the given number of pixels (down when negative). */
	public CSBuilder VerticalAlign(final int shift) {
		return open(new MetricAffectingSpan() {
			@Override
			public void updateMeasureState(TextPaint p) {
				p.baselineShift -= shift;
			}

			@Override
			public void updateDrawState(TextPaint p) {
				p.baselineShift -= shift;
			}
		});
	}

	public CSBuilder Pop() {
		int i = spans.size() - 1;
		Object span = spans.remove(i);
		int start = starts.remove(i);
		if (start < getObject().length())
			getObject().setSpan(span, start, getObject().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
		return this;
	}

	public CSBuilder PopAll() {
		while (!spans.isEmpty())
			Pop();
		return this;
	}
}
