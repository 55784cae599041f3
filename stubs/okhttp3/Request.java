// Plain stand-in for the HTTP client's request, named only by okhttp3.Call.
package okhttp3;

/**
 * An interface here; OkHttp's is a class.
 */
public interface Request {
}
