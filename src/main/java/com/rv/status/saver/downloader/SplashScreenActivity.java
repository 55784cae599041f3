/*
 * Runs the splash screen: it loads Firebase Remote Config when a network is up, then checks the
 * storage write permission, then opens MainActivity after a short delay. The constructor copies
 * shared StatusUtils values into instance fields, and copyStateToConfig writes them back into
 * StatusUtils. The config fetch result goes to SplashConfigListener, which receives this activity.
 * Whether the device is offline, the fetch throws, or a permission answer arrives, each path ends
 * in requestStoragePermission or openMainAfterDelay.
 */
package com.rv.status.saver.downloader;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.PermissionResultRunnable;
import androidx.core.content.ContextCompat;

import com.google.firebase.FirebaseApp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.google.firebase.remoteconfig.RemoteConfigComponent;
import app.status.util.StatusUtils;
import app.ui.listeners.SplashConfigListener;

public class SplashScreenActivity extends AppCompatActivity {

    public static final int INITIAL_VALUE;

    /**
     * These fields are copies of StatusUtils values taken at construction, so changes made here
     * reach StatusUtils only through copyStateToConfig.
     */
    public boolean flagEnabled;
    public String primaryUrl;
    public String secondaryUrl;
    public String tertiaryUrl;
    public String quaternaryUrl,quinaryUrl,senaryUrl, septenaryUrl;
    public int remoteCount;
    public FirebaseRemoteConfig remoteConfig;

    static {
        INITIAL_VALUE = 0;
    }

    public SplashScreenActivity() {
        this.flagEnabled = StatusUtils.networkCheckEnabled;
        this.primaryUrl = StatusUtils.adMobAppId;
        this.secondaryUrl = StatusUtils.bannerAdUnitId;
        this.tertiaryUrl = StatusUtils.interstitialAdUnitId;
        this.quaternaryUrl = StatusUtils.rewardedAdUnitId;
        this.quinaryUrl = StatusUtils.nativeAdUnitId;
        this.senaryUrl = StatusUtils.baseUrl;
        this.septenaryUrl = StatusUtils.appMode;
        this.remoteCount = StatusUtils.minAdHeight;
    }

    // Writes the values held by the activity back into the shared configuration.
    public static void copyStateToConfig(SplashScreenActivity act2) {
        // Each assignment mirrors one in the constructor, so a field added to one side must be
        // added to the other to survive the round trip.
        StatusUtils.networkCheckEnabled = act2.flagEnabled;
        StatusUtils.adMobAppId = act2.primaryUrl;
        StatusUtils.bannerAdUnitId = act2.secondaryUrl;
        StatusUtils.interstitialAdUnitId = act2.tertiaryUrl;
        StatusUtils.rewardedAdUnitId = act2.quaternaryUrl;
        StatusUtils.nativeAdUnitId = act2.quinaryUrl;
        StatusUtils.baseUrl = act2.senaryUrl;
        StatusUtils.appMode = act2.septenaryUrl;
        StatusUtils.minAdHeight = act2.remoteCount;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_splash_screen);
        // Offline launches skip Remote Config entirely and go straight to the permission step.
        if (StatusUtils.isNetworkAvailable(this)) {
            FirebaseApp firebaseApp = FirebaseApp.getInstance();
            firebaseApp.checkNotDeleted();
            // checkNotDeleted runs before the app's component runtime is used to fetch the Remote
            // Config instance for the "firebase" namespace.
            this.remoteConfig = firebaseApp.componentRuntime.get(RemoteConfigComponent.class).get("firebase");
            FirebaseRemoteConfigSettings configSettings = new FirebaseRemoteConfigSettings.Builder()
                    .setMinimumFetchIntervalInSeconds(0L).build();
            this.remoteConfig.setConfigSettingsAsync(configSettings);
            try {
                // If fetchAndActivate throws synchronously, the catch still moves the splash on to
                // the permission step.
                this.remoteConfig.fetchAndActivate().addOnCompleteListener(this, new SplashConfigListener(this));
            } catch (Exception e) {
                requestStoragePermission();
            }
        } else {
            requestStoragePermission();
        }
    }

    public final void requestStoragePermission() {
        int sdkInt = Build.VERSION.SDK_INT;
        // Below API 23 the permission is granted at install time, so the method falls through to
        // openMainAfterDelay.
        if (sdkInt >= 23) {
            String[] permissions = {"android.permission.WRITE_EXTERNAL_STORAGE"};
            boolean granted = false;
            // Leaves the block early as soon as one permission is still missing.
            check:
            {
                if (sdkInt >= 23) {
                    // The bound of 1 matches the single entry in permissions.
                    for (int i = 0; i < 1; i++) {
                        if (ContextCompat.checkSelfPermission(this, permissions[i]) != PackageManager.PERMISSION_GRANTED) {
                            break check;
                        }
                    }
                }
                // This line runs only when no permission triggered the break, so granted is true
                // only when every listed permission is held.
                granted = true;
            }
            if (!granted) {
                if (Build.VERSION.SDK_INT >= 23) {
                    // Code 112 links this request to case 112 in onRequestPermissionsResult, which
                    // decides whether to ask again or move on.
                    validateRequestPermissionsRequestCode(112);
                    requestPermissions(permissions, 112);
                    return;
                }
                new Handler(Looper.getMainLooper()).post(new PermissionResultRunnable(permissions, this, 112));
                return;
            }
        }
        openMainAfterDelay();
    }

    @Override
    public void onRequestPermissionsResult(
            int requestCode,
            String[] permissions,
            int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Results for any other request code are ignored here.
        switch (requestCode) {
            case 112:
                // An empty result array counts as a denial. A denial asks again while Android still
                // lets the app ask; once the user has denied it for good, the app goes on without it.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openMainAfterDelay();
                } else if (shouldShowRequestPermissionRationale("android.permission.WRITE_EXTERNAL_STORAGE")) {
                    requestStoragePermission();
                } else {
                    openMainAfterDelay();
                }
                break;
        }
    }

    public void openMainAfterDelay() {
        // The no-argument Handler binds to the calling thread's looper, which is the main thread
        // for these lifecycle and permission callbacks.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(SplashScreenActivity.this, MainActivity.class);
                startActivity(intent);
                // Finishing removes the splash from the back stack, so Back in MainActivity does
                // not return here.
                finish();
            }
        }, 2000);
    }

}
