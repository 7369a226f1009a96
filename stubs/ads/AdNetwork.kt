// Stand-in for the ad network (the Google ads SDK is not served and no ad server can be reached
// here). Loads give blank ads that close at once without a reward; a test may set `fill = false`
// to see every load fail, as the SDK reports a no-fill. Every shown ad is recorded in `shown`.
package ads

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import com.google.android.gms.ads.nativead.NativeAd

object AdNetwork {

    @JvmField
    var fill = true

    @JvmField
    val shown = mutableListOf<String>()

    class Ad(val placement: String) {
        /** Shows the ad; nobody watches it here, so it closes at once with no reward. */
        fun show(activity: Activity, onClosed: (rewardEarned: Boolean) -> Unit) {
            shown.add(placement)
            activity.runOnUiThread { onClosed(false) }
        }
    }

    fun load(placement: String): Ad? = if (fill) Ad(placement) else null

    fun loadNative(placement: String): NativeAd? = if (!fill) null else object : NativeAd() {
        override fun getHeadline() = "Ad"
        override fun getBody() = placement
        override fun getCallToAction() = "Open"
        override fun getIcon() = object : Image() {
            override fun getDrawable(): Drawable = ColorDrawable(0xFF9E9E9E.toInt())
        }
    }
}
