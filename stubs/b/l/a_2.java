// Stand-in for the data-binding DataBinderMapper base: a() lists the further mappers to consult.
package b.l;

import java.util.Collections;
import java.util.List;

public abstract class a_2 {

    public a_2() {
    }

    /** The mappers this one depends on; none by default. */
    public List<a_2> a() {
        return Collections.emptyList();
    }
}
