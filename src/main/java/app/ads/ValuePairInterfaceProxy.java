/*
 * Fetches the two strings of ValuePairInterface over the binder. Both getters use readString,
 * differing only in transaction code.
 */
package app.ads;

import android.os.IBinder;
import android.os.Parcel;

import internal.ProxyBase;

public final class ValuePairInterfaceProxy extends ProxyBase implements ValuePairInterface {
    public ValuePairInterfaceProxy(IBinder iBinder) {
        super(iBinder, "Mod by liteapks");
    }

    @Override
    public String getName() {
        return readString(1);
    }

    @Override
    public String getVersion() {
        return readString(2);
    }

    /**
     * Sends an empty request for the code, reads the single string from the reply, then recycles
     * the reply.
     */
    private String readString(int code) {
        Parcel reply = transactForReply(code, obtainData());
        String value = reply.readString();
        reply.recycle();
        return value;
    }
}
