/*
 * Plays an anime result video in a Media3 PlayerView over a thumbnail image, driven by the shared
 * AnimeResultViewModel's state. The binding is built by hand in onCreateView and cleared in
 * onDestroyView. A fresh ExoPlayer is created in each onStart and released in onStop. The playback
 * position, item index and play-when-ready flag are saved in fields between those calls.
 * onViewCreated collects state to load the thumbnail and hand the video URI to the player.
 * PlayerEventListener toggles the controller and the thumbnail background as playback starts and
 * stops.
 */
package anime.result

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.ui.PlayerView
import androidx.viewbinding.ViewBindings
import coil.load
import databinding.FragmentAnimeVideoResultBinding
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.collectLatest
import org.koin.androidx.viewmodel.ext.android.getSharedViewModel
import ixvelio.app.remove.R
import timber.log.Timber
import util.launchWithViewLifecycle

class AnimeVideoResultFragment : Fragment(R.layout.fragment_anime_video_result) {

    private var _binding: FragmentAnimeVideoResultBinding? = null

    /**
     * Throws if read outside the span from onCreateView to onDestroyView, when _binding is null.
     */
    private val binding: FragmentAnimeVideoResultBinding
        get() = requireNotNull(_binding)

    private var player: ExoPlayer? = null

    private val viewModel: AnimeResultViewModel by lazy(LazyThreadSafetyMode.NONE) {
        getSharedViewModel<AnimeResultViewModel>()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The superclass inflates the layout given to the Fragment constructor; each required
        // child is then looked up in turn.
        val view = super.onCreateView(inflater, container, savedInstanceState) ?: return null
        // id always holds the last ID looked up, so when a lookup fails the exception names
        // exactly the missing view.
        var id = R.id.thumbnail
        val thumbnail = ViewBindings.findChildViewById<ImageView>(view, id)
        if (thumbnail != null) {
            id = R.id.thumbnail_background
            val thumbnailBackground = ViewBindings.findChildViewById<View>(view, id)
            if (thumbnailBackground != null) {
                id = R.id.videoView
                val videoView = ViewBindings.findChildViewById<PlayerView>(view, id)
                if (videoView != null) {
                    _binding = FragmentAnimeVideoResultBinding(
                        view as ConstraintLayout,
                        thumbnail,
                        thumbnailBackground,
                        videoView
                    )
                    return view
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    override fun onPause() {
        player?.pause()
        super.onPause()
    }

    override fun onResume() {
        player?.play()
        super.onResume()
    }

    override fun onStart() {
        super.onStart()
        // Automatic showing is turned off so the controller appears only when PlayerEventListener
        // asks for it.
        binding.videoView.controllerAutoShow = false
        val exoPlayer = ExoPlayer.Builder(requireContext())
            .build()
        binding.videoView.player = exoPlayer
        // On the first start this is true and the seek target is index 0 at position 0, so
        // playback begins from the start as soon as media is prepared.
        exoPlayer.playWhenReady = playWhenReady
        exoPlayer.seekTo(resumeWindowIndex, resumePosition)
        exoPlayer.addListener(PlayerEventListener())
        player = exoPlayer
    }

    override fun onStop() {
        // Remember the playback state so the next player resumes from it
        player?.run {
            // These fields outlive the released player, so the player built by the next onStart
            // resumes at the same item and millisecond.
            resumePosition = currentPosition
            resumeWindowIndex = currentMediaItemIndex
            this@AnimeVideoResultFragment.playWhenReady = playWhenReady
            release()
        }
        // Cleared so that onPause, onResume and the state collector do nothing to a released
        // player.
        player = null
        super.onStop()
    }

    private var resumeWindowIndex = DEFAULT_FLAG

    private var resumePosition = 0L

    private var playWhenReady = true

    inner class PlayerEventListener : Player.Listener {
        override fun onPlayerError(error: PlaybackException) {
            Timber.e(error)
        }

        /**
         * isPlaying is false while paused, buffering or ended, so in each of those cases the
         * controller is shown again.
         */
        override fun onIsPlayingChanged(isPlaying: Boolean) {
            if (isPlaying) {
                // The coroutine is tied to the view lifecycle and suspends while the view is below
                // STARTED; the 500 ms delay leaves the controller visible briefly before it hides.
                viewLifecycleOwner.lifecycleScope.launchWhenStarted {
                    delay(500L)
                    binding.videoView.hideController()
                }
                binding.thumbnailBackground.isVisible = false
            } else {
                binding.videoView.showController()
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        launchWithViewLifecycle {
            viewModel.state.collectLatest { data ->
                binding.thumbnail.load(data.animeImagePath)
                // The thumbnail stays up while loading or while no video path has been resolved;
                // once a path exists and loading has finished, it hides behind the video.
                binding.thumbnail.isVisible = data.isLoading || data.resolveVideoPath().isEmpty()
                val videoPath = data.resolveVideoPath()
                if (videoPath.isNotEmpty()) {
                    // Only load the video once, while the player has no media yet
                    if (player == null || (player?.mediaItemCount ?: 0) <= 0) {
                        player?.setMediaItem(MediaItem.fromUri(videoPath), false)
                        player?.prepare()
                    }
                }
            }
        }
        // This runs after the collector is launched, so the state it produces reaches the view.
        viewModel.getAnimeVideoIfNeeded()
    }

    companion object {
        /**
         * Used as the starting media item index for resumeWindowIndex.
         */
        const val DEFAULT_FLAG = 0
    }

}
