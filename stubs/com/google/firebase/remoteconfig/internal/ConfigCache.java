// Stand-in for a remote-config cache: holds the current container (activated or defaults).
package com.google.firebase.remoteconfig.internal;

import java.util.Collections;

public final class ConfigCache {
    private volatile ConfigValues current = new ConfigValues(Collections.emptyMap());

    public ConfigValues get() {
        return current;
    }

    public void put(ConfigValues values) {
        current = values;
    }
}
