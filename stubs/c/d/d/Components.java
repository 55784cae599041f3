// Stand-in for the Firebase component runtime: the app's single instance of each known component.
package c.d.d;

import c.d.d.m.i;
import c.d.d.z.q;

import java.util.HashMap;
import java.util.Map;

public class Components {
    private final Map<Class<?>, Object> instances = new HashMap<>();

    Components() {
        instances.put(i.class, new i());
        instances.put(q.class, new q());
    }

    // Returns the component of the given class, or null when there is none.
    public <T> T a(Class<T> type) {
        return type.cast(instances.get(type));
    }
}
