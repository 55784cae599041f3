// Plain stand-in for the ads SDK's settings binder (the type of lt.c_4): start-up calls, AIDL style.
package c.d.b.b.i.a;

import android.os.RemoteException;

import c.d.b.b.g.b_2;

public class SettingManagerBinder {
    private kt initCallback;

    /** Keeps the callback that b() tells when start-up is done. */
    public void x2(kt callback) throws RemoteException {
        this.initCallback = callback;
    }

    /** Sets the adapter creator; the stand-in has no adapters. */
    public void N3(b50 adapterCreator) throws RemoteException {
    }

    /** Starts the SDK; the stand-in is done at once and tells the kept callback. */
    public void b() throws RemoteException {
        if (initCallback != null) {
            initCallback.a();
        }
    }

    /** Passes an app setting; the stand-in keeps nothing. */
    public void k2(Object appId, b_2<?> context) throws RemoteException {
    }
}
