// Plain stand-in for the play-services object wrapper: holds one object.
package c.d.b.b.g;

public class b_2<T> {
    private final T wrapped;

    public b_2(T wrapped) {
        this.wrapped = wrapped;
    }
}
