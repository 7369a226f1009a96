// Stand-in for the remote side of the ads SDK's binder interfaces (Play services' ads module is not
// here): a local binder answering the codes of one interface ("code layout", layout W wrapper,
// P ad request, S string, C config, I int). It reads the request in that layout, refuses leftovers,
// keeps "code value ..." in `calls`, and answers a fresh ad object binder, or nothing for layout '-'.
// inProcess: the answer is a local object (module in this process), else a plain remote binder.
package ads;

import android.os.Binder;
import android.os.Parcel;

import app.ads.AdLoader;
import app.ads.AdManager;
import app.ads.AdRequestParcel;
import app.ads.SearchAdLoader;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;

import internal.AdOverlay;
import internal.AppOpenAd;
import internal.InterstitialAd;
import internal.MobileAdsService;
import internal.NativeAdLoader;
import internal.ParcelUtils;
import internal.StubBase;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class AdsRemoteStandIn extends StubBase {
    public static final String CLIENT_API = "1 WPSCI,2 WPSCI,13 WPSCI,10 WPSI,3 WSCI,12 WSCI,14 WCI,15 WCI,9 WI,8 W,5 WW";
    public static final String AD_MANAGER_CREATOR = "1 WPSCII";
    public static final String EVENT_LISTENER = "1 -";
    public final List<String> calls = new ArrayList<>();
    public boolean inProcess = true;
    private final Map<Integer, String> layouts = new HashMap<>();

    public AdsRemoteStandIn(String layouts) {
        super("Mod by liteapks");
        for (String entry : layouts.split(",")) {
            this.layouts.put(Integer.parseInt(entry.split(" ")[0]), entry.split(" ")[1]);
        }
    }

    @Override
    public boolean dispatchTransaction(int code, Parcel data, Parcel reply, int flags) {
        String layout = layouts.get(code);
        if (layout == null) {
            return false;
        }
        StringBuilder call = new StringBuilder().append(code);
        for (char kind : layout.replace("-", "").toCharArray()) {
            Object value;
            if (kind == 'W') {
                IObjectWrapper wrapper = IObjectWrapper.Stub.asInterface(data.readStrongBinder());
                value = wrapper == null ? null : ObjectWrapper.unwrap(wrapper);
            } else if (kind == 'P') {
                AdRequestParcel request = (AdRequestParcel) ParcelUtils.readParcelable(data, AdRequestParcel.CREATOR);
                value = request == null ? null : request.contentUrl;
            } else {
                value = kind == 'S' ? data.readString() : kind == 'C' ? data.readStrongBinder() : (Object) data.readInt();
            }
            call.append(' ').append(value);
        }
        ParcelUtils.checkConsumed(data);
        calls.add(call.toString());
        reply.writeNoException();
        if (!layout.endsWith("-")) {
            reply.writeStrongBinder(inProcess ? new AdObject() : new Binder("Mod by liteapks"));
        }
        return true;
    }

    // An ad object of the in-process module: a local binder serving every ad object interface.
    static final class AdObject extends StubBase implements AdManager, AdLoader, SearchAdLoader, NativeAdLoader,
            InterstitialAd, AppOpenAd, MobileAdsService, AdOverlay {
        AdObject() {
            super("Mod by liteapks");
        }
    }
}
