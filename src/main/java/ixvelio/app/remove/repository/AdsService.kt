package ixvelio.app.remove.repository

import ads.AdNetwork
import android.app.Activity
import com.google.android.gms.ads.nativead.NativeAd
import hk.SubscriptionRepository
import java.util.EnumMap
import org.koin.java.KoinJavaComponent

/** Loads and shows the app's ads; subscribers see none. */
object AdsService {

    enum class AdsPosition { ANIME, ON_SAVE, ON_REMOVE, IMAGE_PICKER }

    /** Set before leaving the app for a moment (camera), so the return shows no app-open ad. */
    @JvmField
    var skipNextAppOpenAd = false

    private val loaded = EnumMap<AdsPosition, AdNetwork.Ad>(AdsPosition::class.java)

    val animeAd get() = loaded[AdsPosition.ANIME]

    val onSaveAd get() = loaded[AdsPosition.ON_SAVE]

    var nativeAd: NativeAd? = null

    fun shouldSkipAds(): Boolean =
        KoinJavaComponent.get<SubscriptionRepository>(SubscriptionRepository::class.java).isPremium()

    /** Loads the interstitial of [position]; [callback] tells whether one is ready. */
    fun loadAd(position: AdsPosition, callback: ((Boolean) -> Unit)?) {
        val ad = if (shouldSkipAds()) null else AdNetwork.load(position.name)
        ad?.let { loaded[position] = it }
        callback?.invoke(ad != null)
    }

    /** Shows the interstitial of [position] (loading it if none is held); [callback] runs once it is gone. */
    fun showInterstitialAd(activity: Activity, position: AdsPosition, callback: (() -> Unit)?) {
        if (shouldSkipAds()) {
            callback?.invoke()
            return
        }
        val ad = loaded.remove(position) ?: AdNetwork.load(position.name)
        if (ad == null) {
            callback?.invoke()
            return
        }
        ad.show(activity) { callback?.invoke() }
    }

    /**
     * Shows a rewarded ad: [listener] runs when the reward is earned, [successCallback] when the ad
     * closed before that, [failCallback] when no ad could be had.
     */
    fun showRewardedAd(
        activity: Activity,
        position: AdsPosition,
        listener: () -> Unit,
        successCallback: () -> Unit,
        failCallback: () -> Unit
    ) {
        val ad = AdNetwork.load(position.name) ?: return failCallback()
        ad.show(activity) { rewarded -> if (rewarded) listener() else successCallback() }
    }

    fun loadNativeAd(position: AdsPosition, callback: ((NativeAd) -> Unit)?) {
        if (shouldSkipAds()) return
        AdNetwork.loadNative(position.name)?.let {
            nativeAd = it
            callback?.invoke(it)
        }
    }
}
