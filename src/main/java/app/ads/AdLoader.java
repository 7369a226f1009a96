package app.ads;

import android.os.IInterface;

/** Binder interface of the ad loader; the project calls none of its methods. */
public interface AdLoader extends IInterface {
}
