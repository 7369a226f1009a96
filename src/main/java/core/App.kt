package core

import ixvelio.app.remove.repository.AdsService

object App {
    /** Ads show to everyone without a subscription. */
    @JvmStatic
    fun shouldShowAds(): Boolean = !AdsService.shouldSkipAds()
}
