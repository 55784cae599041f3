// Stand-in for the image loader's data source (where a loaded resource came from); this loader
// only ever reads local resources and files.
package c.c.a.l;

public enum a_2 {
    LOCAL
}
