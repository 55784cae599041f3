// Stand-in for the data-binding library's own mapper: it maps nothing and has no further mappers.
package androidx.databinding.library.baseAdapters;

import androidx.databinding.DataBinderMapper;

public class DataBinderMapperImpl extends DataBinderMapper {
}
