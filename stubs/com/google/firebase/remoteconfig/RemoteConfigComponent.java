// Stand-in for the remote-config component: one remote-config client per namespace.
package com.google.firebase.remoteconfig;

import java.util.HashMap;
import java.util.Map;

public class RemoteConfigComponent {
    private final Map<String, FirebaseRemoteConfig> clients = new HashMap<>();

    public synchronized FirebaseRemoteConfig get(String namespace) {
        return clients.computeIfAbsent(namespace, name -> new FirebaseRemoteConfig());
    }
}
