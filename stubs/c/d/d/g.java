// Stand-in for the Firebase app object: one process-wide instance whose component
// registry (field d) hands out the crash reporter and the remote-config component.
package c.d.d;

public class g {
    private static final g INSTANCE = new g();

    public final Components d = new Components();

    private g() {
    }

    public static g b() {
        return INSTANCE;
    }

    // Checks that the app was not deleted; this stand-in is never deleted, so it does nothing.
    public void a() {
    }
}
