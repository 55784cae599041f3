// Stand-in for the task complete-listener.
package c.d.b.b.o;

public interface d_2<TResult> {
    void a(i<TResult> task);
}
