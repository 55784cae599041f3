/*
 * Pairs a Request with execute, returning a Response, and enqueue, taking a Callback.
 */
package okhttp3;

/**
 * Extends Cloneable, so inherited clone does not throw for implementations.
 */
public interface Call extends Cloneable {
    Request request();
    Response execute();
    void enqueue(Callback callback);
}
