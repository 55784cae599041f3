// Plain stand-in for the ads SDK's settings binder (the type of MobileAdsSettingManager.binder): start-up calls, AIDL style.
package com.google.android.gms.internal.ads;

import android.os.RemoteException;

import com.google.android.gms.dynamic.ObjectWrapper;

public class SettingManagerBinder {
    private InitializationCompleteCallback initCallback;

    /** Keeps the callback that initialize() tells when start-up is done. */
    public void setInitializationCompleteCallback(InitializationCompleteCallback callback) throws RemoteException {
        this.initCallback = callback;
    }

    /** Sets the adapter creator; the stand-in has no adapters. */
    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {
    }

    /** Starts the SDK; the stand-in is done at once and tells the kept callback. */
    public void initialize() throws RemoteException {
        if (initCallback != null) {
            initCallback.onInitializationComplete();
        }
    }

    /** Passes an app setting; the stand-in keeps nothing. */
    public void fetchAppSettings(Object appId, ObjectWrapper<?> context) throws RemoteException {
    }
}
