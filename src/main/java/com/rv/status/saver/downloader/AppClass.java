/*
 * Runs process-wide setup when the application starts. In order, it keeps the application context
 * in a static field, confirms Firebase Crashlytics is registered, installs the PreferenceStore
 * behind LastAdTimePrefs, starts Mobile Ads SDK initialization, and then configures OneSignal from
 * the manifest meta-data. A failed Crashlytics check or a second PreferenceStore assignment throws
 * and stops the later steps. Ads and OneSignal failures are only logged or printed, so start-up
 * carries on without them.
 */
package com.rv.status.saver.downloader;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.RemoteException;

import app.session.LastAdTimePrefs;
import app.status.util.PreferenceStore;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.internal.util.client.AdsLogger;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.internal.ads.AdapterCreator;
import com.google.android.gms.internal.ads.InitializationListenerTask;
import com.google.android.gms.internal.ads.SettingManagerInitializationStatus;
import com.google.android.gms.internal.ads.InitializationCompleteCallback;
import com.google.android.gms.internal.ads.MobileAdsSettingManager;
import com.google.android.gms.internal.ads.Flag;
import com.google.android.gms.internal.ads.UiThread;
import com.google.android.gms.internal.ads.ClientSingletonsHolder;
import com.google.android.gms.internal.ads.Flags;
import com.google.android.gms.internal.ads.StartupSingleton;
import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.onesignal.OneSignal;

import java.util.Objects;

public class AppClass extends Application {
    /**
     * Set first in onCreate, so it is null until the Application has been created.
     */
    public static Context appContext;

    public void onCreate() {
        super.onCreate();
        appContext = getApplicationContext();
        FirebaseApp firebaseApp = FirebaseApp.getInstance();
        firebaseApp.checkNotDeleted();
        // checkNotDeleted and requireNonNull both throw on failure, so a deleted FirebaseApp or a
        // missing Crashlytics component aborts onCreate before any later setup runs.
        Objects.requireNonNull(firebaseApp.componentRuntime.get(FirebaseCrashlytics.class), "FirebaseCrashlytics component is not present.");
        // LastAdTimePrefs.preferenceStore may be assigned only once per process; a second assignment
        // throws instead of replacing the existing PreferenceStore.
        if (LastAdTimePrefs.preferenceStore != null) {
            throw new RuntimeException("Prefs has already been instantiated");
        }
        LastAdTimePrefs.preferenceStore = new PreferenceStore(this);
        // A no-op listener: it is only queued or posted, so initialization results are not acted
        // on here.
        OnInitializationCompleteListener listener = status -> {
        };
        // Mobile Ads SDK initialization
        MobileAdsSettingManager settingManager = MobileAdsSettingManager.getInstance();
        // isInitializing and isInitialized are used only under settingManager.lock, so only one
        // caller reaches the full setup branch.
        synchronized (settingManager.lock) {
            if (settingManager.isInitializing) {
                MobileAdsSettingManager.getInstance().listeners.add(listener);
            } else if (settingManager.isInitialized) {
                settingManager.getInitializationStatus();
            } else {
                // isInitializing is set first, so a later call only queues its listener and the
                // setup is not repeated.
                settingManager.isInitializing = true;
                MobileAdsSettingManager.getInstance().listeners.add(listener);
                try {
                    if (StartupSingleton.instance == null) {
                        StartupSingleton.instance = new StartupSingleton();
                    }
                    StartupSingleton.instance.setUp(this, null);
                    // ensureBinder must come before the binder calls below, which all go through
                    // settingManager.binder.
                    settingManager.ensureBinder(this);
                    settingManager.binder.setInitializationCompleteCallback(new InitializationCompleteCallback(settingManager));
                    settingManager.binder.setAdapterCreator(new AdapterCreator());
                    settingManager.binder.initialize();
                    settingManager.binder.fetchAppSettings(null, new ObjectWrapper<>(null));
                    Flags.initialize(this);
                    Flag<Boolean> initFlag = Flags.initializationEnabled;
                    // Only when initializationEnabled is false and the version does not end in "0"
                    // is the listener notified through a task posted to UiThread.handler.
                    if (!ClientSingletonsHolder.singletons.flagReader.get(initFlag).booleanValue() && !settingManager.getVersionString().endsWith("0")) {
                        AdsLogger.info("Google Mobile Ads SDK initialization functionality unavailable for this session. Ad requests can be made at any time.");
                        // In this case a status is built from settingManager directly, and the
                        // listener notification is posted to UiThread.handler, so it runs later on
                        // that handler's thread rather than inside this lock.
                        settingManager.initializationStatus = new SettingManagerInitializationStatus(settingManager);
                        UiThread.handler.post(new InitializationListenerTask(settingManager, listener));
                    }
                } catch (RemoteException e) {
                    // Logged, and start-up continues; isInitializing stays true, so later calls
                    // still only queue their listener.
                    AdsLogger.error("MobileAdsSettingManager initialization failed", e);
                }
            }
        }
        // OneSignal initialization with ids from the manifest meta-data
        OneSignal.Builder builder = new OneSignal.Builder(this, null);
        builder.mDisplayOption = OneSignal.OSInFocusDisplayOption.Notification;
        builder.mUnsubscribeWhenNotificationsAreDisabled = true;
        OneSignal.mInitBuilder = builder;
        // The context is read before mContext is cleared, so init below still receives it; later
        // reads of the builder's mContext see null.
        Context context = builder.mContext;
        builder.mContext = null;
        try {
            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled in; a
            // missing bundle or package makes a call here throw, and the catch below absorbs it.
            Bundle metaData = context.getPackageManager().getApplicationInfo(context.getPackageName(), 128).metaData;
            String projectNumber = metaData.getString("onesignal_google_project_number");
            // A project number longer than four characters loses its first four, so a 12-character
            // value yields its last 8; values of four or fewer characters, and null, are passed
            // unchanged.
            String senderId = projectNumber != null && projectNumber.length() > 4 ? projectNumber.substring(4) : projectNumber;
            String appId = metaData.getString("onesignal_app_id");
            OneSignal.Builder current = OneSignal.mInitBuilder;
            // The handlers come from the builder stored in mInitBuilder, the same builder
            // configured above.
            OneSignal.init(context, senderId, appId, current.mNotificationOpenedHandler, current.mNotificationReceivedHandler);
        } catch (Throwable e) {
            // Catching Throwable means any failure in the OneSignal step, including runtime
            // errors, is only printed, and onCreate returns normally.
            e.printStackTrace();
        }
    }

}
