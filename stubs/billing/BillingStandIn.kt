// Stand-in for the billing service (the store's billing library and server can't be had here).
// It answers "not premium" and takes no payment; only a test's own call may set `premium`.
package billing

object BillingStandIn {

    @JvmStatic
    var premium = false

    @JvmStatic
    fun isPremium(): Boolean = premium

    /** A purchase of [productId]: this store takes no payment, so the user stays as paid as before. */
    @JvmStatic
    fun purchase(productId: String): Boolean = premium
}
