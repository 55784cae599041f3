// Plain stand-in for the HTTP client's call callback, named only by e.a_2.
package e;

public interface b_2 {
}
