/*
 * Groups the views of the anime result screen into binding classes. AnimeResultBinding.bind looks
 * up each child of the activity layout and wraps the included share panel in its own
 * AnimeResultShareBinding. That binding finds its buttons inside the panel's container. The last
 * two classes only hold views passed in and look nothing up.
 */
package databinding

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.media3.ui.PlayerView
import ixvelio.app.remove.R

/** Views of layout activity_anime_result. */
class AnimeResultBinding(
    @JvmField val root: View,
    @JvmField val imgBack: View,
    @JvmField val videoEffect: TextView,
    @JvmField val imageButton: View,
    @JvmField val videoButton: View,
    @JvmField val shareFacebookAction: View,
    @JvmField val shareInstagramAction: View,
    @JvmField val shareTiktokAction: View,
    @JvmField val imageOnly: View,
    @JvmField val bottomView: View,
    @JvmField val share: AnimeResultShareBinding,
    @JvmField val blockView: View,
    @JvmField val btnRetry: View
) {
    companion object {
        /**
         * Each lookup feeds a non-null parameter, so a missing id throws here rather than later.
         */
        @JvmStatic
        fun bind(view: View) = AnimeResultBinding(
            view, view.findViewById(R.id.imgBack), view.findViewById(R.id.videoEffect),
            view.findViewById(R.id.imageButton), view.findViewById(R.id.videoButton),
            view.findViewById(R.id.shareFacebookAction), view.findViewById(R.id.shareInstagramAction),
            view.findViewById(R.id.shareTiktokAction), view.findViewById(R.id.imageOnly),
            view.findViewById(R.id.bottomView), AnimeResultShareBinding(view.findViewById(R.id.share)),
            view.findViewById(R.id.blockView), view.findViewById(R.id.btnRetry)
        )
    }
}

/** Views of layout anime_result_share, included as the share panel. */
class AnimeResultShareBinding(@JvmField val shareContainer: View) {
    /**
     * Searched within the share container, so these ids resolve inside the included panel only.
     */
    @JvmField val save: View = shareContainer.findViewById(R.id.save)
    @JvmField val shareFacebook: View = shareContainer.findViewById(R.id.shareFacebook)
    @JvmField val shareInstagram: View = shareContainer.findViewById(R.id.shareInstagram)
    @JvmField val shareTiktok: View = shareContainer.findViewById(R.id.shareTiktok)
    @JvmField val shareMore: View = shareContainer.findViewById(R.id.shareMore)
}

/**
 * Holds the video tab's views; unlike the classes above it has no bind, so whoever creates it must
 * find the views.
 */
class FragmentAnimeVideoResultBinding(
    val root: ConstraintLayout,
    val thumbnail: ImageView,
    val thumbnailBackground: View,
    val videoView: PlayerView
)

/**
 * Holds the views of the saved-image message and its spinner, supplied by the caller.
 */
class SaveImageSuccessBinding(val root: ConstraintLayout, val vContent: TextView, val vSpinner: ImageView)
