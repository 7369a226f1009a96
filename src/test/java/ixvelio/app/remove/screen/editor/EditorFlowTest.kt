/*
 * Drives the photo editor screen under Robolectric, starting from a picked photo. Each test starts
 * the same way: a 2400x1600 PNG is set as the BitmapHandler input, the recorded analytics events
 * are emptied, and the activity is launched. The test then clicks views on the activity and on the
 * dialog fragments it opens. Checks cover view visibility, the names and parameters of logged
 * events, the activity started from the premium banner, and the size of the image written to the
 * gallery. The dialog lookup idles the main looper first, so a dialog opened by a click can be
 * found right away and a dismissed one reads as null.
 */
package ixvelio.app.remove.screen.editor

import android.content.ContentUris
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore
import android.view.View
import androidx.fragment.app.DialogFragment
import com.google.firebase.analytics.FirebaseAnalytics
import dialog.DownloadImageDialogFragment
import dialog.TierSelectionFragment
import hk.BitmapHandler
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import java.io.ByteArrayOutputStream
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.GraphicsMode
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EditorFlowTest {

    /**
     * The application context, shared by the setup and by the gallery stream registration.
     */
    private val context = RuntimeEnvironment.getApplication()

    /** Picks a 2400x1600 photo into the BitmapHandler, as the picker does with FEATURE REMOVAL. */
    @Before
    fun pickPhoto() {
        val file = File(context.cacheDir, "picked.png")
        // The photo is saved as a lossless PNG at quality 100, so the decoded input keeps exactly
        // 2400x1600 for the size checks later.
        file.outputStream().use { Bitmap.createBitmap(2400, 1600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, it) }
        get<BitmapHandler>(BitmapHandler::class.java).setInputImage(Uri.fromFile(file))
        // Emptying the list after the input is set means any event a test sees comes from its own
        // clicks.
        FirebaseAnalytics.events.clear()
    }

    /**
     * setup() takes the activity through create, start and resume, so its binding and views are
     * ready to click.
     */
    private fun launch() = Robolectric.buildActivity(EditPhotoActivity::class.java).setup().get()

    /**
     * Returns the first attached fragment of type T, or null when none is attached. Idling first
     * lets pending fragment transactions finish, so a dialog just shown or dismissed is seen
     * correctly.
     */
    private inline fun <reified T : DialogFragment> EditPhotoActivity.dialog(): T? {
        shadowOf(mainLooper).idle()
        return supportFragmentManager.fragments.filterIsInstance<T>().firstOrNull()
    }

    /**
     * requireView throws when the fragment has no view, so call this only on a dialog that the
     * lookup above returned.
     */
    private fun DialogFragment.click(id: Int) = requireView().findViewById<View>(id).performClick()

    @Test
    fun brushTutorialDismissAndSpotlight() {
        var editor = launch()
        assertNotNull(editor.binding.photo.drawable)
        editor.binding.btnBrushTutorialDismiss.performClick()
        assertEquals(View.GONE, editor.binding.brushTutorial.visibility)
        assertTrue(!editor.binding.toolsView.getBrushView().isSelected)
        // On the second launch the spotlight, not the dismiss button, closes the tutorial, and
        // this time the brush tool ends up selected.
        editor = launch()
        editor.binding.brushSpotlight.performClick()
        assertEquals(View.GONE, editor.binding.brushTutorial.visibility)
        assertTrue(editor.binding.toolsView.getBrushView().isSelected)
        assertEquals(
            listOf("TUTORIAL_VIEW_BRUSH_CLICK_DISMISS", "TUTORIAL_VIEW_BRUSH_CLICK_SPOTLIGHT"),
            FirebaseAnalytics.events.map { it.name }
        )
    }

    @Test
    fun standardTierSavesThePhotoAtStandardSize() {
        // Collects the bytes the app writes for its first gallery insert, so the saved image can
        // be decoded afterwards.
        val gallery = ByteArrayOutputStream()
        // The first insert into the test's content resolver gets id 1.
        shadowOf(context.contentResolver).registerOutputStream(ContentUris.withAppendedId(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, 1), gallery)
        val editor = launch()
        editor.binding.btnSave.performClick()
        editor.dialog<DownloadImageDialogFragment>()!!.click(R.id.btn_download_confirm)
        val tier = editor.dialog<TierSelectionFragment>()!!
        // Confirming the download dialog replaces it with the tier dialog rather than stacking the
        // two.
        assertEquals(null, editor.dialog<DownloadImageDialogFragment>())
        tier.click(R.id.btn_tier_standard)
        // single fails unless exactly one tier tap was logged, and that event carries the tier
        // dialog's own session id.
        val event = FirebaseAnalytics.events.single { it.name == "POPUP_SELECT_TIER_TAP" }
        assertEquals(tier.sessionId, event.params.getString("session_id"))
        assertEquals("standard", event.params.getString("tier"))
        assertEquals(null, editor.dialog<TierSelectionFragment>())
        // Saving completes only after the click returns, so the test waits for the saved toast
        // before it reads the gallery bytes.
        idleUntil { ShadowToast.getTextOfLatestToast() == editor.getString(R.string.editor_image_saved) }
        val saved = BitmapFactory.decodeByteArray(gallery.toByteArray(), 0, gallery.size())
        // 2400x1600 in and 1200x800 out: the standard tier halves each side.
        assertEquals(1200, saved.width)
        assertEquals(800, saved.height)
    }

    @Test
    fun downloadDialogCloseAndPremiumBannerAndTierClose() {
        val editor = launch()
        editor.binding.btnSave.performClick()
        // The banner starts the premium screen with source "download_image_banner" and leaves the
        // download dialog open, since the next line finds that dialog again.
        editor.dialog<DownloadImageDialogFragment>()!!.click(R.id.premium_banner)
        val premium = shadowOf(editor).nextStartedActivity
        assertEquals(PremiumPlanActivity::class.java.name, premium.component!!.className)
        assertEquals("download_image_banner", premium.getStringExtra("source"))
        editor.dialog<DownloadImageDialogFragment>()!!.click(R.id.btn_download_close)
        assertEquals(null, editor.dialog<DownloadImageDialogFragment>())
        // A second save runs through confirm, then closes the tier dialog without choosing a tier.
        editor.binding.btnSave.performClick()
        editor.dialog<DownloadImageDialogFragment>()!!.click(R.id.btn_download_confirm)
        editor.dialog<TierSelectionFragment>()!!.click(R.id.btn_tier_close)
        assertEquals(null, editor.dialog<TierSelectionFragment>())
    }
}
