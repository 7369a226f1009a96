/*
 * Shows the original photo, read by ImageStorage from the path BitmapHandler gives, and offers
 * saving. Save opens DownloadImageDialogFragment. On confirm it gives way to
 * TierSelectionFragment, and choosing the standard tier runs saveImage, which scales and writes
 * the photo off the main thread and then shows a toast.
 */
package ixvelio.app.remove.screen.editor

import android.graphics.Bitmap
import android.os.Bundle
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import databinding.EditPhotoBinding
import dialog.DownloadImageDialogFragment
import dialog.TierSelectionFragment
import hk.BitmapHandler
import ixvelio.app.remove.R
import ixvelio.app.remove.data.RemoveObjectConfig
import java.util.UUID
import kotlin.math.max
import kotlin.math.roundToInt
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import listeners.DismissClickListener
import listeners.SpotlightClickListener
import org.koin.android.ext.android.inject
import storage.ImageStorage

/**
 * Remove-object editor: shows the picked photo with its tools and saves it to the gallery.
 */
class EditPhotoActivity : AppCompatActivity() {

    lateinit var binding: EditPhotoBinding

    private val bitmapHandler: BitmapHandler by inject()

    private val imageStorage by lazy { ImageStorage(applicationContext) }

    /**
     * A new id for each activity instance, handed to the tier dialog.
     */
    private val sessionId = UUID.randomUUID().toString()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = EditPhotoBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.photo.setImageBitmap(imageStorage.loadBitmap(bitmapHandler.originalImagePath()))
        binding.btnBrushTutorialDismiss.setOnClickListener(DismissClickListener(this, 5))
        binding.brushSpotlight.setOnClickListener(SpotlightClickListener(this, 3))
        binding.btnSave.setOnClickListener { showDownloadDialog() }
    }

    fun hideBrushTutorial() {
        binding.brushTutorial.visibility = View.GONE
    }

    private fun showDownloadDialog() {
        val dialog = DownloadImageDialogFragment()
        // The first dialog is dismissed before the tier dialog opens, so only one is shown at a
        // time.
        dialog.onConfirm = {
            dialog.dismiss()
            TierSelectionFragment.newInstance(sessionId).also {
                // Only the standard tier is handled here, and it saves at the standard dimension
                // from RemoveObjectConfig.default.
                it.onStandardSelected = { saveImage(RemoveObjectConfig.default.standardDimension!!) }
            }.show(supportFragmentManager, "TierSelectionFragment")
        }
        dialog.show(supportFragmentManager, "DownloadImageDialogFragment")
    }

    /** Saves the photo to the gallery, scaled down so its longer side is at most [dimension]. */
    private fun saveImage(dimension: Int) {
        lifecycleScope.launch {
            // Decoding, scaling and writing run on the IO dispatcher. The toast comes after, back
            // on the lifecycle scope's thread.
            val saved = withContext(Dispatchers.IO) {
                val bitmap = imageStorage.loadBitmap(bitmapHandler.originalImagePath())
                // The scale fits the longer side to dimension. For 4000×3000 with dimension 2048
                // the scale is 0.512, giving 2048×1536.
                val scale = dimension.toFloat() / max(bitmap.width, bitmap.height)
                // A scale of 1 or more keeps the bitmap as it is, so images are only ever scaled
                // down.
                val output = if (scale < 1f) {
                    Bitmap.createScaledBitmap(bitmap, (bitmap.width * scale).roundToInt(), (bitmap.height * scale).roundToInt(), true)
                } else {
                    bitmap
                }
                imageStorage.saveToGallery(output, getString(R.string.app_name))
            }
            // A null result from saveToGallery selects the failure message.
            val message = if (saved != null) R.string.editor_image_saved else R.string.editor_image_save_failed
            Toast.makeText(this@EditPhotoActivity, message, Toast.LENGTH_SHORT).show()
        }
    }
}
