// Stand-in for the remote-config client: settings come from a local JSON file named by
// -Dremote.config.file instead of a server.
package c.d.d.z;

import android.util.Log;

import c.d.b.b.o.i;
import c.d.d.z.r.ConfigValues;
import c.d.d.z.r.m;

import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

public class j {
    public static final String FILE_PROPERTY = "remote.config.file";
    private static final String TAG = "RemoteConfig";

    public final Executor b = Runnable::run;
    public final m g = new m();

    private volatile o settings = new o(new o.b_2(), null);
    private long lastFetchMillis = -1;

    j() {
    }

    void setConfigSettings(o settings) {
        this.settings = settings;
    }

    // Fetch and activate: reads the settings file and makes its values the activated ones. The
    // task fails, leaving the activated values as they were, when the property is unset or the
    // file is missing or does not parse. Within the minimum fetch interval of the last successful
    // fetch the file is not read again and the task succeeds with false.
    public i<Boolean> a() {
        i<Boolean> task = new i<>();
        b.execute(() -> {
            try {
                task.setResult(fetchAndActivate());
            } catch (Exception e) {
                Log.w(TAG, "Remote settings were not fetched", e);
                task.setException(e);
            }
        });
        return task;
    }

    private synchronized boolean fetchAndActivate() throws Exception {
        long now = System.currentTimeMillis();
        if (lastFetchMillis >= 0 && now - lastFetchMillis < settings.minimumFetchIntervalSeconds * 1000) {
            return false;
        }
        String path = System.getProperty(FILE_PROPERTY);
        if (path == null || path.isEmpty()) {
            throw new IllegalStateException("System property " + FILE_PROPERTY + " is not set");
        }
        JSONObject json = new JSONObject(Files.readString(Path.of(path), StandardCharsets.UTF_8));
        Map<String, String> values = new HashMap<>();
        for (Iterator<String> keys = json.keys(); keys.hasNext(); ) {
            String key = keys.next();
            values.put(key, String.valueOf(json.get(key)));
        }
        g.c_4.put(new ConfigValues(values));
        lastFetchMillis = now;
        return true;
    }
}
