// Plain stand-in for the ads SDK's settings manager: the start-up state that AppClass drives.
package c.d.b.b.i.a;

import android.content.Context;

import c.d.b.b.a.v.InitializationStatus;
import c.d.b.b.a.v.c_2;

import java.util.ArrayList;

public class lt {
    private static lt instance;

    /** Listeners waiting for start-up to finish. */
    public final ArrayList<c_2> a = new ArrayList<>();
    /** Lock for a, d, e and g. */
    public final Object b = new Object();
    /** The settings binder; made by d(Context). */
    public SettingManagerBinder c_4;
    /** Start-up is running. */
    public boolean d;
    /** Start-up has finished. */
    public boolean e;
    /** The status once start-up has finished. */
    public InitializationStatus g;

    public static synchronized lt a() {
        if (instance == null) {
            instance = new lt();
        }
        return instance;
    }

    /** The SDK version string. */
    public String b() {
        return "stand-in-1";
    }

    /** The start-up status; null until start-up has finished. */
    public InitializationStatus c() {
        synchronized (b) {
            return g;
        }
    }

    /** Makes the settings binder if there is none yet. */
    public void d(Context context) {
        if (c_4 == null) {
            c_4 = new SettingManagerBinder();
        }
    }

    /**
     * Marks start-up finished, then tells every queued listener the status and empties the queue.
     */
    void finishInitialization() {
        ArrayList<c_2> waiting;
        InitializationStatus status;
        synchronized (b) {
            d = false;
            e = true;
            if (g == null) {
                g = new jt(this);
            }
            status = g;
            waiting = new ArrayList<>(a);
            a.clear();
        }
        for (c_2 listener : waiting) {
            listener.a(status);
        }
    }
}
