// Stands for basement's IObjectWrapper (STUB: IObjectWrapper.Stub) and hands on to it.
package dynamic;

import android.os.IBinder;

import com.google.android.gms.dynamic.IObjectWrapper;

public interface ObjectWrapper extends IObjectWrapper {
    Stub STUB = new Stub();

    final class Stub {
        // Null, our local wrapper, or any other wrapper (basement's, a remote one) carried as its binder.
        public ObjectWrapper asInterface(IBinder binder) {
            IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(binder);
            return wrapper == null || wrapper instanceof ObjectWrapper ? (ObjectWrapper) wrapper : wrapper::asBinder;
        }
    }
}
