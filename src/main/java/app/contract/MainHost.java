/*
 * Empty marker type that fragments and adapters receive as their host.
 */
package app.contract;

public interface MainHost {
}
