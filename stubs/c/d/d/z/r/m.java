// Stand-in for the remote-config get-parameter handler: string look-ups in the activated and
// defaults caches.
package c.d.d.z.r;

import android.util.Log;

public class m {
    private static final String TAG = "RemoteConfig";

    public final ConfigCache c_4 = new ConfigCache();
    public final ConfigCache d = new ConfigCache();

    // The value for key in the cache's current container, or null.
    public static String d(ConfigCache cache, String key) {
        ConfigValues values = cache.get();
        return values == null ? null : values.getString(key);
    }

    // The cache's current container.
    public static ConfigValues b(ConfigCache cache) {
        return cache.get();
    }

    // Tells config-update listeners that key was read from values; there are none here.
    public void a(String key, ConfigValues values) {
    }

    public static void e(String key, String type) {
        Log.w(TAG, "No value of type " + type + " exists for key '" + key + "'");
    }
}
