package app.ui.listeners;

import c.d.b.b.a.a_2;
import c.d.b.b.a.k;

import com.rv.status.saver.downloader.MainActivity.MainActivityListener;

public class MainAdListener extends k {

    public final MainActivityListener owner;
    public MainAdListener(MainActivityListener owner) {
        this.owner = owner;
    }

    /**
     * a() and b() both run the pending action, so it goes on after either callback; c() does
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
