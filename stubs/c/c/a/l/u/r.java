// Stand-in for the image loader's load exception, handed to a request listener when a load fails.
package c.c.a.l.u;

public class r extends Exception {
    public r(String message) {
        super(message);
    }
}
