/*
 * Shows the premium offer with the place it was opened from, plus a purchase button. EXTRA_SOURCE
 * is private, so newIntent is how callers supply the source. A successful purchase closes the
 * screen; a failed one keeps it open with a failure message.
 */
package ixvelio.app.remove.screen.premium

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import billing.BillingStandIn
import ixvelio.app.remove.R

/**
 * Offers the premium plan; [EXTRA_SOURCE] names the place it was opened from.
 */
class PremiumPlanActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_premium_plan)
        // Without the extra, the source label is left empty rather than showing null.
        findViewById<TextView>(R.id.tv_premium_source).text = intent.getStringExtra(EXTRA_SOURCE).orEmpty()
        val status = findViewById<TextView>(R.id.tv_premium_status)
        findViewById<TextView>(R.id.btn_purchase).setOnClickListener {
            // The purchase result is a Boolean returned straight away, so the outcome is handled
            // in this click.
            if (BillingStandIn.purchase(PRODUCT_ID)) {
                finish()
            } else {
                status.setText(R.string.premium_purchase_failed)
            }
        }
    }

    companion object {
        private const val EXTRA_SOURCE = "source"
        private const val PRODUCT_ID = "premium_plan"

        /**
         * The source string is put under EXTRA_SOURCE, where onCreate reads it back.
         */
        @JvmStatic
        fun newIntent(context: Context, source: String): Intent =
            Intent(context, PremiumPlanActivity::class.java).putExtra(EXTRA_SOURCE, source)
    }
}
