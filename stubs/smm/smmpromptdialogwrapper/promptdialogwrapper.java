// Stand-in for the SMM PromptDialog B4A add-on library (smm.smmpromptdialogwrapper, not served by any registry): typed message dialog.
package smm.smmpromptdialogwrapper;

import android.app.AlertDialog;
import android.content.DialogInterface;

import anywheresoftware.b4a.BA;

/**
 * A message dialog whose icon tells its type (info, help, wrong). The OK (positive) button raises
 * id_PromptClick under the id given to Initialize; the other button only closes the dialog.
 */
@BA.ShortName("PromptDialog")
public class promptdialogwrapper {
    private static final int DIALOG_TYPE_INFO = 0;
    private static final int DIALOG_TYPE_HELP = 1;
    private static final int DIALOG_TYPE_WRONG = 2;

    private BA ba;
    private String eventName;
    private int dialogType = DIALOG_TYPE_INFO;
    private String title = "";
    private String content = "";
    private boolean animationEnable;
    private AlertDialog dialog;

    public void Initialize(BA ba, String id) {
        this.ba = ba;
        this.eventName = id == null ? "" : id.toLowerCase(BA.cul);
    }

    public int getDIALOG_TYPE_INFO() {
        return DIALOG_TYPE_INFO;
    }

    public int getDIALOG_TYPE_HELP() {
        return DIALOG_TYPE_HELP;
    }

    public int getDIALOG_TYPE_WRONG() {
        return DIALOG_TYPE_WRONG;
    }

    public void setDialogType(int type) {
        dialogType = type;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContentText(String text) {
        content = text;
    }

    public void setAnimationEnable(boolean enable) {
        animationEnable = enable;
    }

    /** Shows the dialog; a button whose text is empty is left out. */
    public void Show(String positiveText, String negativeText) {
        AlertDialog.Builder b = new AlertDialog.Builder(ba.context)
                .setTitle(title)
                .setMessage(content)
                .setIcon(icon());
        if (positiveText != null && positiveText.length() > 0) {
            b.setPositiveButton(positiveText, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface d, int which) {
                    if (eventName.length() > 0)
                        ba.raiseEvent(promptdialogwrapper.this, eventName + "_promptclick");
                }
            });
        }
        if (negativeText != null && negativeText.length() > 0) {
            b.setNegativeButton(negativeText, null);
        }
        dialog = b.create();
        if (animationEnable && dialog.getWindow() != null) {
            dialog.getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        }
        dialog.show();
    }

    private int icon() {
        switch (dialogType) {
            case DIALOG_TYPE_HELP:
                return android.R.drawable.ic_menu_help;
            case DIALOG_TYPE_WRONG:
                return android.R.drawable.ic_dialog_alert;
            default:
                return android.R.drawable.ic_dialog_info;
        }
    }
}
