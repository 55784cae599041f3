// Stand-in for the task body that applies remote-config settings to a client.
package c.d.d.z;

import java.util.concurrent.Callable;

public class a_2 implements Callable<Void> {
    private final j config;
    private final o settings;

    public a_2(j config, o settings) {
        this.config = config;
        this.settings = settings;
    }

    @Override
    public Void call() {
        config.setConfigSettings(settings);
        return null;
    }
}
