// Stand-in for the NotificationBuilder B4A add-on library (barxdroid.NotificationBuilder, not served by any registry): Android notifications.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** Builds an Android notification (the object is the Notification.Builder) and posts or cancels it. */
@BA.ShortName("NotificationBuilder")
public class NotificationBuilder extends AbsObjectWrapper<Notification.Builder> {
    private Context context;
    private int defaults;

    @SuppressWarnings("deprecation")
    public void Initialize(BA ba) {
        context = ba.context;
        defaults = 0;
        setObject(new Notification.Builder(context));
    }

    /** The icon is a drawable of the app, named without extension (e.g. "icon"). */
    public void setSmallIcon(String drawableName) {
        int id = context.getResources().getIdentifier(drawableName, "drawable", context.getPackageName());
        getObject().setSmallIcon(id);
    }

    /** The activity (a module's class, or a class name) that a tap on the notification opens. */
    public void setActivity(BA ba, Object activity) throws ClassNotFoundException {
        Class<?> cls = activity instanceof Class ? (Class<?>) activity : Class.forName(String.valueOf(activity));
        Intent intent = new Intent(context, cls);
        intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        getObject().setContentIntent(PendingIntent.getActivity(context, 0, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
    }

    public void setContentTitle(String title) {
        getObject().setContentTitle(title);
    }

    public void setContentText(String text) {
        getObject().setContentText(text);
    }

    public void setOnGoingEvent(boolean ongoing) {
        getObject().setOngoing(ongoing);
    }

    public void setDefaultSound(boolean on) {
        setDefault(Notification.DEFAULT_SOUND, on);
    }

    public void setDefaultLight(boolean on) {
        setDefault(Notification.DEFAULT_LIGHTS, on);
    }

    public void setDefaultVibrate(boolean on) {
        setDefault(Notification.DEFAULT_VIBRATE, on);
    }

    @SuppressWarnings("deprecation")
    private void setDefault(int flag, boolean on) {
        defaults = on ? defaults | flag : defaults & ~flag;
        getObject().setDefaults(defaults);
    }

    /** Builds the notification and shows it under id (a later Notify with the same id replaces it). */
    public void Notify(BA ba, int id) {
        manager().notify(id, getObject().build());
    }

    public void Cancel(BA ba, int id) {
        manager().cancel(id);
    }

    private NotificationManager manager() {
        return (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
