/*
 * Client-side proxy that turns each AdManagerCreator call into one binder transaction. Every
 * method fills a data parcel in a fixed order: the context wrapper first, then whichever of
 * request parcel, string and config apply, and for most methods the fixed int 221310000 last. It
 * sends the parcel under the method's own transaction code and reads a single strong binder from
 * the reply. The reply is recycled before the method returns. For most methods the binder becomes
 * the in-process object when the descriptor query finds one, a matching proxy otherwise, and null
 * when the reply carried none.
 */
package app.ads;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import internal.AdConfigParcel;
import internal.AdOverlay;
import internal.AdOverlayFactory;
import internal.AppOpenAd;
import internal.AppOpenAdProxy;
import internal.InterstitialAd;
import internal.InterstitialAdProxy;
import internal.MobileAdsService;
import internal.MobileAdsServiceFactory;
import internal.NativeAdLoader;
import internal.NativeAdLoaderProxy;
import internal.ParcelUtils;
import internal.ProxyBase;

public final class AdManagerCreatorProxy extends ProxyBase implements AdManagerCreator {
    public AdManagerCreatorProxy(IBinder iBinder) {
        super(iBinder, "Mod by liteapks");
    }

    /**
     * Code 3 with wrapper, string, config, then 221310000. The remote side reads fields in this
     * order, so reordering the writes breaks the call.
     */
    @Override // app.ads.AdManagerCreator
    public final AdLoader newAdLoader(IObjectWrapper objectWrapper, String str, AdConfigParcel adConfigParcel, int i) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        data.writeString(str);
        ParcelUtils.writeStrongInterface(data, adConfigParcel);
        data.writeInt(221310000);
        // transactForReply waits for the reply. The reply is recycled only after its binder has
        // been read, since a recycled parcel must not be read again.
        Parcel reply = transactForReply(3, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        AdLoader adLoader;
        if (readStrongBinder == null) {
            adLoader = null;
        } else {
            // queryLocalInterface yields an object only for a binder in this process registered
            // under this descriptor. A remote binder gives null and is wrapped in a proxy instead.
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("Mod by liteapks");
            adLoader = queryLocalInterface instanceof AdLoader ? (AdLoader) queryLocalInterface : new AdLoaderProxy(readStrongBinder);
        }
        reply.recycle();
        return adLoader;
    }

    /**
     * Same payload layout as createAdManager (wrapper, request, string, config, int), sent as code
     * 13, so the remote side tells the two apart by code alone.
     */
    @Override // app.ads.AdManagerCreator
    public final AdManager newRewardedAd(IObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int i) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        ParcelUtils.writeParcelable(data, adRequestParcel);
        data.writeString(str);
        ParcelUtils.writeStrongInterface(data, adConfigParcel);
        data.writeInt(221310000);
        Parcel reply = transactForReply(13, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        AdManager adManager;
        if (readStrongBinder == null) {
            adManager = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("Mod by liteapks");
            adManager = queryLocalInterface instanceof AdManager ? (AdManager) queryLocalInterface : new AdManagerProxy(readStrongBinder);
        }
        reply.recycle();
        return adManager;
    }

