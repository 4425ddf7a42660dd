// Stand-in for the B4A FloatLabeledEditText library (not served by any registry): a one-line EditText with a hint, raising EnterPressed.
package anywheresoftware.b4a.objects;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import anywheresoftware.b4a.BA;

/**
 * A plain single-line EditText in this stub. The library's view also floats its hint as a label
 * above the text once typing starts.
 */
public class FloatLabeledEditTextWrapper extends TextViewWrapper<EditText> {
	@Override
	public void innerInitialize(final BA ba, String eventName, boolean keepOldObject) {
		if (!keepOldObject) {
			EditText et = new EditText(ba.context);
			et.setSingleLine(true);
			et.setImeOptions(EditorInfo.IME_ACTION_DONE);
			setObject(et);
		}
		super.innerInitialize(ba, eventName, true);
		if (this.eventName.length() > 0)
			getObject().setOnEditorActionListener(new TextView.OnEditorActionListener() {
				public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
					if (actionId == EditorInfo.IME_ACTION_DONE || event != null
							&& event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN)
						ba.raiseEventFromUI(v, FloatLabeledEditTextWrapper.this.eventName + "_enterpressed");
					return false;
				}
			});
	}
}
