// Stand-in for the B4A runtime (not served by any registry): phone utilities.
package anywheresoftware.b4a.phone;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Arrays;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Phone {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static void SendBroadcastIntent(Intent intent) {
        BA.applicationContext.sendBroadcast(intent);
    }

    /** Hides the soft keyboard of the activity's window (activity: the module's ActivityWrapper, a view). */
    public static void HideKeyboard(AbsObjectWrapper<?> activity) {
        View v = (View) activity.getObject();
        InputMethodManager imm = (InputMethodManager) v.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null)
            imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
    }

    /**
     * Runs a command line (split on spaces; the callers pass no separate args), waits for it,
     * appends its output and error text to the builders and returns the exit code.
     */
    public static int Shell(String command, String[] args, StringBuilder stdOut, StringBuilder stdErr)
            throws IOException, InterruptedException {
        java.util.List<String> cmd = Arrays.asList(command.trim().split("\\s+"));
        java.io.File outFile = java.io.File.createTempFile("shell", ".out");
        java.io.File errFile = java.io.File.createTempFile("shell", ".err");
        try {
            Process p = new ProcessBuilder(cmd).redirectOutput(outFile).redirectError(errFile).start();
            p.getOutputStream().close();
            int code = p.waitFor();
            stdOut.append(new String(Files.readAllBytes(outFile.toPath()), StandardCharsets.UTF_8));
            stdErr.append(new String(Files.readAllBytes(errFile.toPath()), StandardCharsets.UTF_8));
            return code;
        } finally {
            outFile.delete();
            errFile.delete();
        }
    }

    public static class PhoneIntents {
        /** A VIEW intent for the url. */
        public static Intent OpenBrowser(String url) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        }
    }
}
