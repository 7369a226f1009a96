package app.ads;

import android.os.IInterface;

/** Binder interface of a listener that takes one event without arguments (code 1). */
public interface NoArgEventInterface extends IInterface {
    void sendEvent();
}
