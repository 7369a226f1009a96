/*
 * Hosts the anime result screen: it inflates the layout, places AnimeResultScreen in the media
 * container and wires buttons to AnimeResultViewModel actions for saving, sharing, retrying and
 * dropping the gallery video. Rendering runs one way, with viewModel.state collected into
 * updateUi, which toggles the blocking and retry views and the loader and shows one-shot saved
 * dialogs before clearing their flags in that same state. When ads are enabled it preloads the
 * ANIME and ON_SAVE ads if they are absent, then shows either a rewarded ad for BEST_LOOK mode or
 * an interstitial.
 */
package ixvelio.app.remove.screen.anime.result

import android.os.Bundle
import android.view.Gravity
import android.view.View
import androidx.core.view.isVisible
import anime.result.AnimeResultScreen
import anime.result.AnimeResultUiModel
import anime.result.AnimeResultViewModel
import anime.result.AnimeResultViewModel.ResultEvent
import anime.result.CancelDialogCallback
import anime.result.SaveImageSuccessDialogFragment
import anime.result.WatchAgainDialogCallback
import anime.result.copy
import base.BaseActivity
import core.App
import databinding.AnimeResultBinding
import dialog.InfoDialogFragment
import enhance.EnhanceMode
import extensions.launchOnLifecycle
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.update
import listeners.DismissClickListener
import listeners.SaveClickListener
import listeners.SheetClickListener
import listeners.SpotlightClickListener
import listeners.ToolSelectClickListener
import model.EnhanceParams
import org.koin.androidx.viewmodel.ext.android.viewModel
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService

class AnimeResultActivity : BaseActivity() {

    /**
     * Assigned in onCreate before any listener or updateUi can run; reading it earlier throws.
     */
    lateinit var binding: AnimeResultBinding

    override val viewModel: AnimeResultViewModel by viewModel()

