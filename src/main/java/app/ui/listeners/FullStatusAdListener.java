package app.ui.listeners;

import c.d.b.b.a.a_2;
import c.d.b.b.a.k;

import com.rv.status.saver.downloader.FullStatusDisplayActivity.FullStatusDisplayListener;

public class FullStatusAdListener extends k {

    public final FullStatusDisplayListener owner;
    public FullStatusAdListener(FullStatusDisplayListener owner) {
        this.owner = owner;
    }

    /**
     * a() and b() both run the owner's action, so the flow goes on after either callback; c() does
     * nothing.
     */
    @Override
    public void a() {
        owner.owner.performAction();
    }

    @Override
    public void b(a_2 error) {
        owner.owner.performAction();
    }

    @Override
    public void c() {

    }
}
