// Plain stand-in for the ads SDK's flag reader (the type of uq.d.c): every flag has its default value.
package c.d.b.b.i.a;

public class FlagReader {
    public <T> T a(nu<T> flag) {
        return flag.defaultValue;
    }
}
