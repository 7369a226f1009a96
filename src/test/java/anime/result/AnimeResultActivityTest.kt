package anime.result

import ads.AdNetwork
import android.content.Intent
import android.net.Uri
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import dialog.ConfirmDialogFragment
import dialog.InfoDialogFragment
import enhance.EnhanceMode
import hk.BitmapHandler
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import java.io.File
import org.junit.Assert.*
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimeResultActivityTest {

    @Before
    fun ads() {
        AdNetwork.shown.clear()
    }

    private fun transformed(mode: EnhanceMode = EnhanceMode.STANDARD) =
        openAnimeResult(mode = mode).get().also { a -> idleUntil { a.state.animeImagePath.isNotEmpty() } }

    @Test
    fun transformShowsAnimeImageEffectAndInterstitial() {
        val activity = transformed()
        assertEquals("Ghibli", activity.binding.videoEffect.text.toString())
        val message = activity.loadingDialog!!.findViewById<TextView>(R.id.loading_message).text.toString()
        assertEquals(activity.getString(R.string.popup_loading_anime_transform), message)
        assertFalse(activity.loadingDialog!!.isShowing)
        val image = activity.findViewById<ImageView>(R.id.animeImage)
        idleUntil { image.pixel() == ANIME_RED }
        assertEquals(listOf("ANIME"), AdNetwork.shown)
    }

    @Test
    fun holdingTheImageShowsTheOriginal() {
        val image = transformed().findViewById<ImageView>(R.id.animeImage)
        idleUntil { image.pixel() == ANIME_RED }
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        idleUntil { image.pixel() == PHOTO_RED }
        image.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_CANCEL, 1f, 1f, 0))
        idleUntil { image.pixel() == ANIME_RED }
    }

    @Test
    fun failedTransformSavesAndAsksNothingAndRetryRunsItAgain() {
        val activity = openAnimeResult(photo = "not an image".toByteArray()).get()
        idleUntil { activity.binding.btnRetry.isVisible }
        assertTrue(activity.binding.blockView.isVisible)
        assertEquals(activity.getString(R.string.common_error, 400), ShadowToast.getTextOfLatestToast())
        activity.findViewById<View>(R.id.btnSave).performClick()
        activity.binding.videoButton.performClick()
        idle()
        assertNull(activity.state.animeImageGalleryUri)
        assertFalse(activity.state.isLoading || activity.loadingDialog!!.isShowing)
        File(GlobalContext.get().get<BitmapHandler>().originalImagePath()).writeBytes(photoPng())
        activity.binding.btnRetry.performClick()
        idleUntil { activity.state.animeImagePath.isNotEmpty() }
        assertFalse(activity.binding.btnRetry.isVisible || activity.binding.blockView.isVisible)
    }

    @Test
    fun emptyOutputListIsError1400() {
        val activity = openAnimeResult(results = "0").get()
        idleUntil { activity.binding.btnRetry.isVisible }
        assertEquals(activity.getString(R.string.common_error, 1400), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.state.progressLoading != null || activity.loadingDialog!!.isShowing)
    }

    @Test
    fun tabButtonsSwitchFragmentAndTab() {
        val activity = transformed()
        activity.binding.videoButton.performClick()
        idle()
        assertTrue(activity.fragments().single() is AnimeVideoResultFragment)
        assertEquals(2, activity.state.animeResultTab)
        assertFalse(activity.binding.videoButton.isEnabled)
        activity.binding.imageButton.performClick()
        idle()
        assertTrue(activity.fragments().single() is AnimeResultScreen)
        assertEquals(1, activity.state.animeResultTab)
        assertTrue(activity.binding.videoButton.isEnabled && !activity.binding.imageButton.isEnabled)
    }

    @Test
    fun saveAfterInterstitialPutsImageInGalleryAndLeavesAtOnce() {
        val activity = transformed()
        activity.findViewById<View>(R.id.btnSave).performClick()
        idleUntil { activity.fragments().any { it is SaveImageSuccessDialogFragment } }
        assertEquals(listOf("ANIME", "ON_SAVE"), AdNetwork.shown)
        assertTrue(activity.state.animeImageGalleryUri != null && !activity.state.showImageSavedMessage)
        idleUntil { activity.fragments().none { it is SaveImageSuccessDialogFragment } }
        activity.onBackPressed()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun actionButtonAndSharePanelShareTheImage() {
        val activity = transformed()
        activity.binding.shareFacebookAction.performClick()
        val sent = shadowOf(activity.application).nextStartedActivity
        assertEquals("com.facebook.katana", sent.`package`)
        assertEquals("image/*", sent.type)
        assertEquals("content", sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!.scheme)
        activity.binding.bottomView.performClick()
        assertTrue(activity.binding.share.shareContainer.isVisible)
        activity.binding.share.shareMore.performClick()
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(activity.application).nextStartedActivity.action)
    }

    @Test
    fun backWithUnsavedImageAsksFirst() {
        val activity = transformed()
        fun askAndPress(button: Int) {
            activity.onBackPressed()
            idle()
            val ask = activity.fragments().filterIsInstance<ConfirmDialogFragment>().single()
            assertEquals(activity.getString(R.string.popup_back_body), ask.message)
            ask.dialog!!.findViewById<View>(button).performClick()
            idle()
        }
        askAndPress(R.id.btnCancel)
        assertFalse(activity.isFinishing)
        askAndPress(R.id.btnConfirm)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun bestLookAsksToWatchTheRewardedAd() {
        val activity = openAnimeResult(mode = EnhanceMode.BEST_LOOK).get()
        fun info() = activity.fragments().filterIsInstance<InfoDialogFragment>().single()
        idle()
        assertEquals(activity.getString(R.string.popup_error_must_watch_ad), info().message)
        info().dialog!!.findViewById<View>(R.id.btnPositive).performClick()
        idle()
        assertEquals(listOf("ANIME", "ANIME"), AdNetwork.shown)
        info().dialog!!.findViewById<View>(R.id.btnNegative).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun uiModelCopyMasksAndVideoPathOrder() {
        val model = AnimeResultUiModel().copy(imageId = "a", videoUrl = "u")
        val saved = AnimeResultUiModel.copy(model, null, null, Uri.EMPTY, null, null, null, null, null, null, true, false, 0, false, 7675)
        assertEquals(listOf("a", Uri.EMPTY, true, 1), listOf(saved.imageId, saved.animeImageGalleryUri, saved.showImageSavedMessage, saved.animeResultTab))
        assertEquals("u", saved.resolveVideoPath())
        assertEquals("i", saved.copy(videoInternalStoragePath = "i").resolveVideoPath())
        assertEquals("g", saved.copy(videoInternalStoragePath = "i", videoGalleryPath = "g").resolveVideoPath())
    }
}
