// Stand-in for appcompat-v7's AppCompatActivity (not served by any registry): a plain android.app.Activity.
package android.support.v7.app;

/** The app's main activity extends this; it needs nothing beyond android.app.Activity. */
public class AppCompatActivity extends android.app.Activity {
}
