package app.listener;

import c.d.b.b.a.k;

import java.io.File;

// Runs the adapter's pending action once the interstitial is dismissed or fails to show.
public class AdRetryCallback extends k {

    public final SavedStatusAdapter adapter;
    public final File file;
    public final int position;

    public AdRetryCallback(SavedStatusAdapter adapter, File file, int position) {
        this.adapter = adapter;
        this.file = file;
        this.position = position;
    }

    /**
     * Both a() and b(...) run the same pending action, so it runs whichever of the two fires. c()
     * does nothing.
     */
    @Override
    public void a() {
        adapter.runPendingAction(file, position);
    }

    @Override
    public void b(c.d.b.b.a.a_2 adError) {
        adapter.runPendingAction(file, position);
    }

    @Override
    public void c() {
    }

}
