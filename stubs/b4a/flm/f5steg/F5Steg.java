// Stand-in for the F5Steg B4A add-on library (b4a.flm.f5steg, not served by any registry): decodes nothing.
package b4a.flm.f5steg;

import anywheresoftware.b4a.BA;

/**
 * The real library extracts data hidden in a JPEG. This stand-in extracts nothing: it reports an
 * empty result, so checks that compare the hidden data stay in force.
 */
@BA.ShortName("F5Steg")
public class F5Steg {

    /** Raises name_ArrayExtracted (byte[]) with no bytes, from the main thread. */
    public void ExtractToArray(BA ba, String path, String name) {
        ba.raiseEventFromDifferentThread(this, null, 0, name.toLowerCase(BA.cul) + "_arrayextracted", false,
                new Object[] {new byte[0]});
    }
}
