// Plain stand-in for the ads SDK's initialization status of a settings manager.
package c.d.b.b.i.a;

import c.d.b.b.a.v.InitializationStatus;

public class jt implements InitializationStatus {
    private final lt manager;

    public jt(lt manager) {
        this.manager = manager;
    }
}
