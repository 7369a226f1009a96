/*
 * Declares the factory calls of the remote ads client; each takes an IObjectWrapper and returns a
 * binder interface for one kind of ad object. Most of them also take an AdConfigParcel and an int.
 * The AdManager-returning calls also take an AdRequestParcel and a string, and
 * createAdManagerNoContext is the one among them without a config.
 */
package app.ads;

import android.os.IInterface;

import com.google.android.gms.dynamic.IObjectWrapper;

import internal.AdConfigParcel;
import internal.AdOverlay;
import internal.AppOpenAd;
import internal.InterstitialAd;
import internal.MobileAdsService;
import internal.NativeAdLoader;

/** Binder interface of the ads client API: each call creates one ad object on the remote side. */
public interface AdManagerCreator extends IInterface {
    AdLoader newAdLoader(IObjectWrapper objectWrapper, String str, AdConfigParcel adConfigParcel, int i);

    AdManager newRewardedAd(IObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int i);

    NativeAdLoader createNativeAdLoader(IObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, int i);

    InterstitialAd createInterstitialAd(IObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, int i);

    /**
     * Takes only the wrapper, with no config and no int.
     */
    MobileAdsService getMobileAds(IObjectWrapper objectWrapper);

    /**
     * Unlike the other loaders, it takes no config parcel.
     */
    SearchAdLoader createSearchAdLoader(IObjectWrapper objectWrapper, int i);

    AppOpenAd createAppOpenAd(IObjectWrapper objectWrapper, String str, AdConfigParcel adConfigParcel, int i);

    /**
     * The only call that takes two wrappers and returns an overlay rather than a loader or a
     * manager.
     */
    AdOverlay getAdOverlay(IObjectWrapper objectWrapper, IObjectWrapper objectWrapper2);

    AdManager createAdManager(IObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int i);

    AdManager createAdManagerNoContext(IObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, int i);

    AdManager createBannerAdManager(IObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int i);
}
