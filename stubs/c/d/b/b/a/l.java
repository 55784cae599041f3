// Plain stand-in for the ads SDK's load error: the error a failed ad load reports.
package c.d.b.b.a;

public class l extends a_2 {
    /** Code for a request the stand-in cannot serve (no ad unit id, no ad size). */
    public static final int INVALID_REQUEST = 1;

    public l(int code, String message) {
        super(code, message);
    }
}
