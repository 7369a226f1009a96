/*
 * Lets the user pick a photo from the device gallery, grouped into albums, or take a new one with
 * the camera, then sends it on to the feature named by the "FEATURE" intent extra. Albums emitted
 * by the view model fill the album list, and the first album starts a paged image load into the
 * grid controller. Picking an image goes through onImagePicked, which may show an interstitial ad
 * or an enhance-mode dialog first, and ends in deliverImage. That either returns the URI to the
 * caller or hands it to the view model, whose open* callbacks then launch the matching screen. The
 * view binding lives from onCreate until onDestroy clears it, so late ad callbacks read the
 * nullable field.
 */
package ixvelio.app.remove.screen.picker

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.provider.MediaStore
import android.provider.Settings
import android.view.View
import android.view.animation.RotateAnimation
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseActivity
import com.google.android.gms.ads.nativead.NativeAd
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.karumi.dexter.Dexter
import com.karumi.dexter.PermissionToken
import com.karumi.dexter.listener.PermissionDeniedResponse
import com.karumi.dexter.listener.PermissionGrantedResponse
import com.karumi.dexter.listener.PermissionRequest
import com.karumi.dexter.listener.single.PermissionListener
import config.AdsConfigManager
import dialog.ConsentManager
import dialog.EnhanceModeSelectDialogFragment
import extensions.runSafely
import gallery.ImagePagingSource
import gallery.ImagePickerViewModel
import guideline.GuidelineDialogFragment
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import media.ImageAlbum
import org.koin.androidx.viewmodel.ext.android.viewModel
import policy.AdDisplayPolicy
import ixvelio.app.remove.R
import ixvelio.app.remove.IxveLioApplication
import ixvelio.app.remove.databinding.ActivityImagePickerBinding
import ixvelio.app.remove.repository.AdsService
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.editor.EditPhotoActivity
import ixvelio.app.remove.screen.enhance.EnhanceImageActivity
import ixvelio.app.remove.screen.restyle.RestyleActivity
import timber.log.Timber
import utils.getFileUri
import utils.orFalse

class ImagePickerActivity : BaseActivity(), ImagePickerController.Listener, AlbumPickerController.Listener {

    override val viewModel by viewModel<ImagePickerViewModel>(mode = LazyThreadSafetyMode.SYNCHRONIZED)

