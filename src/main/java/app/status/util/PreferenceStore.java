/*
 * Opens the status_saver shared preferences through the application context, so no activity is
 * held.
 */
package app.status.util;

import android.content.Context;
import android.content.SharedPreferences;

public final class PreferenceStore {
    public final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        this.preferences = context.getApplicationContext().getSharedPreferences("status_saver", 0);
    }
}
