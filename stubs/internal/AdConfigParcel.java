// Stands for the ads SDK's ad configuration (SDK not served), written as a strong binder.
package internal;

import android.os.IInterface;

public interface AdConfigParcel extends IInterface {
}
