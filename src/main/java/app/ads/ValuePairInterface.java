package app.ads;

import android.os.IInterface;

/** Binder interface serving a name (code 1) and a version (code 2). */
public interface ValuePairInterface extends IInterface {
    String getName();

    String getVersion();
}
