package app.listener;

import c.d.b.b.a.k;

/** Runs the adapter's pending action once the callback completes or fails. */
public class ForwardingListener extends k {
    public final StatusAdapter.PendingAction state;

    public ForwardingListener(StatusAdapter.PendingAction pendingAction) {
        this.state = pendingAction;
    }

    @Override
    public void a() {
        // Completion and failure take the same path, so the pending action runs whether or not the
        // callback succeeds.
        state.outer.runPendingAction(state.file, state.position);
    }

    @Override
    public void b(c.d.b.b.a.a_2 error) {
        state.outer.runPendingAction(state.file, state.position);
    }

    @Override
    public void c() {
    }

}
