/*
 * launch is shared with the other tests: it sends a sticky connected broadcast, resolves and
 * builds the launcher activity, answers its storage request, advances the clock two seconds and
 * builds whichever screen the splash started. nextScreen and answerPermission are the helpers the
 * tests reuse to follow started intents and to deliver permission results; start only prints and
 * draws the outcome.
 */
package com.rv.status.saver.downloader;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.concurrent.TimeUnit;

/**
 * Starts the app in Robolectric the way Android does (README: mvn -q test -Dtest=AppStart): the
 * Application from the manifest, then the launcher activity; the user allows the storage
 * permission, the clock runs past the splash, and the screen then showing is printed and saved as
 * target/app-start.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    @Test
    public void start() throws Exception {
        Activity screen = launch();
        System.out.println("Screen: " + screen.getClass().getSimpleName());
        printTexts(screen.getWindow().getDecorView());
        View root = screen.getWindow().getDecorView();
        // The bitmap takes the decor view's laid-out size, so setup must already have measured and
        // laid out the screen.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/app-start.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Saved " + png.getAbsolutePath());
    }

    /** Launches the app from its launcher entry and returns the activity shown after the splash. */
    public static Activity launch() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Android delivers the sticky connectivity broadcast to every receiver that registers for it.
        app.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)
                .putExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false));
        Intent main = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName());
        // The first activity answering MAIN with LAUNCHER in this package is used; with none,
        // get(0) throws.
        ResolveInfo launcher = app.getPackageManager().queryIntentActivities(main, 0).get(0);
        main.setClassName(app, launcher.activityInfo.name);
        Activity splash = Robolectric.buildActivity(Class.forName(launcher.activityInfo.name).asSubclass(Activity.class), main).setup().get();
        // Runs what the splash posted to the main looper before its permission request is read.
        ShadowLooper.idleMainLooper();
        String asked = shadowOf(splash).getLastRequestedPermission() == null ? null
                : shadowOf(splash).getLastRequestedPermission().requestedPermissions[0];
        // Only a storage request as first permission is granted and answered; any other request,
        // or none, is left unanswered.
        if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(asked)) {
            shadowOf(app).grantPermissions(asked);
            answerPermission(splash, PackageManager.PERMISSION_GRANTED);
        }
        // Moving the clock two seconds runs the delayed step off the splash; the intent found next
        // must name a component or getComponent fails.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = nextScreen(splash);
        Activity screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        ShadowLooper.idleMainLooper();
        return screen;
    }

    /** The next screen of the app that the activity started (system screens are passed over). */
    public static Intent nextScreen(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents without a component, such as a chooser or another implicit intent, are skipped;
        // each call removes what it reads from the queue, and null means none is left.
        while (next != null && next.getComponent() == null) {
            next = shadowOf(activity).getNextStartedActivity();
        }
        return next;
    }

    /** Delivers the user's answer to the activity's last permission request, as Android does. */
    public static void answerPermission(Activity activity, int result) {
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // Every requested permission gets the same result, e.g. two names and GRANTED give two
        // GRANTED entries.
        int[] results = new int[request.requestedPermissions.length];
        Arrays.fill(results, result);
        Intent answer = new Intent()
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES", request.requestedPermissions)
                .putExtra("android.content.pm.extra.REQUEST_PERMISSIONS_RESULTS", results);
        // The who prefix and the two extras are what Activity reads when it turns a dispatched
        // result into onRequestPermissionsResult.
        shadowOf(activity).internalCallDispatchActivityResult("@android:requestPermissions:", request.requestCode, Activity.RESULT_OK, answer);
    }

    private static void printTexts(View view) {
        // A hidden view skips its whole subtree, so texts inside a gone container are not printed.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Subclasses such as buttons and edit fields print too, in depth-first order.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println("  text: " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                printTexts(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
