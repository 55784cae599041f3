// Stand-in for the Firebase app object: one process-wide instance whose component
// registry hands out the crash reporter and the remote-config component.
package com.google.firebase;

public class FirebaseApp {
    private static final FirebaseApp INSTANCE = new FirebaseApp();

    public final Components componentRuntime = new Components();

    private FirebaseApp() {
    }

    public static FirebaseApp getInstance() {
        // Never throws; Firebase throws when no default app was initialized.
        return INSTANCE;
    }

    // Checks that the app was not deleted; this stand-in is never deleted, so it does nothing.
    public void checkNotDeleted() {
    }
}
