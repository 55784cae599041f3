// Stand-in for the remote-config component: one remote-config client per namespace.
package c.d.d.z;

import java.util.HashMap;
import java.util.Map;

public class q {
    private final Map<String, j> clients = new HashMap<>();

    public synchronized j b(String namespace) {
        return clients.computeIfAbsent(namespace, name -> new j());
    }
}
