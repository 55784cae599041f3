// Stand-in for the Firebase component runtime: the app's single instance of each known component.
package com.google.firebase;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.firebase.remoteconfig.RemoteConfigComponent;

import java.util.HashMap;
import java.util.Map;

public class Components {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    Components() {
        instances.put(FirebaseCrashlytics.class, new FirebaseCrashlytics());
        instances.put(RemoteConfigComponent.class, new RemoteConfigComponent());
    }

    // Returns the component of the given class, or null when there is none.
    public <T> T get(Class<T> type) {
        return type.cast(instances.get(type));
    }
}