    /**
     * Confirms only while a generated image exists with neither a gallery URI nor a gallery video
     * path. For example, path "a.png", null URI and empty video path shows the dialog, where the
     * positive action finishes and the negative one keeps the user here; any saved result finishes
     * at once.
     */
    override fun onBackPressed() {
        val state = viewModel.state.value
        if (state.animeImagePath.isNotEmpty() &&
            state.animeImageGalleryUri == null &&
            state.videoGalleryPath.isEmpty()
        ) {
            val content = getString(R.string.popup_back_body)
            showDialog(
                message = content,
                positiveCallback = { finish() },
                negativeCallback = {}
            )
        } else {
            finish()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated with no parent and then set as the content view, so the root's own layout
        // params come from setContentView.
        binding = AnimeResultBinding.bind(layoutInflater.inflate(R.layout.activity_anime_result, null, false))
        setContentView(binding.root)
        binding.imageOnly.setOnClickListener {
            viewModel.removeGalleryVideo()
        }

        // A null effect yields an empty label rather than the text "null".
        binding.videoEffect.text = viewModel.animeRepository.getEnhanceParams().effect?.name.orEmpty()
        // Routed through onBackPressed so the unsaved-result confirmation also applies to this
        // button.
        binding.imgBack.setOnClickListener {
            onBackPressed()
        }
        // Toggle the share options
        binding.bottomView.setOnClickListener {
            binding.share.shareContainer.apply {
                // Visibility is flipped first, so the translation below reads the new value: shown
                // slides to 0, hidden targets the container's height.
                visibility = if (isVisible) View.GONE else View.VISIBLE
                animate()
                    .setDuration(200L)
                    .translationY(if (visibility == View.VISIBLE) 0f else height.toFloat())
            }
        }
        binding.share.save.setOnClickListener {
            viewModel.saveVideoToGallery()
        }
        binding.share.shareFacebook.setOnClickListener {
            viewModel.shareVideoTo(packageName = "com.facebook.katana")
        }
        binding.share.shareMore.setOnClickListener {
            // Passes no package name, unlike the buttons above, which each pass one.
            viewModel.shareVideoTo(packageName = null)
        }
        binding.share.shareInstagram.setOnClickListener {
            viewModel.shareVideoTo(packageName = "com.instagram.android")
        }
        binding.share.shareTiktok.setOnClickListener {
            viewModel.shareVideoTo(packageName = "com.zhiliaoapp.musically")
        }

        // Tabs: image (1) and video (2); actions 2, 3 and 4 share to Facebook, Instagram and TikTok.
        binding.imageButton.setOnClickListener(SpotlightClickListener(this, 2))
        binding.videoButton.setOnClickListener(DismissClickListener(this, 4))
        binding.shareFacebookAction.setOnClickListener(SheetClickListener(this, 3))
        binding.shareInstagramAction.setOnClickListener(SaveClickListener(this, 2))
        binding.shareTiktokAction.setOnClickListener(ToolSelectClickListener(this, 4))

        // Replaces whatever fragment the container holds, so calling this again swaps in a fresh
        // screen.
        showMediaFragment()
        // Retry
        binding.btnRetry.setOnClickListener {
            retry()
        }
        // Collect UI State changes
        launchOnLifecycle {
            // collectLatest drops an unfinished collection when a newer state arrives, so the UI
            // follows the latest state.
            viewModel.state.collectLatest(::updateUi)
        }
        // Each ad is loaded only if its slot in AdsService is still null, which avoids a second
        // load when one is already held.
        if (App.shouldShowAds()) {
            val ads = AdsService
            if (AdsService.animeAd == null) {
                ads.loadAd(AdsService.AdsPosition.ANIME, null)
            }
            if (AdsService.onSaveAd == null) {
                ads.loadAd(AdsService.AdsPosition.ON_SAVE, null)
            }
            if (viewModel.animeRepository.getEnhanceParams().mode == EnhanceMode.BEST_LOOK) {
                showWatchAdDialog()
            } else {
                ads.showInterstitialAd(this@AnimeResultActivity, AdsService.AdsPosition.ANIME, {})
            }
        }
    }

    /**
     * ProcessingError reruns processAnime, while GenerationError only calls getAnimeVideoIfNeeded.
     */
    override fun onEvent(data: EnhanceParams) {
        when (data) {
            ResultEvent.ProcessingError -> {
                viewModel.processAnime()
            }

            ResultEvent.GenerationError -> {
                viewModel.getAnimeVideoIfNeeded()
            }
        }
    }

    fun showMediaFragment() {
        supportFragmentManager.beginTransaction()
            .replace(R.id.media_container, AnimeResultScreen())
            .commit()
    }

    /**
     * The success callback opens a non-cancelable dialog whose actions are CancelDialogCallback
     * and WatchAgainDialogCallback; the fail callback falls back to an interstitial at the same
     * position.
     */
    fun showWatchAdDialog() {
        AdsService.showRewardedAd(
            activity = this,
            position = AdsService.AdsPosition.ANIME,
            listener = {},
            successCallback = {
                val content = getString(R.string.popup_error_must_watch_ad)
                val negativeCallback = CancelDialogCallback(this)
                val positiveCallback = WatchAgainDialogCallback(this)
                val imageRes: Int? = R.drawable.img_complete_view_rewarded_ad
                val dialog = InfoDialogFragment()
                dialog.title = ""
                dialog.message = content
                dialog.title = ""
                dialog.negativeAction = negativeCallback
                dialog.positiveAction = positiveCallback
                dialog.isCancelable = false
                dialog.imageRes = imageRes
                dialog.gravity = Gravity.CENTER
                dialog.description = null
                dialog.show(supportFragmentManager, null)
            },
            failCallback = {
                AdsService.showInterstitialAd(
                    this@AnimeResultActivity,
                    AdsService.AdsPosition.ANIME,
                    {}
                )
            }
        )
    }

    /**
     * The block view covers loading or error, while retry appears only on error; for example,
     * isLoading false with hasError true shows both block and retry and hides the loader.
     */
    private fun updateUi(state: AnimeResultUiModel) {
        binding.blockView.visibility = if (state.isLoading || state.hasError) View.VISIBLE else View.GONE
        binding.btnRetry.visibility = if (state.hasError) View.VISIBLE else View.GONE
        if (state.isLoading) {
            showLoading(
                message = state.progressLoading?.let { getString(it.messageId) }.orEmpty()
            )
        } else {
            hideLoading()
        }
        if (state.showImageSavedMessage) {
            val content = getString(R.string.popup_saved_image_title)
            SaveImageSuccessDialogFragment.showDialog(supportFragmentManager, content)
            // Clearing the flag emits a new state without it, so the next updateUi does not show
            // the dialog again.
            viewModel.state.update { it.copy(showImageSavedMessage = false) }
        }
        if (state.showVideoSavedMessage) {
            val content = getString(R.string.popup_saved_video_title)
            SaveImageSuccessDialogFragment.showDialog(supportFragmentManager, content)
            viewModel.state.update {
                it.copy(showVideoSavedMessage = false)
            }
        }
    }
}
