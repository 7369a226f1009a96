package app.ads;

import android.os.IInterface;

/** Binder interface of the ad manager (one ad slot on the remote side); the project calls none of its methods. */
public interface AdManager extends IInterface {
}
