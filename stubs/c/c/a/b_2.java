// Stand-in for the image loader's entry point: hands out request managers for a context.
package c.c.a;

import android.content.Context;

public class b_2 {
    private static final b_2 INSTANCE = new b_2();

    /** Hands out request managers. */
    public final Retriever p = new Retriever();

    private b_2() {
    }

    /** The loader itself. */
    public static b_2 b(Context context) {
        return INSTANCE;
    }

    /** A request manager for the context. */
    public static h d(Context context) {
        return INSTANCE.p.c(context);
    }

    /** Hands out a request manager for a context. */
    public static final class Retriever {
        private Retriever() {
        }

        public h c(Context context) {
            return new h(context);
        }
    }
}
