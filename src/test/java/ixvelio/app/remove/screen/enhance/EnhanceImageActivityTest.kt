/*
 * Runs the enhance screen end to end under Robolectric, with a local server started by
 * testing.startServer. The open helper writes the picked photo (or unreadable text) to a cache
 * file and hands it to the BitmapHandler. It also sets the enhance mode on the AnimeRepository,
 * then launches the activity, which starts the work by itself. The checks cover the upscaled
 * result and the detected face chips, the tutorials, and the retry after a failure. They also
 * cover the save flow: the ad and analytics logs, the tier dialog, the share chooser, and the
 * per-result counters. Shared state lives in the "snap_edit" preferences and in the ad and event
 * lists emptied before each test.
 */
package ixvelio.app.remove.screen.enhance

import ads.AdNetwork
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.os.Looper
import android.view.WindowManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.google.firebase.analytics.FirebaseAnalytics
import dialog.DownloadImageSelectionFragment
import dialog.InfoDialogFragment
import enhance.EnhanceMode
import hk.AnimeRepository
import hk.BitmapHandler
import ixvelio.app.remove.R
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.startServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EnhanceImageActivityTest {

    /**
     * A getter, so each use reads the preferences again. The "snap_edit" file holds the tutorial
     * flags, the save counters and BASE_URL.
     */
    private val prefs get() = RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", Context.MODE_PRIVATE)

    @Before
    fun clear() {
        // Both lists collect across tests unless emptied here, and several assertions expect them
        // to be empty or to hold exact contents.
        AdNetwork.shown.clear()
        FirebaseAnalytics.events.clear()
    }

    /** A 40x20 photo: blue, with a skin-toned square (a "face") unless [face] is false. */
    private fun photo(face: Boolean = true) = Bitmap.createBitmap(40, 20, Bitmap.Config.ARGB_8888).apply {
        // The whole bitmap is blue; the loops paint a 10x10 skin-toned block covering x 10..19 and
        // y 5..14.
        eraseColor(0xFF2040C0.toInt())
        if (face) for (x in 10..19) for (y in 5..14) setPixel(x, y, 0xFFE0A080.toInt())
    }

    /** As the picker and its mode dialog do: the photo into the BitmapHandler, the mode chosen; then the screen. */
    private fun open(photo: Bitmap?, mode: EnhanceMode = EnhanceMode.STANDARD, server: Boolean = true): EnhanceImageActivity {
        // When server is false no server is started, so the screen's requests go only to whatever
        // BASE_URL the test has set.
        if (server) startServer()
        val file = File(RuntimeEnvironment.getApplication().cacheDir, "picked.png")
        // Plain text under a .png name cannot be decoded, which is how the failure test makes the
        // first enhance fail.
        if (photo == null) file.writeText("no image") else file.outputStream().use { photo.compress(Bitmap.CompressFormat.PNG, 100, it) }
        GlobalContext.get().get<BitmapHandler>().setInputImage(Uri.fromFile(file))
        // The mode must be set before the launch, because the activity starts enhancing as soon as
        // it is set up.
        GlobalContext.get().get<AnimeRepository>().params.mode = mode
        return Robolectric.buildActivity(EnhanceImageActivity::class.java, Intent().putExtra("ARG_IS_SAMPLE_IMAGE", false)).setup().get()
    }

    /**
     * Waits until the block view is hidden, which these tests treat as the end of the enhance.
     * `also` returns the same activity so calls can be chained.
     */
    private fun EnhanceImageActivity.enhanced() = also { idleUntil { !binding!!.blockView.isVisible } }

    private fun events() = FirebaseAnalytics.events.map { it.name }

    /**
     * This does not idle the looper, so callers wrap it in idleUntil when a dialog is still on its
     * way.
     */
    private inline fun <reified T> EnhanceImageActivity.dialogs() = supportFragmentManager.fragments.filterIsInstance<T>()

    @Test
    fun enhanceUploadsShowsUpscaledResultFacesAndTutorial() {
        val activity = open(photo()).enhanced()
        val loading = activity.loadingDialog!!.findViewById<TextView>(R.id.loading_message).text.toString()
        // The loading message ends at 100, meaning the upload progress reached its full value.
        assertEquals(activity.getString(R.string.popup_loading_upload, 100), loading)
        val result = (activity.binding!!.ivResult.drawable as BitmapDrawable).bitmap
        // 40x20 in, 80x40 out: the result is upscaled 2x.
        assertEquals(80 to 40, result.width to result.height)
        // The keep-screen-on flag is no longer set once the enhance is done.
        assertEquals(0, activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        val face = activity.viewModel.uiState.value.faces.single()
        // The face block from x 10 to 20 and y 5 to 15 (end exclusive), doubled by the upscale,
        // gives 20, 10, 40, 30.
        assertEquals(listOf(20, 10, 40, 30), face.box)
        // Tutorial: slider first, a tap shows the models one.
        val tutorial = activity.tutorialBinding!!
        assertEquals(activity.getString(R.string.enhance_tutorial_slider), tutorial.message.text.toString())
        tutorial.root.performClick()
        assertEquals(activity.getString(R.string.enhance_tutorial_models), tutorial.message.text.toString())
        // Tapping through to the models message also saves that tutorial's shown flag.
        assertTrue(prefs.getBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", false))
        // Faces: select the chip, pick the second model; clearing unselects.
        activity.binding!!.facesContainer.getChildAt(0).performClick()
        activity.binding!!.tvModel2.performClick()
        assertTrue(activity.viewModel.uiState.value.faces.single().selected)
        // tvModel2 gives model id 1 for the selected face.
        assertEquals(1, activity.viewModel.modelId)
        activity.binding!!.btnClearFaces.performClick()
        idleUntil { !activity.viewModel.uiState.value.faces.single().selected }
        // Clearing unselects the face but keeps its chip in the container.
        assertEquals(1, activity.binding!!.facesContainer.childCount)
    }

    @Test
    fun noFacesGreysModelsAndTutorialStaysAwayOnceSeen() {
        // With both flags saved, no tutorial overlay is shown. commit() writes them synchronously,
        // so the flags are in place before the activity reads them.
        prefs.edit().putBoolean("SHOWN_ENHANCE_SLIDER_TUTORIAL", true).putBoolean("SHOWN_ENHANCE_MODELS_TUTORIAL", true).commit()
        val activity = open(photo(face = false)).enhanced()
        idleUntil { activity.dialogs<InfoDialogFragment>().isNotEmpty() }
        val grey = ContextCompat.getColor(activity, R.color.ink400)
        // With no face found, every model label is drawn in the ink400 grey.
        assertTrue(activity.modelTextViews.all { it.currentTextColor == grey })
        assertNull(activity.tutorialBinding)
        val dialog = activity.dialogs<InfoDialogFragment>().single()
        assertEquals(activity.getString(R.string.popup_no_detected_faces_body), dialog.message)
        dialog.requireDialog().findViewById<TextView>(R.id.btnPositive).performClick()
        assertFalse(dialog.requireDialog().isShowing)
    }

    @Test
    fun failureRetriesAndSaveWithoutResultSavesNothing() {
        // The unreadable input fails the enhance, and the retry button and the enhance_error toast
        // appear.
        val activity = open(photo = null)
        idleUntil { activity.binding!!.btnRetry.isVisible }
        assertEquals(activity.getString(R.string.enhance_error), ShadowToast.getTextOfLatestToast())
        activity.binding!!.btnSave.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Saving with no result shows no ad, logs no event and opens no tier dialog.
        assertTrue(AdNetwork.shown.isEmpty() && events().isEmpty() && activity.dialogs<DownloadImageSelectionFragment>().isEmpty())
        // Putting a decodable PNG at this path lets the retry succeed, as the following checks
        // show.
        File(activity.filesDir, "bitmaps/input").outputStream().use { photo().compress(Bitmap.CompressFormat.PNG, 100, it) }
        activity.binding!!.btnRetry.performClick()
        activity.enhanced()
        assertFalse(activity.binding!!.btnRetry.isVisible)
        // Nothing was saved, so the enhance save counter was never written.
        assertFalse(prefs.contains("SAVED_ENHANCE_IMAGE_COUNT"))
    }

    @Test
    fun unreachableServerIsNetworkError() {
        // Port 1 on the loopback address has no server here, so the request fails to connect. That
        // yields enhance_network_error rather than enhance_error.
        prefs.edit().putString("BASE_URL", "http://127.0.0.1:1/").commit()
        val activity = open(photo(), server = false)
        idleUntil { activity.binding!!.btnRetry.isVisible }
        assertEquals(activity.getString(R.string.enhance_network_error), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun saveLogsShowsAdPicksTierSavesAndCountsOncePerResult() {
        val activity = open(photo()).enhanced()
        // Selecting the only face chip makes the save log that face in the face_models parameter.
        activity.binding!!.facesContainer.getChildAt(0).performClick()
        activity.binding!!.btnSave.performClick()
        val ev = FirebaseAnalytics.events.single { it.name == "EDITOR_ENHANCE_SAVE_IMAGE" }
        assertEquals("[1:0]", ev.params.getString("face_models"))
        // The ON_SAVE ad is shown before the tier dialog appears.
        assertEquals(listOf("ON_SAVE"), AdNetwork.shown)
        idleUntil { activity.dialogs<DownloadImageSelectionFragment>().isNotEmpty() }
        activity.dialogs<DownloadImageSelectionFragment>().single().requireView().findViewById<TextView>(R.id.btnStandardTier).performClick()
        assertTrue("POPUP_ENHANCE_SELECT_TIER_TAP" in events())
        // The first save raises both the enhance counter and the general SAVED_IMAGE_COUNT to 1.
        idleUntil { prefs.getInt("SAVED_ENHANCE_IMAGE_COUNT", 0) == 1 }
        assertEquals(1, prefs.getInt("SAVED_IMAGE_COUNT", 0))
        val share = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, share.action)
        // The share chooser wraps an intent whose stream is the view model's saved result URI.
        assertEquals(activity.viewModel.resultUri, share.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // Second save: one face opened (long press); the tier is remembered, so it saves at once.
        activity.binding!!.facesContainer.getChildAt(0).performLongClick()
        activity.binding!!.btnSave.performClick()
        assertEquals(1, FirebaseAnalytics.events.single { it.name == "EDITOR_ENHANCE_SAVE_FACE" }.params.getInt("face_id"))
        idleUntil { prefs.getInt("SAVED_ENHANCE_IMAGE_COUNT", 0) == 2 }
        // The same result saved a second time raises only the enhance counter to 2. The general
        // counter stays at 1 because it counts once per result.
        assertEquals(1, prefs.getInt("SAVED_IMAGE_COUNT", 0))
    }

    @Test
    fun bestLookAdClosedEarlyOffersWatchAgainOrLeave() {
        // In BEST_LOOK mode the screen opens with an ad. Here it is closed early, which brings up
        // the must-watch-ad dialog.
        val activity = open(photo(), EnhanceMode.BEST_LOOK)
        fun dialog() = activity.dialogs<InfoDialogFragment>().last().requireDialog()
        idleUntil { activity.dialogs<InfoDialogFragment>().isNotEmpty() }
        assertEquals(activity.getString(R.string.popup_error_must_watch_ad_enhance), activity.dialogs<InfoDialogFragment>().single().message)
        dialog().findViewById<TextView>(R.id.btnPositive).performClick()
        // Watch again shows a second ad and a new dialog, and the old one is gone, so exactly one
        // InfoDialogFragment remains.
        idleUntil { AdNetwork.shown.size == 2 && activity.dialogs<InfoDialogFragment>().size == 1 }
        dialog().findViewById<TextView>(R.id.btnNegative).performClick()
        // The negative button leaves the screen instead of watching.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backLeavesTheScreen() {
        val activity = open(photo())
        activity.binding!!.ivBack.performClick()
        assertTrue(activity.isFinishing)
    }
}
