package app.ads;

import android.os.IBinder;

import internal.ProxyBase;

/** Client proxy of the remote ad creator that AdCreatorFactory looks up. */
public final class AdCreator extends ProxyBase {
    public AdCreator(IBinder iBinder) {
        super(iBinder, "Mod by liteapks");
    }
}
