/*
 * Drives the anime result screen under Robolectric through its video tab. Each test opens the
 * screen, waits for the anime image id, taps the video button and waits until the video path in
 * internal storage is set. The tests then check the downloaded bytes against the video URL, the
 * player's media item, and how the player is released and rebuilt across stop and start. They also
 * cover copying to the gallery on save or share, the retry path when generation fails, and
 * deleting the internal copy on destroy. Results are read from the activity's state and view
 * model, not from text on screen.
 */
package anime.result

import android.content.Intent
import android.net.Uri
import android.provider.MediaStore
import android.widget.ImageView
import androidx.core.view.isVisible
import androidx.media3.common.Player
import androidx.media3.ui.PlayerView
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import java.io.File
import java.net.URL
import kotlinx.coroutines.flow.update
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.android.controller.ActivityController
import testing.idleUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AnimeVideoTest {

    /**
     * The waits run in this order because the video button needs an image id to request a video.
     * Callers get a screen whose internal path is already set, and the first test reads that file
     * straight away.
     */
    private fun videoTab(): ActivityController<AnimeResultActivity> = openAnimeResult().also { controller ->
        val activity = controller.get()
        idleUntil { activity.state.imageId.isNotEmpty() }
        activity.binding.videoButton.performClick()
        idleUntil { activity.state.videoInternalStoragePath.isNotEmpty() }
    }

    /**
     * Nullable because the PlayerView may have no player attached. Callers wait for media items
     * before they dereference it.
     */
    private fun AnimeResultActivity.player(): Player? = findViewById<PlayerView>(R.id.videoView).player

    @Test
    fun videoTabGeneratesDownloadsAndPlaysOnce() {
        val activity = videoTab().get()
        val file = File(activity.state.videoInternalStoragePath)
        // The download must land in app-private storage, under filesDir.
        assertTrue(file.path.startsWith(activity.filesDir.path))
        // Fetches the URL again and compares the two byte for byte, so a short or partial file
        // fails here.
        assertArrayEquals(URL(activity.state.videoUrl).readBytes(), file.readBytes())
        idleUntil { activity.player()!!.mediaItemCount > 0 }
        // The player must play the local file path, not the remote URL.
        assertEquals(file.path, activity.player()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // Asking for the video again once it exists must not start a new load, so no progress
        // indicator may appear.
        activity.viewModel.getAnimeVideoIfNeeded()
        assertNull(activity.state.progressLoading)
        val thumbnail = activity.findViewById<ImageView>(R.id.thumbnail)
        // Setting the generation message must bring back the thumbnail, whose sampled pixel has to
        // equal ANIME_RED.
        activity.viewModel.setLoadingMessage(R.string.popup_loading_generate_video)
        idleUntil { thumbnail.isVisible && thumbnail.pixel() == ANIME_RED }
    }

    @Test
    fun playerIsReleasedOnStopAndRestoredOnStart() {
        val controller = videoTab()
        val activity = controller.get()
        idleUntil { activity.player()!!.mediaItemCount > 0 }
        val first = activity.player()!!
        // Pauses and seeks to 1234 ms so the rebuilt player can be checked for the same flag and
        // position.
        first.playWhenReady = false
        first.seekTo(1234)
        controller.pause().stop().start()
        // A different instance with media loaded shows the player was rebuilt, not reused.
        idleUntil { activity.player() !== first && activity.player()!!.mediaItemCount > 0 }
        assertFalse(activity.player()!!.playWhenReady)
        controller.resume()
        assertEquals(activity.state.videoInternalStoragePath, activity.player()!!.currentMediaItem!!.localConfiguration!!.uri.toString())
        // The position of 1234 ms carries over, while the first, released player is left in
        // STATE_IDLE.
        assertEquals(1234, activity.player()!!.currentPosition)
        assertEquals(Player.STATE_IDLE, first.playbackState)
    }

    @Test
    fun saveCopiesToGalleryOnceAndImageOnlyRemovesIt() {
        val activity = videoTab().get()
        val resolver = shadowOf(activity.contentResolver)
        activity.binding.share.save.performClick()
        idleUntil { activity.supportFragmentManager.fragments.any { it is SaveImageSuccessDialogFragment } }
        val gallery = activity.state.videoGalleryPath
        // Only the latest insert is checked: it goes into the MediaStore video collection under
        // Movies/IxveLio.
        val insert = resolver.insertStatements.last()
        assertEquals(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, insert.uri)
        assertEquals("Movies/IxveLio", insert.contentValues.getAsString(MediaStore.MediaColumns.RELATIVE_PATH))
        // A second save must keep the same gallery path and add no insert, so the total count
        // stays at one.
        activity.binding.share.save.performClick()
        idle()
        assertEquals(listOf(gallery, 1), listOf(activity.state.videoGalleryPath, resolver.insertStatements.size))
        // Switching to image only clears the gallery path and deletes exactly the URI that was
        // saved.
        activity.binding.imageOnly.performClick()
        assertEquals("", activity.state.videoGalleryPath)
        assertEquals(listOf(Uri.parse(gallery)), resolver.deletedUris)
    }

    @Test
    fun shareCopiesVideoToGalleryThenSendsIt() {
        val activity = videoTab().get()
        activity.binding.shareInstagramAction.performClick()
        idleUntil { activity.state.videoGalleryPath.isNotEmpty() }
        val sent = shadowOf(activity.application).nextStartedActivity
        assertEquals(listOf("com.instagram.android", "video/*"), listOf(sent.`package`, sent.type))
        assertEquals(activity.state.videoGalleryPath, sent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM).toString())
    }

    @Test
    fun failedGenerationShowsRetryAndRetryAsksAgain() {
        val activity = openAnimeResult().get()
        idleUntil { activity.state.imageId.isNotEmpty() }
        val output = activity.state.outputImageId
        // An output id the server does not know makes video generation fail, which shows the retry
        // button and leaves videoUrl empty.
        activity.viewModel.state.update { it.copy(outputImageId = "unknown") }
        activity.binding.videoButton.performClick()
        idleUntil { activity.binding.btnRetry.isVisible }
        assertEquals("", activity.state.videoUrl)
        // The real id is restored before retry, so a video URL appearing proves that retry asked
        // the server again.
        activity.viewModel.state.update { it.copy(outputImageId = output) }
        activity.binding.btnRetry.performClick()
        idleUntil { activity.state.videoUrl.isNotEmpty() }
    }

    @Test
    fun leavingDeletesTheInternalCopy() {
        val controller = videoTab()
        val file = File(controller.get().state.videoInternalStoragePath)
        // Only the state after destroy is asserted: the private copy must be gone by then.
        controller.pause().stop().destroy()
        assertFalse(file.exists())
    }
}
