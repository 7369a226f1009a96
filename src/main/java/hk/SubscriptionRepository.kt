package hk

import android.content.Context
import billing.BillingStandIn

/** Whether the user holds a subscription, as the billing service answers. */
class SubscriptionRepository(val context: Context) {

    fun isPremium(): Boolean = BillingStandIn.isPremium()
}
