package com.rv.status.saver.downloader;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import app.session.LastAdTimePrefs;
import app.status.util.PreferenceStore;

import c.d.b.b.c.a_2;
import c.d.b.b.i.a.b50;
import c.d.b.b.i.a.it;
import c.d.b.b.i.a.jt;
import c.d.b.b.i.a.kt;
import c.d.b.b.i.a.lt;
import c.d.b.b.i.a.nu;
import c.d.b.b.i.a.re0;
import c.d.b.b.i.a.uq;
import c.d.b.b.i.a.wu;
import c.d.b.b.i.a.x40;
import c.d.d.g;
import c.d.d.m.i;
import c.e.h2;

import java.util.Objects;

/**
 * Sets the static appContext first so code reading it later in this process gets the application
 * context rather than an activity context.
 */
public class AppClass extends Application {
    public static Context appContext;

    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        g firebaseApp = g.b();
        firebaseApp.a();
        // Fails start-up with the given message when the FirebaseCrashlytics component cannot be
        // looked up.
        Objects.requireNonNull(firebaseApp.d.a(i.class), "FirebaseCrashlytics component is not present.");
        // LastAdTimePrefs.preferenceStore may be assigned only once per process; a second assignment
        // throws instead of replacing the existing PreferenceStore.
        if (LastAdTimePrefs.preferenceStore != null) {
            throw new RuntimeException("Prefs has already been instantiated");
        }
        LastAdTimePrefs.preferenceStore = new PreferenceStore(this);
        c.d.b.b.a.v.c_2 listener = status -> {
        };
        // Mobile Ads SDK initialization
        lt settingManager = lt.a();
        // Flags d and e are read and written only under the lock on settingManager.b, so only one
        // caller reaches the full setup branch.
        synchronized (settingManager.b) {
            if (settingManager.d) {
                lt.a().a.add(listener);
            } else if (settingManager.e) {
                settingManager.c();
            } else {
                // d is set before setup runs, so any later call only queues its listener and the
                // setup is not repeated.
                settingManager.d = true;
                lt.a().a.add(listener);
                try {
                    if (x40.b == null) {
                        x40.b = new x40();
                    }
                    x40.b.a(this, null);
                    settingManager.d(this);
                    settingManager.c_4.x2(new kt(settingManager));
                    settingManager.c_4.N3(new b50());
                    settingManager.c_4.b();
                    settingManager.c_4.k2(null, new c.d.b.b.g.b_2<>(null));
                    wu.a(this);
                    nu<Boolean> initFlag = wu.j3;
                    // Only when the wu.j3 flag is false and b() does not end in "0" is the
                    // listener notified through a task posted to re0.b.
                    if (!uq.d.c.a(initFlag).booleanValue() && !settingManager.b().endsWith("0")) {
                        a_2.G2("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        settingManager.g = new jt(settingManager);
                        re0.b.post(new it(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    // The failure is logged and start-up continues; d stays true, so later calls
                    // still only queue their listener.
                    a_2.N2("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // OneSignal initialization with ids from the manifest meta-data
        h2.g builder = new h2.g(this, null);
        builder.e = h2.n.Notification;
        builder.d = true;
        h2.I = builder;
        Context context = builder.a;
        // The builder gives up its context here; the local copy is used for the rest of the setup.
        builder.a = null;
        try {
            // 128 is PackageManager.GET_META_DATA; without it metaData is null.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // Values longer than 4 characters lose their first 4, e.g. "abcd12345" becomes
            // "12345"; null or shorter values pass through unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            h2.g current = h2.I;
            h2.u(context, senderId, appId, current.b, current.c_4);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

}
