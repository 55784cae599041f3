// Plain stand-in for the HTTP client's call callback, named only by okhttp3.Call.
package okhttp3;

/**
 * No methods, unlike OkHttp's.
 */
public interface Callback {
}
