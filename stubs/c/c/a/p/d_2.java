// Stand-in for the image loader's request listener: told once whether a load failed or succeeded.
package c.c.a.p;

public interface d_2 {
    /** The load failed; returns true if the listener handled it. */
    boolean b(c.c.a.l.u.r e, Object model, c.c.a.p.h.h target, boolean isFirstResource);

    /** The resource is ready; returns true if the listener handled it. */
    boolean a(Object resource, Object model, c.c.a.p.h.h target, c.c.a.l.a_2 dataSource,
            boolean isFirstResource);
}
