// Plain stand-in for the ads SDK's task that tells a start-up listener the settings manager's status.
package c.d.b.b.i.a;

import c.d.b.b.a.v.c_2;

public class it implements Runnable {
    private final lt manager;
    private final c_2 listener;

    public it(lt manager, c_2 listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void run() {
        listener.a(manager.g);
    }
}
