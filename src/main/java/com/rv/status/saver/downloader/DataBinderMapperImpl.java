package com.rv.status.saver.downloader;

import android.util.SparseIntArray;

import b.l.a_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps the single layout prograss_bar_dialog to id 1; a() lists the library's base mapper as the
 * only other mapper.
 */
public class DataBinderMapperImpl extends a_2 {
    public static final SparseIntArray layoutIdMap = new SparseIntArray(1);

    public List<a_2> a() {
        ArrayList<a_2> arrayList = new ArrayList<>(1);
        arrayList.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return arrayList;
    }

    static {
        layoutIdMap.put(R.layout.prograss_bar_dialog, 1);
    }
}
