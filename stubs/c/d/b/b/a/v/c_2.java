// Plain stand-in for the ads SDK's start-up listener: told once the SDK has started.
package c.d.b.b.a.v;

@FunctionalInterface
public interface c_2 {
    void a(InitializationStatus status);
}
