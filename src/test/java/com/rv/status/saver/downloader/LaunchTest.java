/*
 * Checks app start-up in three parts. Remote settings, read from a JSON file named by the
 * remote.config.file system property, are copied into static StatusUtils fields. Bad or missing
 * settings leave the built-in values in place. The splash screen's storage-permission flow either
 * asks again or moves on to the main screen. settings must run before AppStart.launch so that the
 * property already points at the new file.
 */
package com.rv.status.saver.downloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;

import app.status.util.StatusUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.TimeUnit;

public class LaunchTest extends AppTestBase {

    /**
     * Writes a temp file whose newStatusSaverJsonObject value is the given JSON as a quoted
     * string, so the settings are JSON nested in a string, then points the system property at that
     * file.
     */
    private static void settings(String statusSaverJson) throws Exception {
        File file = File.createTempFile("settings", ".json");
        Files.writeString(file.toPath(), "{\"newStatusSaverJsonObject\": " + org.json.JSONObject.quote(statusSaverJson) + "}");
        System.setProperty("remote.config.file", file.getPath());
    }

    @Test
    public void startAppliesRemoteSettingsAndOpensMainScreen() throws Exception {
        settings("{\"isAdsActive\": true, \"AppId\": \"app-1\", \"BannerId\": \"banner-1\", \"InterstitialId\": \"inter-1\","
                + " \"OpenAppId\": \"open-1\", \"NativeId\": \"native-1\", \"QurekaUrl\": \"https://example.org/promo\","
                + " \"QurekaIcon\": \"a\", \"InterstitialAdTime\": 7}");
        // launch returns the first screen shown, which must be MainActivity whatever the settings
        // hold.
        Activity screen = AppStart.launch();

        assertTrue(screen instanceof MainActivity);
        assertEquals("banner-1", StatusUtils.bannerAdUnitId);
        assertEquals("inter-1", StatusUtils.interstitialAdUnitId);
        assertEquals("https://example.org/promo", StatusUtils.baseUrl);
        // The InterstitialAdTime value of 7 is the one that lands in StatusUtils.minAdHeight.
        assertEquals(7, StatusUtils.minAdHeight);
    }

    @Test
    public void badOrMissingSettingsKeepTheBuiltInOnes() throws Exception {
        // BannerId parses before the missing InterstitialAdTime key fails: the fallback restores it.
        settings("{\"isAdsActive\": true, \"AppId\": \"app-1\", \"BannerId\": \"banner-1\", \"InterstitialId\": \"inter-1\","
                + " \"OpenAppId\": \"open-1\", \"NativeId\": \"native-1\", \"QurekaUrl\": \"u\", \"QurekaIcon\": \"a\"}");
        assertTrue(AppStart.launch() instanceof MainActivity);
        // After the failed parse, the banner id is back to its built-in value and minAdHeight to
        // 50.
        assertEquals("YOUR_BANNER_AD_UNIT_ID", StatusUtils.bannerAdUnitId);
        assertEquals(50, StatusUtils.minAdHeight);

        // A path that cannot exist takes the missing-file branch, and launch still reaches the
        // main screen with the built-in ids.
        System.setProperty("remote.config.file", "/nonexistent/settings.json");
        assertTrue(AppStart.launch() instanceof MainActivity);
        assertEquals("YOUR_BANNER_AD_UNIT_ID", StatusUtils.bannerAdUnitId);
    }

    @Test
    public void deniedStoragePermissionIsAskedAgainUntilDeniedForGood() {
        SplashScreenActivity splash = Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        // Runs the posted work so the splash issues its first permission request.
        idle();
        ShadowActivity.PermissionsRequest first = shadowOf(splash).getLastRequestedPermission();
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE, first.requestedPermissions[0]);

        // After a plain denial Android still lets the app ask.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(first.requestedPermissions[0], true);
        // answerPermission plays the user's reply; because a rationale is still allowed, a new
        // request object must appear.
        AppStart.answerPermission(splash, PackageManager.PERMISSION_DENIED);
        ShadowActivity.PermissionsRequest second = shadowOf(splash).getLastRequestedPermission();
        assertNotSame(first, second);
        // Three seconds of looper time pass with no next screen, because the app is still waiting
        // on the second request.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        assertEquals(null, AppStart.nextScreen(splash));

        // Denied for good, Android answers at once without asking: the app goes on instead of asking again.
        shadowOf(splash.getPackageManager()).setShouldShowRequestPermissionRationale(first.requestedPermissions[0], false);
        AppStart.answerPermission(splash, PackageManager.PERMISSION_DENIED);
        assertSame(second, shadowOf(splash).getLastRequestedPermission());
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        // Once the permission is denied for good, the same wait ends with an intent for
        // MainActivity.
        assertEquals(MainActivity.class.getName(), AppStart.nextScreen(splash).getComponent().getClassName());
    }
}
