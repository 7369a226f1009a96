package app.ads;

import android.os.IInterface;

/** Binder interface of the search ad loader; the project calls none of its methods. */
public interface SearchAdLoader extends IInterface {
}