    /**
     * When the camera returns no data URI, the URI is built from the temp file that openCamera
     * stored in viewModel.cameraImageFile. The image is passed on only when a URI exists and the
     * result is RESULT_OK, and it is never treated as a sample.
     */
    private val cameraLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            val uri = result.data?.data ?: viewModel.cameraImageFile?.let { getFileUri(this, it) }
            if (uri != null && result.resultCode == Activity.RESULT_OK) {
                onImagePicked(uri, false)
            }
        }

    /**
     * Falls back to "REMOVAL" when the extra is absent. The code compares it with "ENHANCE",
     * "ANIME" and "REMOVAL", and deliverImage sends any other value to prepareImage.
     */
    val imagePickerType: String by lazy {
        intent.getStringExtra("FEATURE") ?: "REMOVAL"
    }

    /**
     * Throws once onDestroy has nulled _binding, so code that can run after destruction reads
     * _binding directly instead.
     */
    private val binding get() = _binding!!
    private var _binding: ActivityImagePickerBinding? = null

    private lateinit var imagePickerController: ImagePickerController
    private lateinit var albumPickerController: AlbumPickerController

    /**
     * Held so that starting a new album load cancels the previous paging collection rather than
     * running two at once.
     */
    private var loadImagesJob: Job? = null
    private var loaderJob: Job? = null


    private lateinit var constraintSet: ConstraintSet

    var consentManager: ConsentManager? = null

    /**
     * Every screen opened from here goes through this launcher, so the loading indicator is hidden
     * on return whatever the result.
     */
    val editLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            hideLoading()
        }

    /**
     * Only used to open the app's settings page after a denied permission; its result is ignored.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        }

    /**
     * The URI and sample flag are stored before any routing, because deliverImage and the open*
     * methods read isSampleImage later.
     */
    override fun onImagePicked(uri: Uri, isSample: Boolean) {
        viewModel.selectedImageUri = uri
        isSampleImage = isSample
        val isEnhanceImage = imagePickerType == "ENHANCE"
        // For enhance, an enabled AdDisplayPolicy skips the mode dialog and delivers at once;
        // otherwise the dialog gets the URI and sample flag in its arguments.
        if (isEnhanceImage) {
            if (AdDisplayPolicy.isEnabled()) {
                deliverImage(uri)
            } else {
                EnhanceModeSelectDialogFragment().apply {
                    arguments = Bundle().apply {
                        putParcelable("IMAGE_URI", uri)
                        putBoolean("IS_SAMPLE", isSample)
                    }
                }.show(
                    supportFragmentManager,
                    "ENHANCE_MODE_SELECT_DIALOG_FRAGMENT"
                )
            }
        } else if (imagePickerType == "REMOVAL" && AdsConfigManager.instance.getInterstitialAdsConfig()?.showAdsAfterSelectImageForRemovingObjectEnabled.orFalse()) {
            // Delivery happens only in the ad callback, so the image is passed on after the
            // interstitial step finishes.
            AdsService.showInterstitialAd(this, AdsService.AdsPosition.ON_REMOVE) {
                deliverImage(uri)
            }
        } else {
            deliverImage(uri)
        }
    }

    /**
     * Collapses the album panel, updates the grid's album and title, and restarts paging for the
     * chosen album's id.
     */
    override fun onAlbumSelected(album: ImageAlbum) {
        setAlbumExpanded(false)
        imagePickerController.setAlbum(album)
        binding.tvTitle.text = album.name
        startLoadImages(album)
    }

    override fun openEditPhoto() {
        hideLoading()
        editLauncher.launch(
            Intent(
                this,
                EditPhotoActivity::class.java
            ).also {
                // The sample flag goes along so the editor knows whether the picked image was a
                // sample.
                it.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            }
        )
    }

    override fun openAnimeArt() {
        hideLoading()
        supportFragmentManager.runSafely {
            Intent(this@ImagePickerActivity, AnimeResultActivity::class.java).also {
                it.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
                editLauncher.launch(
                    it
                )
            }
        }
    }

    /**
     * Expanding shows the panel and turns the toggle icon from 0 to -180 degrees about its centre;
     * collapsing turns it back from -180 to 0. fillAfter keeps the final angle after the 200 ms
     * animation.
     */
    fun setAlbumExpanded(expanded: Boolean) {
        binding.layoutAlbum.visibility = if (expanded) {
            View.VISIBLE
        } else {
            View.GONE
        }
        val fromDegree = if (expanded) 0f else -180f
        val toDegree = if (expanded) -180f else 0f
        val anim = RotateAnimation(
            fromDegree,
            toDegree,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f,
            RotateAnimation.RELATIVE_TO_SELF,
            0.5f
        ).apply {
            duration = 200L
            fillAfter = true
        }
        binding.ivToggle.startAnimation(anim)
    }

    /**
     * Returns silently if the activity is already destroyed. The asset views are registered and
     * filled before setNativeAd, and the casts rely on the layout's headline and body being
     * TextViews, the action a Button and the icon an ImageView.
     */
    fun bindNativeAd(nativeAd: NativeAd) {
        val binding = _binding ?: return
        val adView = binding.adView.root
        adView.setHeadlineView(binding.adView.tvHeadline)
        adView.setBodyView(binding.adView.tvBody)
        adView.setCallToActionView(binding.adView.btnAction)
        adView.setIconView(binding.adView.imvIcon)
        binding.adView.groupContent.visibility = View.VISIBLE
        (adView.getHeadlineView() as TextView).text = nativeAd.headline
        (adView.getBodyView() as TextView).text = nativeAd.body
        (adView.getCallToActionView() as Button).text = nativeAd.callToAction
        (adView.getIconView() as ImageView).setImageDrawable(nativeAd.icon?.drawable)
        adView.setNativeAd(nativeAd)
    }

    override fun openEnhance() {
        super.openEnhance()
        hideLoading()
        editLauncher.launch(
            Intent(
                this,
                EnhanceImageActivity::class.java
            ).also {
                it.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            }
        )
    }

    override fun openRestyle() {
        super.openRestyle()
        hideLoading()
        editLauncher.launch(
            Intent(
                this,
                RestyleActivity::class.java
            ).also {
                it.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            }
        )
    }

    override fun openMain() {
        navigateToMain()
    }

    override fun openCamera() {
        // Set before leaving the app for the camera, ahead of any check, so returning from the
        // camera does not show an app-open ad.
        AdsService.skipNextAppOpenAd = true
        val intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Does nothing when no activity can handle the capture intent.
        if (intent.resolveActivity(packageManager) != null) {
            val photoFile: File? = try {
                val fileName = "snap_edit_camera"
                val file = viewModel.resourceProvider.getContext().getExternalFilesDir(Environment.DIRECTORY_PICTURES)
                // With a null suffix, createTempFile uses ".tmp". The file is created in the app's
                // external Pictures folder and saved in the view model so cameraLauncher can find
                // it.
                File.createTempFile(fileName, null, file).also {
                    viewModel.cameraImageFile = it
                }
            } catch (e: IOException) {
                // Error occurred while creating the File
                Timber.tag("LogService").e(e, "Unable to create camera temp file")
                // A failed file creation yields null, so the camera is not launched.
                null
            }
            photoFile?.also {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, getFileUri(this, it))
                cameraLauncher.launch(intent)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding is inflated before setContentView, and the ConstraintSet is cloned only once
        // the root is in place.
        _binding = ActivityImagePickerBinding.inflate(layoutInflater)
        Firebase.analytics.logEvent("IMAGE_PICKER_LAUNCH", Bundle())
        setContentView(binding.root)
        constraintSet = ConstraintSet()
        constraintSet.clone(binding.root)
        // Both controllers must exist before setupLoader runs, because its album collector writes
        // into both of them.
        imagePickerController =
            ImagePickerController(imagePickerType, applicationContext, this)
        albumPickerController = AlbumPickerController().apply {
            setListener(this@ImagePickerActivity)
        }
        binding.rvGallery.setController(imagePickerController)
        binding.rvGallery.setItemSpacingRes(R.dimen.space_tiny)
        binding.rvGallery.setLayoutManager(GridLayoutManager(this, 3))

        binding.rvAlbum.setLayoutManager(LinearLayoutManager(this, RecyclerView.VERTICAL, false))
        binding.rvAlbum.setController(albumPickerController)
        binding.layoutSelectedAlbum.setOnClickListener {
            setAlbumExpanded(true)
        }
        binding.layoutAlbum.setOnClickListener {
            setAlbumExpanded(false)
        }
        binding.ibBack.setOnClickListener {
            onBackPressed()
        }
        // Only errors on the refresh load are shown, with a fallback text when the error has no
        // message.
        imagePickerController.addLoadStateListener { loadState ->
            val refreshState = loadState.refresh
            if (refreshState is LoadState.Error) {
                Toast.makeText(
                    this,
                    refreshState.error.message ?: "Unknown Error",
                    Toast.LENGTH_LONG
                ).show()
            }
        }
        binding.adView.root.visibility =
            if (AdsConfigManager.instance.getNativeAdsConfig()?.imagePickerEnabled.orFalse()) View.VISIBLE else View.GONE
        setupLoader()

        // The permission request runs only when write access is not yet granted. A denial sends
        // the user to this app's settings screen.
        if (
            ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE
            )
            != PackageManager.PERMISSION_GRANTED
        ) {
            Dexter.withContext(this)
                .withPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .withListener(object : PermissionListener {
                    override fun onPermissionGranted(response: PermissionGrantedResponse?) {
                    }

                    override fun onPermissionDenied(response: PermissionDeniedResponse?) {
                        // Let the user grant the permission from the app settings
                        permissionLauncher.launch(
                            Intent(
                                Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", packageName, null)
                            )
                        )
                    }

                    override fun onPermissionRationaleShouldBeShown(
                        permission: PermissionRequest?,
                        token: PermissionToken?
                    ) {
                    }
                })
                .check()
        }

        // The guideline dialog shows while the stored counter is below 2. Nothing here increments
        // it.
        if (imagePickerType == "ANIME") {
            val fragmentManager = supportFragmentManager
            if (IxveLioApplication.instance.getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
                    .getInt("SHOW_ANIME_IMAGE_PICKER_GUIDELINE_COUNTER", 0) < 2
            ) {
                GuidelineDialogFragment().show(fragmentManager, null)
            }
        }


    }

    fun startLoadImages(album: ImageAlbum) {
        // The previous job is cancelled whenever it is not already cancelled. Cancelling a job
        // that has already completed has no effect.
        if (loadImagesJob?.isCancelled == false) {
            loadImagesJob?.cancel()
        }
        loadImagesJob = lifecycleScope.launch {
            // repeatOnLifecycle cancels the collection when the activity drops below STARTED and
            // restarts it on return, so paging pauses in the background.
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                launch {
                    // Each call builds a new Pager with pages of 50 and placeholders. cachedIn
                    // ties the cached pages to the view model's scope, so they outlive this
                    // collection.
                    Pager(
                        PagingConfig(
                            pageSize = 50,
                            enablePlaceholders = true,
                            initialLoadSize = 50
                        )
                    ) {
                        ImagePagingSource(viewModel, album.id)
                    }.flow.cachedIn(viewModel.viewModelScope).collect {
                        imagePickerController.submitData(it)
                    }
                }
            }
        }
    }

    fun setupLoader() {
        // Within the block, a loader job that exists, is not cancelled and is not active gets
        // start() and nothing new is launched. In any other case a new album collector replaces
        // it.
        if (loaderJob?.isCancelled == true) {
            loaderJob?.cancel()
        }
        lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Start a pending loader job; a cancelled or running one is replaced by a new job
                if (loaderJob != null && !loaderJob?.isCancelled.orFalse()) {
                    if (!loaderJob?.isActive.orFalse()) {
                        loaderJob?.start()
                        return@repeatOnLifecycle
                    }
                }
                loaderJob = launch {
                    // Every album emission rebuilds the album list and resets the grid to the
                    // first album, so a later emission moves the user back to that album.
                    viewModel.albums.collect { data ->
                        albumPickerController.setAlbum(data)
                        albumPickerController.requestModelBuild()
                        data.firstOrNull()?.let {
                            startLoadImages(it)
                            imagePickerController.setAlbum(it)
                        }
                    }
                }

            }
        }
        // A native ad already held by AdsService is bound at once and another one is loaded.
        // Otherwise one is loaded and bound in the callback, where bindNativeAd's null check
        // covers a destroyed activity.
        if (AdsConfigManager.instance.getNativeAdsConfig()?.imagePickerEnabled.orFalse()) {
            AdsService.let { service ->
                service.nativeAd?.also {
                    bindNativeAd(it)
                    service.loadNativeAd(AdsService.AdsPosition.IMAGE_PICKER, null)
                } ?: run {
                    service.loadNativeAd(AdsService.AdsPosition.IMAGE_PICKER, { result ->
                        bindNativeAd(result)
                    })
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cleared after super.onDestroy, so later access through binding fails and callers must
        // use _binding.
        _binding = null
    }

    fun deliverImage(uri: Uri) {
        // With SHOULD_SEND_RESULT the picker acts as a plain chooser: it returns the URI and
        // sample flag as RESULT_OK and finishes, with no feature preparation.
        val shouldSendResultBack = intent.getBooleanExtra("SHOULD_SEND_RESULT", false)
        if (shouldSendResultBack) {
            val data = Intent()
            data.data = uri
            data.putExtra("ARG_IS_SAMPLE_IMAGE", isSampleImage)
            setResult(Activity.RESULT_OK, data)
            finish()
        } else {
            when (imagePickerType) {
                "ENHANCE" -> viewModel.prepareEnhance(uri)
                "ANIME" -> viewModel.prepareAnime(uri)
                "REMOVAL" -> viewModel.prepareRemoval(uri)
                else -> viewModel.prepareImage(uri)
            }
        }
    }

    override fun onBackPressed() {
        // An open album panel consumes the first back press. Only a second press logs the event
        // and goes to the dispatcher.
        if (binding.layoutAlbum.visibility == View.VISIBLE) {
            setAlbumExpanded(false)
        } else {
            Firebase.analytics.logEvent("IMAGE_PICKER_CLICK_BACK", Bundle())
            onBackPressedDispatcher.onBackPressed()
        }
    }

    companion object {
        const val NO_FLAGS = 0
    }
}
