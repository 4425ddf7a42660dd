// Stand-in for the "id" B4A add-on library (com.maximus.id, not served by any registry): modal list dialog.
package com.maximus.id;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.keywords.constants.DialogResponse;
import anywheresoftware.b4a.objects.collections.List;

@BA.ShortName("id")
public class id {

    /**
     * Shows the items in a modal list dialog and waits. Returns the index of the chosen item, or
     * DialogResponse.CANCEL (negative) when the dialog is closed without a choice or left unanswered.
     */
    public static int InputList1(List Items, String Title, BA ba) {
        final int[] result = {DialogResponse.CANCEL};
        CharSequence[] texts = new CharSequence[Items.getSize()];
        for (int i = 0; i < texts.length; i++)
            texts[i] = BA.ObjectToCharSequence(Items.Get(i));
        Common.modalWait(new AlertDialog.Builder(ba.context)
                .setTitle(Title)
                .setItems(texts, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface d, int which) {
                        result[0] = which;
                    }
                })
                .create());
        return result[0];
    }
}
