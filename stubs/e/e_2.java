// Plain stand-in for the HTTP client's request, named only by e.a_2.
package e;

public interface e_2 {
}
