// Stands for the ads SDK's NativeAdLoader binder interface (SDK not served); no method is called.
package internal;

import android.os.IInterface;

public interface NativeAdLoader extends IInterface {
}
