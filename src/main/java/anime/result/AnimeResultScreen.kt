/*
 * Shows the image tab of the anime result and shares its view model with the hosting activity. The
 * image view follows the state's animeImagePath and reloads only when the path changes. Touches go
 * to an ImagePressListener. Save calls viewModel.save directly, or, when ads show, passes
 * ResetViewModelAction to the interstitial as its callback.
 */
package anime.result

import android.os.Bundle
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.Fragment
import coil.load
import core.App
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import java.io.File
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import org.koin.androidx.viewmodel.ext.android.sharedViewModel
import util.launchWithViewLifecycle

/** The image tab: the anime image (hold it to see the original) and its save button. */
class AnimeResultScreen : Fragment(R.layout.fragment_anime_result_image) {

    /**
     * sharedViewModel scopes the instance to the activity, so this fragment and its activity use
     * one state.
     */
    val viewModel: AnimeResultViewModel by sharedViewModel()

    private var image: ImageView? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        image = view.findViewById<ImageView>(R.id.animeImage).apply { setOnTouchListener(ImagePressListener(this@AnimeResultScreen)) }
        view.findViewById<View>(R.id.btnSave).setOnClickListener {
            val activity = requireActivity() as AnimeResultActivity
            // The save runs once the interstitial closes (at once when no ad shows).
            if (App.shouldShowAds()) {
                AdsService.showInterstitialAd(activity, AdsService.AdsPosition.ON_SAVE, ResetViewModelAction(activity))
            } else {
                viewModel.save()
            }
        }
        launchWithViewLifecycle {
            viewModel.state.map { it.animeImagePath }.distinctUntilChanged().collect(::showImage)
        }
    }

    override fun onDestroyView() {
        // Cleared so the destroyed view tree is not held; showImage then does nothing until the
        // next onViewCreated.
        image = null
        super.onDestroyView()
    }

    fun showImage(path: String) {
        // An empty path means there is no image yet and leaves the view as it is.
        if (path.isNotEmpty()) image?.load(File(path))
    }
}
