// Plain stand-in for the ads SDK's banner size: a width and a height in dp.
package c.d.b.b.a;

public class f_2 {
    /** The standard 320x50 banner. */
    public static final f_2 i = new f_2(320, 50);
    /** The invalid size, 0x0. */
    public static final f_2 q = new f_2(0, 0);

    private final int widthDp;
    private final int heightDp;
    /** Set on sizes made for an anchored adaptive banner. */
    public boolean d;

    public f_2(int widthDp, int heightDp) {
        this.widthDp = widthDp;
        this.heightDp = heightDp;
    }

    public int getWidth() {
        return widthDp;
    }

    public int getHeight() {
        return heightDp;
    }
}
