/*
 * Opens three secondary screens under Robolectric and drives them by clicks. Restyle's back button
 * finishes that screen. In settings, the share row logs an analytics event and opens a share
 * dialog whose positive button starts a chooser, and back finishes. The premium screen shows the
 * source passed in its intent and reports a failed purchase without closing.
 */
package ixvelio.app.remove.screen

import android.content.DialogInterface
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.google.firebase.analytics.FirebaseAnalytics
import dialog.ShareDialogFragment
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import ixvelio.app.remove.screen.setting.SettingActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ScreensTest {

    @Test
    fun restyleBackLeavesTheScreen() {
        val restyle = Robolectric.buildActivity(RestyleActivity::class.java).setup().get()
        restyle.findViewById<View>(R.id.btn_restyle_back).performClick()
        assertTrue(restyle.isFinishing)
    }

    @Test
    fun settingsShareOpensShareSheetAndBackFinishes() {
        // Cleared first, so single() sees only the event this click logs.
        FirebaseAnalytics.events.clear()
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.findViewById<View>(R.id.row_share).performClick()
        assertEquals("SETTING_CLICK_SHARE", FirebaseAnalytics.events.single().name)
        // Idles so the dialog fragment is added and shown before it is looked up by tag.
        shadowOf(settings.mainLooper).idle()
        val share = settings.supportFragmentManager.findFragmentByTag("ShareDialogFragment") as ShareDialogFragment
        (share.requireDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(settings.mainLooper).idle()
        // The chooser wraps the real send intent in EXTRA_INTENT, and that intent's text must
        // contain the package name.
        val chooser = shadowOf(settings).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT)!!.contains(settings.packageName))
        settings.findViewById<View>(R.id.btn_setting_back).performClick()
        assertTrue(settings.isFinishing)
    }

    @Test
    fun premiumPlanShowsSourceAndPurchaseStaysUnpaid() {
        val intent = PremiumPlanActivity.newIntent(RuntimeEnvironment.getApplication(), "download_image_banner")
        val premium = Robolectric.buildActivity(PremiumPlanActivity::class.java, intent).setup().get()
        assertEquals("download_image_banner", premium.findViewById<TextView>(R.id.tv_premium_source).text.toString())
        // The purchase click sets the failed status text and leaves the screen open.
        premium.findViewById<View>(R.id.btn_purchase).performClick()
        assertEquals(premium.getString(R.string.premium_purchase_failed), premium.findViewById<TextView>(R.id.tv_premium_status).text.toString())
        assertTrue(!premium.isFinishing)
    }
}
