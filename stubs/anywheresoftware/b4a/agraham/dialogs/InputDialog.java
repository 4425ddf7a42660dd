// Stand-in for the B4A Dialogs library by agraham (anywheresoftware.b4a.agraham.dialogs, not served by any registry): modal text input.
package anywheresoftware.b4a.agraham.dialogs;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.EditText;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;

/**
 * A modal dialog with a message and a text box. Show waits for the answer and returns the
 * DialogResponse of the pressed button (CANCEL when the dialog is closed otherwise, or left
 * unanswered); Input then holds the text that was in the box.
 */
@BA.ShortName("InputDialog")
public class InputDialog {
    private String input = "";
    private String hint = "";

    public String getInput() {
        return input;
    }

    public void setInput(String text) {
        input = text;
    }

    public void setHint(String text) {
        hint = text;
    }

    /** Buttons whose text is empty are left out. Icon may be null. */
    public int Show(String Message, String Title, String Positive, String Cancel, String Negative, BA ba, Bitmap Icon) {
        final int[] result = {DialogResponse.CANCEL};
        final EditText edit = new EditText(ba.context);
        edit.setText(input);
        edit.setHint(hint);
        edit.setSingleLine(true);
        DialogInterface.OnClickListener click = new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface d, int which) {
                result[0] = which; // DialogResponse values are the button ids
                input = edit.getText().toString();
            }
        };
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context).setTitle(Title).setMessage(Message).setView(edit);
        if (Icon != null) b.setIcon(new BitmapDrawable(ba.context.getResources(), Icon));
        if (Positive != null && Positive.length() > 0) b.setPositiveButton(Positive, click);
        if (Cancel != null && Cancel.length() > 0) b.setNeutralButton(Cancel, click);
        if (Negative != null && Negative.length() > 0) b.setNegativeButton(Negative, click);
        Common.modalWait(b.create());
        return result[0];
    }
}
