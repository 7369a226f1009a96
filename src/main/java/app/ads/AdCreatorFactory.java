/*
 * Supplies RemoteCreator with the binding for an ad creator. getRemoteInterface returns null for a
 * null binder, the same-process AdCreator when the descriptor query finds one, and otherwise wraps
 * the binder in a new AdCreator.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;

import dynamic.RemoteCreator;

public final class AdCreatorFactory extends RemoteCreator {
    public AdCreatorFactory() {
        super("Mod by liteapks");
    }

    @Override // dynamic.RemoteCreator
    public final Object getRemoteInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("Mod by liteapks");
        return queryLocalInterface instanceof AdCreator ? (AdCreator) queryLocalInterface : new AdCreator(iBinder);
    }
}
