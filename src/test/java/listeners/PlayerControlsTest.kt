/*
 * Tests media3's PlayerControls view inside a plain activity under Robolectric. TracksPlayer is a
 * SimpleBasePlayer with one item, an audio group and a text group. It builds its state from the
 * current track selection parameters, so a change made through the controls shows up as different
 * playing tracks. The helpers advance the main looper by 500 ms around clicks, then reach the
 * control buttons and the settings window's list rows. One test covers the full-screen buttons and
 * the tap-to-hide fade. The other walks the settings rows into the speed, audio and text lists,
 * checking the player's overrides and the settings subtexts.
 */
package listeners

import android.app.Activity
import android.os.Looper
import android.view.View
import androidx.media3.common.C
import androidx.media3.common.Format
import androidx.media3.common.MimeTypes
import androidx.media3.common.Player
import androidx.media3.common.SimpleBasePlayer
import androidx.media3.common.TrackGroup
import androidx.media3.common.TrackSelectionParameters
import androidx.media3.common.Tracks
import androidx.media3.ui.PlayerControls
import androidx.recyclerview.widget.RecyclerView
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerControlsTest {

    /**
     * Two AAC tracks, "en" at index 0 and "de" at index 1; the text group holds one "fr" VTT
     * track.
     */
    private val audio = TrackGroup("audio", format(MimeTypes.AUDIO_AAC, "en"), format(MimeTypes.AUDIO_AAC, "de"))
    private val text = TrackGroup("text", format(MimeTypes.TEXT_VTT, "fr"))

    private fun format(mime: String, language: String) = Format.Builder().setSampleMimeType(mime).setLanguage(language).build()

    /** A real media3 player holding one item with an audio and a text group; it plays the tracks its parameters pick. */
    private inner class TracksPlayer : SimpleBasePlayer(Looper.getMainLooper()) {
        // Starts at the default parameters and is replaced whenever the controls set new ones.
        var parameters: TrackSelectionParameters = TrackSelectionParameters.DEFAULT_WITHOUT_CONTEXT

        override fun getState(): State {
            // Rebuilt on every call from the current parameters. Without overrides, English audio
            // and the French text track play, and German does not.
            val tracks = Tracks(listOf(group(audio, true, false), group(text, true)))
            return State.Builder()
                .setAvailableCommands(Player.Commands.Builder().addAllCommands().build())
                .setPlaylist(listOf(MediaItemData.Builder("item").setTracks(tracks).build()))
                .setTrackSelectionParameters(parameters)
                .build()
        }

        /** A group whose tracks play as the overrides say, else as [selected] says. */
        private fun group(group: TrackGroup, vararg selected: Boolean): Tracks.Group {
            val override = parameters.overrides[group]
            // An override makes only its listed indices play. Overriding audio with [1] gives
            // false, true; without one the passed flags are used.
            val playing = BooleanArray(group.length) { override?.trackIndices?.contains(it) ?: selected[it] }
            // Every track is marked as handled.
            return Tracks.Group(group, false, IntArray(group.length) { C.FORMAT_HANDLED }, playing)
        }

        override fun handleSetTrackSelectionParameters(trackSelectionParameters: TrackSelectionParameters): ListenableFuture<*> {
            parameters = trackSelectionParameters
            // The future is already done, so the new parameters apply without waiting.
            return Futures.immediateVoidFuture()
        }
    }

    private fun controls(): PlayerControls {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PlayerControls(activity)
        activity.setContentView(view)
        // Lets the view finish its first layout and any posted work before the test clicks.
        idle()
        return view
    }

    /**
     * Runs 500 ms of main-looper time, long enough here for the fade and the settings window to
     * settle.
     */
    private fun idle() = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))

    /**
     * Reads a button by its index in the controls group; index 0 opens the text list, 1 the
     * settings list, 2 full screen.
     */
    private fun PlayerControls.button(index: Int) = layoutManager.controlsGroup.getChildAt(index)

    /** Clicks the row at [position] of the list the settings window shows. */
    private fun PlayerControls.clickRow(position: Int) {
        idle()
        val list = settingsWindow.contentView as RecyclerView
        list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        idle()
    }

    @Test
    fun fullScreenButtonsToggleAndTheFadeSetsEveryGroupsAlpha() {
        val view = controls()
        val modes = mutableListOf<Boolean>()
        view.setOnFullScreenModeChangedListener { modes.add(it) }
        view.button(2).performClick()
        // The first child of the extra controls group leaves full screen, so the listener gets
        // true and then false.
        view.layoutManager.extraControlsGroup.getChildAt(0).performClick()
        assertEquals(listOf(true, false), modes)

        view.performClick()
        idle()
        val groups = with(view.layoutManager) { listOf(backgroundView, controlsGroup, extraControlsGroup) }
        // A tap fades all three groups to alpha 0 and leaves the controls group invisible; a
        // second tap brings every alpha back to 1.
        assertEquals(listOf(0f, 0f, 0f), groups.map { it.alpha })
        assertEquals(View.INVISIBLE, view.layoutManager.controlsGroup.visibility)
        view.performClick()
        idle()
        assertEquals(listOf(1f, 1f, 1f), groups.map { it.alpha })
    }

    @Test
    fun settingsRowsOpenTheirListsAndTrackRowsChangeThePlayersSelection() {
        val view = controls()
        val player = TracksPlayer()
        view.setPlayer(player)

        view.button(1).performClick()
        view.clickRow(0)
        // Settings row 0 swaps the window's list to the playback speed adapter.
        assertSame(view.playbackSpeedAdapter, (view.settingsWindow.contentView as RecyclerView).adapter)
        view.button(1).performClick()
        view.clickRow(1)
        assertSame(view.audioTrackSelectionAdapter, (view.settingsWindow.contentView as RecyclerView).adapter)
        view.clickRow(2)
        // Row 2 of the audio list picks the German track, index 1 of the group, and the window
        // closes.
        assertEquals(listOf(1), player.parameters.overrides[audio]!!.trackIndices)
        // The audio settings row (row 1) now reads "German".
        assertEquals("German", view.settingsAdapter.subTexts[1])
        assertFalse(view.settingsWindow.isShowing)

        view.button(1).performClick()
        view.clickRow(1)
        view.clickRow(0)
        // Row 0 of the audio list clears the override and the subtext goes back to "Auto".
        assertTrue(player.parameters.overrides.isEmpty())
        assertEquals("Auto", view.settingsAdapter.subTexts[1])

        view.button(0).performClick()
        view.clickRow(1)
        // In the text list row 1 picks the French track, index 0 of its group.
        assertEquals(listOf(0), player.parameters.overrides[text]!!.trackIndices)
        view.button(0).performClick()
        view.clickRow(0)
        assertTrue(player.parameters.overrides.isEmpty())
        // Row 0 clears the text override and sets every ignored text selection flag except
        // SELECTION_FLAG_FORCED.
        assertEquals(C.SELECTION_FLAG_FORCED.inv(), player.parameters.ignoredTextSelectionFlags)
        assertFalse(view.settingsWindow.isShowing)
    }
}
