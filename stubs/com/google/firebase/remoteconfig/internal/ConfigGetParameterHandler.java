// Stand-in for the remote-config get-parameter handler: string look-ups in the activated and
// defaults caches.
package com.google.firebase.remoteconfig.internal;

import android.util.Log;

public class ConfigGetParameterHandler {
    private static final String TAG = "RemoteConfig";

    public final ConfigCache activatedConfigsCache = new ConfigCache();
    public final ConfigCache defaultConfigsCache = new ConfigCache();

    // The value for key in the cache's current container, or null.
    public static String getStringFromCache(ConfigCache cache, String key) {
        ConfigValues values = cache.get();
        return values == null ? null : values.getString(key);
    }

    // The cache's current container.
    public static ConfigValues getConfigsFromCache(ConfigCache cache) {
        return cache.get();
    }

    // Tells config-update listeners that key was read from values; there are none here.
    public void callListeners(String key, ConfigValues values) {
    }

    public static void logParameterValueDoesNotExist(String key, String type) {
        Log.w(TAG, "No value of type " + type + " exists for key '" + key + "'");
    }
}
