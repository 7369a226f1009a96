// Stands for the ads SDK's MobileAdsService binder interface (SDK not served); no method is called.
package internal;

import android.os.IInterface;

public interface MobileAdsService extends IInterface {
}
