// Plain stand-in for the play-services object wrapper: holds one object.
package com.google.android.gms.dynamic;

public class ObjectWrapper<T> {
    private final T wrapped;

    public ObjectWrapper(T wrapped) {
        this.wrapped = wrapped;
    }
}
