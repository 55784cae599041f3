// Plain stand-in for the ads SDK's initialization status: what a start-up listener is handed.
package c.d.b.b.a.v;

public interface InitializationStatus {
}
