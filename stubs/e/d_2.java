// Plain stand-in for the HTTP client's call result, named only by e.a_2.
package e;

public interface d_2 {
}
