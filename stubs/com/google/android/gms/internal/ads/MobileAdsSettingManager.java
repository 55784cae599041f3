// Plain stand-in for the ads SDK's settings manager: the start-up state that AppClass drives.
package com.google.android.gms.internal.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.util.ArrayList;

public class MobileAdsSettingManager {
    private static MobileAdsSettingManager instance;

    /** Listeners waiting for start-up to finish. */
    public final ArrayList<OnInitializationCompleteListener> listeners = new ArrayList<>();
    /** Lock for listeners, isInitializing, isInitialized and initializationStatus. */
    public final Object lock = new Object();
    /** The settings binder; made by ensureBinder(Context). */
    public SettingManagerBinder binder;
    /** Start-up is running. */
    public boolean isInitializing;
    /** Start-up has finished. */
    public boolean isInitialized;
    /** The status once start-up has finished. */
    public InitializationStatus initializationStatus;

    public static synchronized MobileAdsSettingManager getInstance() {
        if (instance == null) {
            instance = new MobileAdsSettingManager();
        }
        return instance;
    }

    /** The SDK version string. */
    public String getVersionString() {
        return "stand-in-1";
    }

    /** The start-up status; null until start-up has finished. */
    public InitializationStatus getInitializationStatus() {
        synchronized (lock) {
            return initializationStatus;
        }
    }

    /** Makes the settings binder if there is none yet. */
    public void ensureBinder(Context context) {
        if (binder == null) {
            binder = new SettingManagerBinder();
        }
    }

    /**
     * Marks start-up finished, then tells every queued listener the status and empties the queue.
     */
    void finishInitialization() {
        ArrayList<OnInitializationCompleteListener> waiting;
        InitializationStatus status;
        synchronized (lock) {
            isInitializing = false;
            isInitialized = true;
            if (initializationStatus == null) {
                initializationStatus = new SettingManagerInitializationStatus(this);
            }
            status = initializationStatus;
            waiting = new ArrayList<>(listeners);
            listeners.clear();
        }
        for (OnInitializationCompleteListener listener : waiting) {
            listener.onInitializationComplete(status);
        }
    }
}
