// Stand-in for the B4A runtime (not served by any registry): wrapper of any View.
package anywheresoftware.b4a.objects;

import android.view.View;

public class ConcreteViewWrapper extends ViewWrapper<View> {
}
