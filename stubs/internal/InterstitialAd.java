// Stands for the ads SDK's InterstitialAd binder interface (SDK not served); no method is called.
package internal;

import android.os.IInterface;

public interface InterstitialAd extends IInterface {
}
