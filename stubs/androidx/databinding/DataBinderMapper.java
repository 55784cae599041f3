// Stand-in for the data-binding DataBinderMapper base: collectDependencies() lists the further
// mappers to consult.
package androidx.databinding;

import java.util.Collections;
import java.util.List;

/**
 * Unlike androidx, this declares none of the abstract layout-to-binding lookups; only
 * collectDependencies() is present.
 */
public abstract class DataBinderMapper {

    public DataBinderMapper() {
    }

    /** The mappers this one depends on; none by default. */
    public List<DataBinderMapper> collectDependencies() {
        return Collections.emptyList();
    }
}
