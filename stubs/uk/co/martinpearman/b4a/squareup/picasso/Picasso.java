// Stand-in for the B4A Picasso add-on library (uk.co.martinpearman.b4a.squareup.picasso, not served by any registry): wraps the served Picasso 2.5.2.
package uk.co.martinpearman.b4a.squareup.picasso;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

/** The shared com.squareup.picasso.Picasso instance. */
@BA.ShortName("Picasso")
public class Picasso extends AbsObjectWrapper<com.squareup.picasso.Picasso> {

    public void Initialize(BA ba) {
        setObject(com.squareup.picasso.Picasso.with(ba.context));
    }
}
