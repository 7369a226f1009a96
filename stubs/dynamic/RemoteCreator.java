// Stands for basement's RemoteCreator and hands on to it. Play services is not here, so a creator binder
// can be installed in-process under its class name, as its package would provide it.
package dynamic;

import android.content.Context;
import android.os.IBinder;

import java.util.HashMap;
import java.util.Map;

public abstract class RemoteCreator extends com.google.android.gms.dynamic.RemoteCreator<Object> {
    private static final Map<String, IBinder> INSTALLED = new HashMap<>();
    private final String className;

    protected RemoteCreator(String className) {
        super(className);
        this.className = className;
    }

    public static void install(String className, IBinder creator) {
        INSTALLED.put(className, creator);
    }

    public abstract Object getRemoteInterface(IBinder iBinder);

    @Override
    protected final Object getRemoteCreator(IBinder iBinder) {
        return getRemoteInterface(iBinder);
    }

    protected final Object getRemoteCreator(Context context) throws RemoteCreatorException {
        IBinder installed = INSTALLED.get(className);
        return installed != null ? getRemoteInterface(installed) : getRemoteCreatorInstance(context);
    }
}
