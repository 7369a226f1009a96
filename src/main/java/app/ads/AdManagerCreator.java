package app.ads;

import android.os.IInterface;

import dynamic.ObjectWrapper;

import internal.AdConfigParcel;
import internal.AdOverlay;
import internal.AppOpenAd;
import internal.InterstitialAd;
import internal.MobileAdsService;
import internal.NativeAdLoader;

/** Binder interface of the ads client API: each call creates one ad object on the remote side. */
public interface AdManagerCreator extends IInterface {
    AdLoader newAdLoader(ObjectWrapper objectWrapper, String str, AdConfigParcel adConfigParcel, int i);

    AdManager newRewardedAd(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int i);

    NativeAdLoader createNativeAdLoader(ObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, int i);

    InterstitialAd createInterstitialAd(ObjectWrapper objectWrapper, AdConfigParcel adConfigParcel, int i);

    MobileAdsService getMobileAds(ObjectWrapper objectWrapper);

    SearchAdLoader createSearchAdLoader(ObjectWrapper objectWrapper, int i);

    AppOpenAd createAppOpenAd(ObjectWrapper objectWrapper, String str, AdConfigParcel adConfigParcel, int i);

    AdOverlay getAdOverlay(ObjectWrapper objectWrapper, ObjectWrapper objectWrapper2);

    AdManager createAdManager(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int i);

    AdManager createAdManagerNoContext(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, int i);

    AdManager createBannerAdManager(ObjectWrapper objectWrapper, AdRequestParcel adRequestParcel, String str, AdConfigParcel adConfigParcel, int i);
}
