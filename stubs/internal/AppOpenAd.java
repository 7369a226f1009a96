// Stands for the ads SDK's AppOpenAd binder interface (SDK not served); no method is called.
package internal;

import android.os.IInterface;

public interface AppOpenAd extends IInterface {
}
