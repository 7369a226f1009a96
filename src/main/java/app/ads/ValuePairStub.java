/*
 * Binder-side holder of two strings, a name and a version. In process they are served through the
 * getters. Across processes, dispatchTransaction answers code 1 with the name and code 2 with the
 * version, each written after writeNoException, and returns false for any other code. asInterface
 * goes the other way, giving the local object when the binder is in this process and a proxy
 * otherwise.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import internal.StubBase;

public final class ValuePairStub extends StubBase implements ValuePairInterface {
    public final String name;
    public final String version;

    public static ValuePairInterface asInterface(IBinder iBinder) {
        if (iBinder == null) {
            return null;
        }
        IInterface queryLocalInterface = iBinder.queryLocalInterface("Mod by liteapks");
        return queryLocalInterface instanceof ValuePairInterface ? (ValuePairInterface) queryLocalInterface : new ValuePairInterfaceProxy(iBinder);
    }

    @Override // app.ads.ValuePairInterface
    public final String getName() {
        return this.name;
    }

    @Override // app.ads.ValuePairInterface
    public final String getVersion() {
        return this.version;
    }

    @Override // internal.StubBase
    public final boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        if (code != 1) {
            if (code != 2) {
                return false;
            }
            reply.writeNoException();
            reply.writeString(this.version);
            return true;
        }
        reply.writeNoException();
        reply.writeString(this.name);
        return true;
    }

    /**
     * Both strings are final and set only here, so every getter call and transaction returns the
     * same values for the life of the object.
     */
    public ValuePairStub(String name, String version) {
        super("Mod by liteapks");
        this.name = name;
        this.version = version;
    }
}
