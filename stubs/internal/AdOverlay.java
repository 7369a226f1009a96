// Stands for the ads SDK's AdOverlay binder interface (SDK not served); no method is called.
package internal;

import android.os.IInterface;

public interface AdOverlay extends IInterface {
}
