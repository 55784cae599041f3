// Stand-in for the data-binding library's own mapper: it maps nothing and has no further mappers.
package androidx.databinding.library.baseAdapters;

public class DataBinderMapperImpl extends b.l.a_2 {
}
