// Stand-in for the CustomProgressDialog B4A add-on library (njdude.custom.progressdialog, not served by any registry): loading dialog.
package njdude.custom.progressdialog;

import android.app.Dialog;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.BounceInterpolator;
import android.view.animation.ScaleAnimation;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ActivityWrapper;

/**
 * A loading dialog: a spinner and a line of text on a rounded panel. _show puts it up with a
 * text, _hide takes it down, _isshow tells whether it is up.
 */
@BA.ShortName("customprogressdialog")
public class customprogressdialog {
    public boolean _isshow = false;

    private Dialog dialog;
    private LinearLayout panel;
    private TextView text;
    private String animation = "";

    /**
     * Width and Height in pixels (-1: wrap the content), Radius of the corners in pixels (-1: 8dip),
     * Title shown above the spinner ("" for none), FontFile a font in the assets ("" for the default),
     * BackColor of the panel, ProgressColor of the spinner, Animation on show ("Bounce" or ""),
     * Cancelable by Back.
     */
    public String _initialize(BA ba, ActivityWrapper activity, int Width, double Height, double Radius,
                              String Title, String FontFile, int BackColor, int ProgressColor,
                              String Animation, boolean Cancelable) {
        this.animation = Animation == null ? "" : Animation;
        float dp = ba.context.getResources().getDisplayMetrics().density;
        int pad = (int) (16 * dp);
        dialog = new Dialog(ba.context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(Cancelable);
        dialog.setCanceledOnTouchOutside(false);

        panel = new LinearLayout(ba.context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setGravity(Gravity.CENTER);
        panel.setPadding(pad, pad, pad, pad);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(BackColor);
        bg.setCornerRadius(Radius >= 0 ? (float) Radius : 8 * dp);
        panel.setBackground(bg);

        Typeface face = Typeface.DEFAULT;
        if (FontFile != null && FontFile.length() > 0)
            face = Typeface.createFromAsset(ba.context.getAssets(), FontFile);
        if (Title != null && Title.length() > 0) {
            TextView t = new TextView(ba.context);
            t.setText(Title);
            t.setTypeface(face, Typeface.BOLD);
            t.setTextColor(Color.WHITE);
            t.setGravity(Gravity.CENTER);
            panel.addView(t);
        }
        ProgressBar spinner = new ProgressBar(ba.context);
        spinner.setIndeterminate(true);
        spinner.setIndeterminateTintList(ColorStateList.valueOf(ProgressColor));
        panel.addView(spinner);
        text = new TextView(ba.context);
        text.setTypeface(face);
        text.setGravity(Gravity.CENTER);
        text.setPadding(0, pad / 2, 0, 0);
        panel.addView(text);

        int w = Width > 0 ? Width : ViewGroup.LayoutParams.WRAP_CONTENT;
        int h = Height > 0 ? (int) Height : ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.setContentView(panel, new ViewGroup.LayoutParams(w, h));
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.getWindow().setLayout(w, h);
        dialog.setOnDismissListener(new android.content.DialogInterface.OnDismissListener() {
            public void onDismiss(android.content.DialogInterface d) {
                _isshow = false;
            }
        });
        return "";
    }

    /** Shows the dialog with Text in TextColor (or changes the text while it is shown). */
    public String _show(String Text, int TextColor) {
        text.setText(Text);
        text.setTextColor(TextColor);
        if (!dialog.isShowing()) {
            dialog.show();
            if (animation.equalsIgnoreCase("bounce")) {
                ScaleAnimation a = new ScaleAnimation(0.3f, 1f, 0.3f, 1f,
                        ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
                a.setDuration(600);
                a.setInterpolator(new BounceInterpolator());
                panel.startAnimation(a);
            }
        }
        _isshow = true;
        return "";
    }

    public String _hide() {
        if (dialog != null && dialog.isShowing())
            dialog.dismiss();
        _isshow = false;
        return "";
    }
}
