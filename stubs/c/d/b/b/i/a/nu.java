// Plain stand-in for an ads SDK flag: a named setting with a default value.
package c.d.b.b.i.a;

public class nu<T> {
    final T defaultValue;

    public nu(T defaultValue) {
        this.defaultValue = defaultValue;
    }
}
