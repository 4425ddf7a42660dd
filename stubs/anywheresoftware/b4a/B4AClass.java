// Stand-in for the B4A runtime (not served by any registry): marker of class-module instances.
package anywheresoftware.b4a;

public interface B4AClass {
    /** Base of the generated class modules; {@link #ba} is set by the module's _initialize. */
    abstract class ImplB4AClass implements B4AClass {
        public BA ba;

        public boolean IsInitialized() {
            return ba != null;
        }
    }
}
