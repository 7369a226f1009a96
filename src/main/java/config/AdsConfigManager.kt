/*
 * Parses the bundled JSON once with Gson into nullable config classes and exposes its interstitial
 * and native parts; each field is nullable because any key may be missing from the file.
 */
package config

import android.content.Context
import com.google.gson.Gson
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.R

/** The ad settings the app ships (res/raw/ads_config.json); a missing file or entry means disabled. */
class AdsConfigManager(context: Context) {

    class InterstitialAdsConfig(val showAdsAfterSelectImageForRemovingObjectEnabled: Boolean?)

    class NativeAdsConfig(val imagePickerEnabled: Boolean?)

    class AdsConfig(
        val interstitial: InterstitialAdsConfig?,
        val native: NativeAdsConfig?,
        val adDisplayPolicyEnabled: Boolean?
    )

    /**
     * Any read or parse failure is swallowed and leaves config null, so both getters then return
     * null.
     */
    var config: AdsConfig? = runCatching {
        context.resources.openRawResource(R.raw.ads_config).reader().use { Gson().fromJson(it, AdsConfig::class.java) }
    }.getOrNull()

    fun getInterstitialAdsConfig(): InterstitialAdsConfig? = config?.interstitial

    fun getNativeAdsConfig(): NativeAdsConfig? = config?.native

    companion object {
        /**
         * Created on first access from the application instance, then shared.
         */
        val instance by lazy { AdsConfigManager(IxveLioApplication.instance) }
    }
}
