/*
 * Handles the finished remote-config task on the splash screen. On success it reads one JSON
 * string parameter and copies nine ad and app settings from it into StatusUtils static fields. On
 * task failure or any exception it falls back to SplashScreenActivity.copyStateToConfig. Every
 * path then asks the activity to request storage permission, so the splash flow continues whether
 * or not the config loaded.
 */
package app.ui.listeners;

import static app.status.util.StatusUtils.adMobAppId;
import static app.status.util.StatusUtils.appMode;
import static app.status.util.StatusUtils.bannerAdUnitId;
import static app.status.util.StatusUtils.baseUrl;
import static app.status.util.StatusUtils.interstitialAdUnitId;
import static app.status.util.StatusUtils.networkCheckEnabled;
import static app.status.util.StatusUtils.minAdHeight;
import static app.status.util.StatusUtils.nativeAdUnitId;
import static app.status.util.StatusUtils.rewardedAdUnitId;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;

import com.rv.status.saver.downloader.SplashScreenActivity;

import org.json.JSONObject;

public class SplashConfigListener implements OnCompleteListener<Boolean> {
    public final SplashScreenActivity activity;
    public SplashConfigListener(SplashScreenActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onComplete(Task<Boolean> task) {
        // The JSON string is looked up in the activated values, then the defaults; if neither has
        // it, an empty string is parsed.
        if (task.isSuccessful()) {
            try {
                // The handler holds the activated and default caches that are searched below.
                ConfigGetParameterHandler container = activity.remoteConfig.getHandler;
                String statusSaver = ConfigGetParameterHandler.getStringFromCache(container.activatedConfigsCache, "newStatusSaverJsonObject");
                if (statusSaver != null) {
                    // Registered config listeners are notified only when the activated value
                    // exists; a value found only in the defaults reaches no listener.
                    container.callListeners("newStatusSaverJsonObject", ConfigGetParameterHandler.getConfigsFromCache(container.activatedConfigsCache));
                } else {
                    statusSaver = ConfigGetParameterHandler.getStringFromCache(container.defaultConfigsCache, "newStatusSaverJsonObject");
                    if (statusSaver == null) {
                        ConfigGetParameterHandler.logParameterValueDoesNotExist("newStatusSaverJsonObject", "String");
                        statusSaver = "";
                    }
                }
                // Parsing, and each getter on a missing or mistyped key, throws JSONException; the
                // fallback then puts back all nine settings, those set before the failing key too.
                JSONObject statusSaverJsonObject = new JSONObject(statusSaver);
                // The JSON keys differ from the field names (isAdsActive fills
                // networkCheckEnabled, OpenAppId fills rewardedAdUnitId, QurekaIcon fills
                // appMode), so these pairings must be kept when either side is renamed.
                networkCheckEnabled = statusSaverJsonObject.getBoolean("isAdsActive");
                adMobAppId = statusSaverJsonObject.getString("AppId");
                bannerAdUnitId = statusSaverJsonObject.getString("BannerId");
                interstitialAdUnitId = statusSaverJsonObject.getString("InterstitialId");
                rewardedAdUnitId = statusSaverJsonObject.getString("OpenAppId");
                nativeAdUnitId = statusSaverJsonObject.getString("NativeId");
                baseUrl = statusSaverJsonObject.getString("QurekaUrl");
                appMode = statusSaverJsonObject.getString("QurekaIcon");
                // Android's JSONObject coerces getInt, so a numeric string such as "5" gives 5 and
                // a double such as 5.9 is truncated to 5.
                minAdHeight = statusSaverJsonObject.getInt("InterstitialAdTime");
            } catch (Exception e) {
                // Catching Exception rather than only JSONException also sends failures from the
                // cache lookup and listener calls to the same fallback.
                SplashScreenActivity.copyStateToConfig(activity);
            }
        } else {
            SplashScreenActivity.copyStateToConfig(activity);
        }
        // Reached after success and after both failure paths, so permission is requested once per
        // completed task.
        activity.requestStoragePermission();
    }
}
