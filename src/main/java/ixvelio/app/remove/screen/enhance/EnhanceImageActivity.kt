package ixvelio.app.remove.screen.enhance

import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.isVisible
import app.enhance.events.CancelCallback
import app.enhance.events.EnhanceImageOption
import app.enhance.events.SetupEventCollector
import app.enhance.events.WatchAgainCallback
import base.BaseActivity
import core.App
import databinding.ActivityEnhanceBinding
import databinding.EnhanceTutorialBinding
import dialog.DownloadImageSelectionFragment
import dialog.InfoDialogFragment
import enhance.EnhanceMode
import extensions.launchOnLifecycle
import fb.ShareUtils
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import listeners.SaveClickListener
import listeners.SheetClickListener
import model.EnhanceParams
import model.UploadState
import org.koin.androidx.viewmodel.ext.android.viewModel
import prefs.UserPreferences
import uistate.EnhanceUiState

/** Enhances the picked photo, lets the user pick faces and a face model, and saves the result. */
class EnhanceImageActivity : BaseActivity(), DownloadImageSelectionFragment.Listener {

    @JvmField
    var binding: ActivityEnhanceBinding? = null

    /** Set once the tutorial stub is inflated. */
    @JvmField
    var tutorialBinding: EnhanceTutorialBinding? = null

    @JvmField
    var modelTextViews: List<TextView> = emptyList()

    /** Whether the current result was saved once already. */
    @JvmField
    var alreadySaved = false

    lateinit var faceController: FacesController

    override val viewModel: EnhanceImageViewModel by viewModel()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = ActivityEnhanceBinding.inflate(layoutInflater).also { this.binding = it }
        setContentView(binding.root)
        // The screen stays on while the server works (ActivityUtils.onEnhanceCompleted clears it).
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        modelTextViews = listOf(binding.tvModel1, binding.tvModel2)
        modelTextViews.forEachIndexed { model, view ->
            view.setOnClickListener {
                viewModel.modelId = model
                render()
            }
        }
        faceController = FacesController(binding.facesContainer, viewModel::toggleFace) {
            viewModel.saveTarget = EnhanceImageViewModel.SaveTarget.SingleFace(it)
            render()
        }
        binding.ivResult.setOnClickListener {
            viewModel.saveTarget = EnhanceImageViewModel.SaveTarget.WholeImage
            render()
        }
        binding.btnClearFaces.setOnClickListener { viewModel.clearFaces() }
        binding.btnSave.setOnClickListener(SaveClickListener(this, 3))
        binding.ivBack.setOnClickListener(SheetClickListener(this, 4))
        binding.btnRetry.setOnClickListener { retry() }
        setupEvent()
        if (App.shouldShowAds()) {
            prepareSave()
            // BEST_LOOK is the higher tier: it goes through a rewarded ad.
            if (viewModel.animeRepository.getEnhanceParams().mode == EnhanceMode.BEST_LOOK) {
                watchRewardedAd()
            }
        }
    }

    private fun setupEvent() {
        launchOnLifecycle {
            launch { viewModel.uiState.collect { render() } }
            launch {
                viewModel.uploadState.collect { upload ->
                    // Only while processing: a restarted screen gets the last progress again.
                    if (upload is UploadState.Uploading && binding!!.blockView.isVisible && !binding!!.btnRetry.isVisible) {
                        showLoading(getString(R.string.popup_loading_upload, upload.progress))
                    }
                }
            }
            @Suppress("UNCHECKED_CAST")
            viewModel.state.collectLatest(SetupEventCollector(this@EnhanceImageActivity, null) as suspend (EnhanceUiState) -> Unit)
        }
    }

    /** Shows the result (or the opened face) in the chosen model, with the face chips and model labels. */
    private fun render() {
        val state = viewModel.uiState.value
        val target = viewModel.saveTarget
        val face = (target as? EnhanceImageViewModel.SaveTarget.SingleFace)?.let { t -> state.faces.firstOrNull { it.id == t.faceId } }
        binding!!.ivResult.setImageBitmap(
            face?.let(viewModel::crop) ?: state.resultPath.takeIf { it.isNotEmpty() }?.let(BitmapFactory::decodeFile)
        )
        faceController.setFaces(state.faces, viewModel.modelId)
        modelTextViews.forEachIndexed { model, view -> view.isSelected = model == viewModel.modelId }
    }

    override fun onEvent(data: EnhanceParams) {
        if (data is EnhanceImageOption) viewModel.enhance(data.factor)
    }

    /** The Failed / NetworkError states tell the user; nothing more here. */
    override fun onError(code: Int) = hideLoading()

    fun showError() = showFailure(R.string.enhance_error)

    fun showNetworkError() = showFailure(R.string.enhance_network_error)

    private fun showFailure(message: Int) {
        hideLoading()
        // Retry is for the enhance; a failed save keeps the result on screen.
        binding!!.btnRetry.isVisible = viewModel.uiState.value.resultPath.isEmpty()
        Toast.makeText(this, message, Toast.LENGTH_LONG).show()
    }

    fun canSave() = viewModel.uiState.value.resultPath.isNotEmpty()

    fun saveWithoutAds() = viewModel.saveImage()

    /** Has the save interstitial ready for the save that follows. */
    fun prepareSave() {
        if (AdsService.onSaveAd == null) AdsService.loadAd(AdsService.AdsPosition.ON_SAVE, null)
    }

    override fun onStandardTierSelected() {
        UserPreferences.setSaveTierChosen()
        viewModel.saveImage()
    }

    fun onImageSaved() {
        alreadySaved = true
        Toast.makeText(this, R.string.enhance_saved, Toast.LENGTH_SHORT).show()
    }

    fun openShareScreen(resultUri: Uri?, title: String, message: String) {
        resultUri ?: return
        ShareUtils.share(this, resultUri.toString(), "image/*", 0)
    }

    /** Shows the rewarded ad; closed before the reward, the user must watch it again or leave. */
    fun watchRewardedAd() {
        AdsService.showRewardedAd(
            activity = this,
            position = AdsService.AdsPosition.ON_SAVE,
            listener = {},
            successCallback = {
                val content = getString(R.string.popup_error_must_watch_ad_enhance)
                InfoDialogFragment().apply {
                    message = content
                    negativeAction = CancelCallback(this@EnhanceImageActivity)
                    positiveAction = WatchAgainCallback(this@EnhanceImageActivity)
                    isCancelable = false
                    imageRes = R.drawable.img_complete_view_rewarded_ad
                }.show(supportFragmentManager, null)
            },
            failCallback = { AdsService.showInterstitialAd(this, AdsService.AdsPosition.ON_SAVE, null) }
        )
    }
}