    /**
     * Code 14 carries no request and no string, only the wrapper, the config and the trailing int.
     */
    @Override // app.ads.AdManagerCreator
    public final NativeAdLoader createNativeAdLoader(IObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, int i) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        ParcelUtils.writeStrongInterface(data, adConfigParcel);
        data.writeInt(221310000);
        Parcel reply = transactForReply(14, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        NativeAdLoader nativeAdLoader = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("Mod by liteapks");
            nativeAdLoader = queryLocalInterface instanceof NativeAdLoader ? (NativeAdLoader) queryLocalInterface : new NativeAdLoaderProxy(readStrongBinder);
        }
        reply.recycle();
        return nativeAdLoader;
    }

    /**
     * Code 15 with the same payload as createNativeAdLoader. Only the code and the proxy type used
     * for a remote result differ.
     */
    @Override // app.ads.AdManagerCreator
    public final InterstitialAd createInterstitialAd(IObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, int i) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        ParcelUtils.writeStrongInterface(data, adConfigParcel);
        data.writeInt(221310000);
        Parcel reply = transactForReply(15, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        InterstitialAd interstitialAd = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("Mod by liteapks");
            interstitialAd = queryLocalInterface instanceof InterstitialAd ? (InterstitialAd) queryLocalInterface : new InterstitialAdProxy(readStrongBinder);
        }
        reply.recycle();
        return interstitialAd;
    }

    /**
     * Code 8 sends only the wrapper, with no trailing int. Turning the reply binder into a service
     * is left to MobileAdsServiceFactory.asInterface.
     */
    @Override // app.ads.AdManagerCreator
    public final MobileAdsService getMobileAds(IObjectWrapper objectWrapper) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        Parcel reply = transactForReply(8, data);
        MobileAdsService mobileAdsService = MobileAdsServiceFactory.asInterface(reply.readStrongBinder());
        reply.recycle();
        return mobileAdsService;
    }

    /**
     * Code 9 with the wrapper and the trailing int only.
     */
    @Override // app.ads.AdManagerCreator
    public final SearchAdLoader createSearchAdLoader(IObjectWrapper objectWrapper, int i) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        data.writeInt(221310000);
        Parcel reply = transactForReply(9, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        SearchAdLoader searchAdLoader = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("Mod by liteapks");
            searchAdLoader = queryLocalInterface instanceof SearchAdLoader ? (SearchAdLoader) queryLocalInterface : new SearchAdLoaderProxy(readStrongBinder);
        }
        reply.recycle();
        return searchAdLoader;
    }

    /**
     * Code 12 with the same wrapper, string, config and int layout as newAdLoader.
     */
    @Override // app.ads.AdManagerCreator
    public final AppOpenAd createAppOpenAd(IObjectWrapper objectWrapper, String str, AdConfigParcel adConfigParcel, int i) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        data.writeString(str);
        ParcelUtils.writeStrongInterface(data, adConfigParcel);
        data.writeInt(221310000);
        Parcel reply = transactForReply(12, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        AppOpenAd appOpenAd = null;
        if (readStrongBinder != null) {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("Mod by liteapks");
            appOpenAd = queryLocalInterface instanceof AppOpenAd ? (AppOpenAd) queryLocalInterface : new AppOpenAdProxy(readStrongBinder);
        }
        reply.recycle();
        return appOpenAd;
    }

    /**
     * Code 5 sends two wrappers whose order must match the remote reader.
     * AdOverlayFactory.asInterface converts the reply binder.
     */
    @Override // app.ads.AdManagerCreator
    public final AdOverlay getAdOverlay(IObjectWrapper objectWrapper, IObjectWrapper objectWrapper2) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        ParcelUtils.writeStrongInterface(data, objectWrapper2);
        Parcel reply = transactForReply(5, data);
        AdOverlay adOverlay = AdOverlayFactory.asInterface(reply.readStrongBinder());
        reply.recycle();
        return adOverlay;
    }

    /**
     * Code 1. The request parcel sits between the wrapper and the string, written through
     * ParcelUtils.writeParcelable.
     */
    @Override // app.ads.AdManagerCreator
    public final AdManager createAdManager(IObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int i) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        ParcelUtils.writeParcelable(data, adRequestParcel);
        data.writeString(str);
        ParcelUtils.writeStrongInterface(data, adConfigParcel);
        data.writeInt(221310000);
        Parcel reply = transactForReply(1, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        AdManager adManager;
        if (readStrongBinder == null) {
            adManager = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("Mod by liteapks");
            adManager = queryLocalInterface instanceof AdManager ? (AdManager) queryLocalInterface : new AdManagerProxy(readStrongBinder);
        }
        reply.recycle();
        return adManager;
    }

    /**
     * Code 10 uses the createAdManager layout without the config: wrapper, request, string, int.
     */
    @Override // app.ads.AdManagerCreator
    public final AdManager createAdManagerNoContext(IObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, int i) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        ParcelUtils.writeParcelable(data, adRequestParcel);
        data.writeString(str);
        data.writeInt(221310000);
        Parcel reply = transactForReply(10, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        AdManager adManager;
        if (readStrongBinder == null) {
            adManager = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("Mod by liteapks");
            adManager = queryLocalInterface instanceof AdManager ? (AdManager) queryLocalInterface : new AdManagerProxy(readStrongBinder);
        }
        reply.recycle();
        return adManager;
    }

    /**
     * Code 2 carries exactly the createAdManager payload and differs only in its transaction code.
     */
    @Override // app.ads.AdManagerCreator
    public final AdManager createBannerAdManager(IObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int i) {
        Parcel data = obtainData();
        ParcelUtils.writeStrongInterface(data, objectWrapper);
        ParcelUtils.writeParcelable(data, adRequestParcel);
        data.writeString(str);
        ParcelUtils.writeStrongInterface(data, adConfigParcel);
        data.writeInt(221310000);
        Parcel reply = transactForReply(2, data);
        IBinder readStrongBinder = reply.readStrongBinder();
        AdManager adManager;
        if (readStrongBinder == null) {
            adManager = null;
        } else {
            IInterface queryLocalInterface = readStrongBinder.queryLocalInterface("Mod by liteapks");
            adManager = queryLocalInterface instanceof AdManager ? (AdManager) queryLocalInterface : new AdManagerProxy(readStrongBinder);
        }
        reply.recycle();
        return adManager;
    }
}
