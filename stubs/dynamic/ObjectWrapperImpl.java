// Stands for basement's ObjectWrapper (private constructor there): one private field, as unwrap reads it.
package dynamic;

import com.google.android.gms.dynamic.IObjectWrapper;

public final class ObjectWrapperImpl<T> extends IObjectWrapper.Stub implements ObjectWrapper {
    private final T wrapped;

    public ObjectWrapperImpl(T wrapped) {
        this.wrapped = wrapped;
    }
}
