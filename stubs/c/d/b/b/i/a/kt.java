// Plain stand-in for the ads SDK's start-up-complete callback: marks the settings manager started.
package c.d.b.b.i.a;

public class kt {
    private final lt manager;

    public kt(lt manager) {
        this.manager = manager;
    }

    /** Start-up is done. */
    public void a() {
        manager.finishInitialization();
    }
}
