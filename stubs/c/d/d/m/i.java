// Stand-in for the crash reporter: it only has to exist as a component; nothing is reported.
package c.d.d.m;

public class i {
}
