package e;

/**
 * Extends Cloneable, so inherited clone does not throw for implementations.
 */
public interface a_2 extends Cloneable {
    e_2 d();
    d_2 M();
    void y(b_2 callback);
}
