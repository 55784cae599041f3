/*
 * Reads and writes one string preference, the last interstitial time, through the static store;
 * the store must be set before either call, and a missing value reads as an empty string.
 */
package app.session;

import app.status.util.PreferenceStore;

/**
 * Keeps the time of the last interstitial request ("yyyy-MM-dd HH:mm:ss") for every screen. The
 * store is set once by AppClass.
 */
public class LastAdTimePrefs {
    public static PreferenceStore preferenceStore;

    public static String getLastAdTime() {
        return preferenceStore.preferences.getString("last_ad_time", "");
    }

    public static void setLastAdTime(String time) {
        preferenceStore.preferences.edit().putString("last_ad_time", time).apply();
    }
}
