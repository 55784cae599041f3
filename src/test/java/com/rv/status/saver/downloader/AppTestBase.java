/*
 * Tests build their state through these helpers: files written under the emulated external
 * storage, the app launched through AppStart, and started intents turned into built activities.
 * Helpers idle the main looper where a click or build leaves work posted, and resetAppState runs
 * after every test so statics changed by one test do not leak into the next.
 */
package com.rv.status.saver.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.view.View;

import app.session.LastAdTimePrefs;
import app.status.util.StatusUtils;

import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * Shared steps of the tests: files on the emulated storage, the app's start, the next screen, and
 * the app's static settings put back after each test (they outlive a test in Robolectric).
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {

    public static File statuses(String folder) {
        // The .Statuses folder under Android/media for the given app folder, e.g.
        // com.whatsapp/WhatsApp.
        return new File(Environment.getExternalStorageDirectory(), "Android/media/" + folder + "/Media/.Statuses");
    }

    public static File statusFile(String name) throws IOException {
        return write(new File(statuses("com.whatsapp/WhatsApp"), name));
    }

    public static File savedFile(String name) throws IOException {
        return write(new File(Environment.getExternalStorageDirectory(), "StatusRVDownload/" + name));
    }

    public static File write(File file) throws IOException {
        // Creates missing folders first; each file holds its own name's bytes, so it is never
        // empty and files differ by content.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(file.getName().getBytes());
        }
        return file;
    }

    public static MainActivity launchMain() throws Exception {
        return (MainActivity) AppStart.launch();
    }

    /** Builds and shows the activity that the given one started last. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T next(Activity from) throws Exception {
        // Consumes the next started intent that has a component; with none left, getComponent
        // fails.
        Intent intent = AppStart.nextScreen(from);
        Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
        // The unchecked cast takes the caller's T on trust; a class that does not match fails at
        // the caller's assignment.
        T activity = (T) Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Installs an app with one activity that answers the filter. */
    public static ComponentName install(Activity activity, String packageName, String activityName, IntentFilter filter) {
        // Registers the package, its activity and the filter, so intents matching the filter
        // resolve to this component.
        ShadowPackageManager pm = shadowOf(activity.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        pm.installPackage(info);
        ComponentName component = new ComponentName(packageName, activityName);
        pm.addActivityIfNotPresent(component);
        pm.addIntentFilterForActivity(component, filter);
        return component;
    }

    public static void idle() {
        ShadowLooper.idleMainLooper();
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    public static boolean shown(View view) {
        return view.getVisibility() == View.VISIBLE;
    }

    @After
    public void resetAppState() {
        // Nulled so no test reads a store left from an earlier application; the values below are
        // the ones the tests start from.
        LastAdTimePrefs.preferenceStore = null;
        StatusUtils.isDebugMode = false;
        StatusUtils.isLoaded = false;
        StatusUtils.counter = 0;
        StatusUtils.minAdHeight = 50;
        StatusUtils.networkCheckEnabled = true;
        StatusUtils.bannerAdUnitId = "YOUR_BANNER_AD_UNIT_ID";
        StatusUtils.interstitialAdUnitId = "YOUR_INTERSTITIAL_AD_UNIT_ID";
        StatusUtils.baseUrl = "https://156.live.qureka.com";
        StatusUtils.appMode = "a";
        StatusUtils.whatsAppName = "WhatsApp";
        System.clearProperty("remote.config.file");
    }
}
