package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import internal.StubBase;

/**
 * Local binder object that serves two strings to remote callers. Both are set once in the
 * constructor and are final.
 */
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

    @Override // adclient.ValuePairInterface
    public final String getName() {
        return this.name;
    }

    @Override // adclient.ValuePairInterface
    public final String getVersion() {
        return this.version;
    }

    @Override // internal.StubBase
    public final boolean dispatchTransaction(int i, Parcel parcel, Parcel parcel2, int i2) {
        // Code 1 returns name and code 2 returns version. Any other code returns false and is left
        // unhandled here.
        if (i != 1) {
            if (i != 2) {
                return false;
            }
            String str = this.version;
            // The no-exception header goes before the string because callers read the status
            // first.
            parcel2.writeNoException();
            parcel2.writeString(str);
            return true;
        }
        String str2 = this.name;
        parcel2.writeNoException();
        parcel2.writeString(str2);
        return true;
    }

    public ValuePairStub(String str, String str2) {
        super("Mod by liteapks");
        this.name = str;
        this.version = str2;
    }
}
