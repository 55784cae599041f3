package app.ui.listeners;

import c.d.b.b.a.a_2;
import c.d.b.b.a.k;

import com.rv.status.saver.downloader.DirectMessageActivity.DirectMessageActivityListener;

public class DirectMessageAdListener extends k {

    public final DirectMessageActivityListener owner;
    public DirectMessageAdListener(DirectMessageActivityListener owner) {
        this.owner = owner;
    }

    /**
     * a() and b() both run the owner's action, so the flow goes on after either callback; c() does
     * nothing.
     */
    @Override
    public void a() {
        owner.owner.performPendingAction();
    }

    @Override
    public void b(a_2 error) {
        owner.owner.performPendingAction();
    }

    @Override
    public void c() {

    }
}
