// Stand-in for the remote-config client: settings come from a local JSON file named by
// -Dremote.config.file instead of a server.
package com.google.firebase.remoteconfig;

import android.util.Log;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigGetParameterHandler;
import com.google.firebase.remoteconfig.internal.ConfigValues;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.Executor;

import org.json.JSONObject;

public class FirebaseRemoteConfig {
    public static final String FILE_PROPERTY = "remote.config.file";
    private static final String TAG = "RemoteConfig";

    /**
     * Runs each task on the calling thread, so tasks here are already complete when returned,
     * whereas Firebase runs this work on background threads.
     */
    public final Executor executor = Runnable::run;
    public final ConfigGetParameterHandler getHandler = new ConfigGetParameterHandler();

    private volatile FirebaseRemoteConfigSettings settings = new FirebaseRemoteConfigSettings.Builder().build();
    private long lastFetchMillis = -1;

    FirebaseRemoteConfig() {
    }

    // Applies the settings on the executor; the task completes once they are in force.
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.call(executor, () -> {
            this.settings = settings;
            return null;
        });
    }

    // Fetch and activate: reads the settings file and makes its values the activated ones. The
    // task fails, leaving the activated values as they were, when the property is unset or the
    // file is missing or does not parse. Within the minimum fetch interval of the last successful
    // fetch the file is not read again and the task succeeds with false.
    public Task<Boolean> fetchAndActivate() {
        Task<Boolean> task = new Task<>();
        executor.execute(() -> {
            try {
                task.setResult(activateFromFile());
            } catch (Exception e) {
                Log.w(TAG, "Remote settings were not fetched", e);
                task.setException(e);
            }
        });
        return task;
    }

    private synchronized boolean activateFromFile() throws Exception {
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
        getHandler.activatedConfigsCache.put(new ConfigValues(values));
        lastFetchMillis = now;
        return true;
    }
}
