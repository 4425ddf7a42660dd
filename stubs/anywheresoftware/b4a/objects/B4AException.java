// Stand-in for the B4A runtime (not served by any registry): the LastException / Application_Error object.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;

/** Wraps the last caught exception. */
public class B4AException extends AbsObjectWrapper<Exception> {
}
