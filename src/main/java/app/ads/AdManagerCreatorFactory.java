/*
 * Obtains an AdManager from a remote creator by one of two routes. createAdManager initialises the
 * ad flags and, if the dynamite flag is set, loads the module directly and asks its creator for a
 * manager. On that route any load, remote or null-pointer failure is reported to the crash
 * reporter, logged, and yields null without trying the other route. With the flag off, the call
 * goes through RemoteCreator's getRemoteCreator, which relies on getRemoteInterface to wrap the
 * binder. On either route a null binder from the remote side gives a null manager.
 */
package app.ads;

import android.content.Context;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.dynamite.DynamiteModule;

import dynamic.RemoteCreator;

import internal.AdConfigParcel;
import internal.AdFlags;
import internal.AdLog;
import internal.CrashReporter;
import internal.ModuleLoadException;

public final class AdManagerCreatorFactory extends RemoteCreator {
    public AdManagerCreatorFactory() {
        super("Mod by liteapks");
    }

    @Override // dynamic.RemoteCreator
    public final Object getRemoteInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("Mod by liteapks");
        return queryLocalInterface instanceof AdManagerCreatorRemote ? (AdManagerCreatorRemote) queryLocalInterface : new AdManagerCreatorRemote(iBinder);
    }

    public final AdManager createAdManager(Context context, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int i) {
        AdFlags.initialize(context);
        AdManager adManager = null;
        // When the flag is on, the creator is loaded straight from the dynamite module.
        if ((Boolean) AdClientState.INSTANCE.flags.getValue(AdFlags.dynamiteAdManagerFlag)) {
            try {
                IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
                AdManagerCreatorRemote adManagerCreatorRemote;
                try {
                    DynamiteModule module;
                    try {
                        // Any load failure is wrapped as ModuleLoadException so the single outer
                        // catch handles it alongside the remote and null-pointer cases.
                        module = DynamiteModule.load(context, DynamiteModule.PREFER_REMOTE, "Mod by liteapks");
                    } catch (Exception e) {
                        throw new ModuleLoadException(e);
                    }
                    IBinder iBinder = module.instantiate("Mod by liteapks");
                    // A null binder leaves the creator null, so the newAdManager call below throws
                    // NullPointerException, which the outer catch reports like any other failure.
                    if (iBinder == null) {
                        adManagerCreatorRemote = null;
                    } else {
                        IInterface queryLocalInterface = iBinder.queryLocalInterface("Mod by liteapks");
                        adManagerCreatorRemote = queryLocalInterface instanceof AdManagerCreatorRemote ? (AdManagerCreatorRemote) queryLocalInterface : new AdManagerCreatorRemote(iBinder);
                    }
                } catch (Exception e) {
                    throw new ModuleLoadException(e);
                }
                IBinder newAdManager = adManagerCreatorRemote.newAdManager(objectWrapper, adRequestParcel, str, adConfigParcel, 221310000, i);
                if (newAdManager == null) {
                    // adManager is still null at this point, so this returns null.
                    return adManager;
                }
                IInterface queryLocalInterface = newAdManager.queryLocalInterface("Mod by liteapks");
                return queryLocalInterface instanceof AdManager ? (AdManager) queryLocalInterface : new AdManagerProxy(newAdManager);
            } catch (ModuleLoadException | RemoteException | NullPointerException e) {
                // A failure on this route returns null and never falls back to the
                // getRemoteCreator route below.
                CrashReporter.getInstance(context).report(e, "AdManagerCreator.newAdManagerByDynamiteLoader");
                AdLog.error("#007 Could not call remote method.", e);
                return adManager;
            }
        }
        try {
            IObjectWrapper objectWrapper = ObjectWrapper.wrap(context);
            IBinder newAdManager = ((AdManagerCreatorRemote) getRemoteCreator(context)).newAdManager(objectWrapper, adRequestParcel, str, adConfigParcel, 221310000, i);
            if (newAdManager != null) {
                IInterface queryLocalInterface2 = newAdManager.queryLocalInterface("Mod by liteapks");
                adManager = queryLocalInterface2 instanceof AdManager ? (AdManager) queryLocalInterface2 : new AdManagerProxy(newAdManager);
            }
            return adManager;
        } catch (RemoteException | RemoteCreator.RemoteCreatorException e) {
            return null;
        }
    }
}
