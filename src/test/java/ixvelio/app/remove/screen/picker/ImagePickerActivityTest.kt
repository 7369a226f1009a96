/*
 * Drives the image picker screen under Robolectric against a populated MediaStore. The helpers
 * insert images into named buckets and launch the picker with an optional FEATURE and a
 * send-result flag. They lay out a RecyclerView before clicking a row and wait for and take the
 * next started activity. The tests cover the album grid and list, and the screen opened for each
 * feature. They also cover returning a result to the caller, the camera tile, and errors such as
 * an empty library, a missing camera folder, an unreadable library or a denied permission. The
 * native ad, the anime guideline and back handling are checked last. The storage permission is
 * granted and the ad and event lists are emptied before each test.
 */
package ixvelio.app.remove.screen.picker

import ads.AdNetwork
import android.Manifest.permission.WRITE_EXTERNAL_STORAGE
import android.app.Activity
import android.content.ContentValues
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager.PERMISSION_DENIED
import android.content.pm.ResolveInfo
import android.graphics.Bitmap
import android.graphics.drawable.BitmapDrawable
import android.net.Uri
import android.provider.MediaStore
import android.provider.MediaStore.Images.Media
import android.provider.Settings
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.firebase.analytics.FirebaseAnalytics
import com.karumi.dexter.DexterActivity
import config.AdsConfigManager
import dialog.EnhanceModeSelectDialogFragment
import enhance.EnhanceMode
import guideline.GuidelineDialogFragment
import hk.AnimeRepository
import ixvelio.app.remove.R
import ixvelio.app.remove.repository.AdsService
import java.io.File
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.java.KoinJavaComponent.get
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import utils.getFileUri

@RunWith(RobolectricTestRunner::class)
class ImagePickerActivityTest {
    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        // Without the grant the picker asks for permission instead of loading albums. The
        // denied-permission test reverses it.
        shadowOf(app).grantPermissions(WRITE_EXTERNAL_STORAGE)
        AdNetwork.shown.clear()
        FirebaseAnalytics.events.clear()
    }

    private fun addImage(path: String, bucket: String): Uri = with(app.contentResolver) {
        // Each call inserts a row with the given relative path and bucket id, then writes a 4x4
        // JPEG through the returned URI so the thumbnail can decode.
        insert(Media.EXTERNAL_CONTENT_URI, ContentValues().apply { put(Media.RELATIVE_PATH, path); put(Media.BUCKET_ID, bucket) })!!
            .also { openOutputStream(it)!!.use { o -> Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, o) } }
    }

    // Robolectric's MediaStore names a bucket after the path's first folder (its id is set here). Newest album first.
    private fun twoAlbums(): Uri { addImage("DCIM/Camera", "1"); addImage("DCIM/Camera", "1"); return addImage("Pictures/Shots", "2") }

    /**
     * A null FEATURE still goes in as an extra, and the picker then treats it as having no
     * feature.
     */
    private fun launch(feature: String? = null, sendResult: Boolean = false) = Robolectric.buildActivity(ImagePickerActivity::class.java,
        Intent(app, ImagePickerActivity::class.java).putExtra("FEATURE", feature).putExtra("SHOULD_SEND_RESULT", sendResult)).setup().get()

    private fun Activity.list(id: Int) = findViewById<RecyclerView>(id)

    private fun Activity.v(id: Int) = findViewById<View>(id)

    private fun Activity.count(id: Int) = list(id).adapter!!.itemCount

    private fun Activity.pick(position: Int) = list(R.id.rvGallery).click(position)

    private fun RecyclerView.click(position: Int) {
        // Waits until the row exists, then lays the list out at 720x1280 so view holders are
        // bound; before layout findViewHolderForAdapterPosition returns null.
        idleUntil { adapter!!.itemCount > position }
        layout(0, 0, 720, 1280)
        findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    }

    /**
     * Waits until the screen queues a start, then takes that intent off the queue.
     */
    private fun Activity.opened(): Intent { idleUntil { shadowOf(this).peekNextStartedActivity() != null }; return shadowOf(this).nextStartedActivity }

    /**
     * Strips the common package prefix so a test can compare short names such as
     * "editor.EditPhotoActivity".
     */
    private fun Intent.screen() = component!!.className.removePrefix("ixvelio.app.remove.screen.")

    @Test
    fun albumsFillGridAndListSwitchesAlbum() {
        twoAlbums()
        val a = launch()
        idleUntil { a.count(R.id.rvGallery) == 2 } // camera tile + the one photo of "Pictures"
        a.list(R.id.rvGallery).layout(0, 0, 720, 1280)
        // Waits until the photo tile shows a decoded bitmap, meaning the album's loader has done
        // its work.
        idleUntil { (a.list(R.id.rvGallery).findViewHolderForAdapterPosition(1)?.itemView as? ImageView)?.drawable is BitmapDrawable }
        a.v(R.id.layoutSelectedAlbum).performClick()
        assertEquals(View.VISIBLE, a.v(R.id.layoutAlbum).visibility)
        // Child jobs of the lifecycle scope before the switch; the same count afterwards shows the
        // switch did not leave an extra loader running.
        val loaders = a.lifecycleScope.coroutineContext.job.children.count()
        a.list(R.id.rvAlbum).click(1)
        // Albums are listed newest first, so position 1 is the camera album, titled "DCIM". Its
        // grid holds the camera tile plus two photos, 3 items.
        assertEquals("DCIM", a.findViewById<TextView>(R.id.tvTitle).text)
        assertEquals(View.GONE, a.v(R.id.layoutAlbum).visibility)
        idleUntil { a.count(R.id.rvGallery) == 3 }
        assertEquals(loaders, a.lifecycleScope.coroutineContext.job.children.count()) // the old album's loader is cancelled
    }

    @Test
    fun pickOpensFeatureScreen() {
        val picked = twoAlbums()
        for ((feature, screen) in listOf("REMOVAL" to "editor.EditPhoto", "ANIME" to "anime.result.AnimeResult", "RESTYLE" to "restyle.Restyle")) {
            val a = launch(feature)
            a.pick(1)
            val next = a.opened()
            assertEquals("${screen}Activity", next.screen())
            assertEquals(false, next.getBooleanExtra("ARG_IS_SAMPLE_IMAGE", true))
        }
        // Across the three picks exactly one ad was shown, ON_REMOVE.
        assertEquals(listOf("ON_REMOVE"), AdNetwork.shown)

        val enhance = launch("ENHANCE")
        // Right after an ENHANCE launch the BitmapHandler's input file is already non-empty.
        assertTrue(enhance.viewModel.bitmapHandler.inputImage().length() > 0)
        enhance.pick(1)
        idleUntil { enhance.supportFragmentManager.fragments.isNotEmpty() }
        (enhance.supportFragmentManager.fragments[0] as EnhanceModeSelectDialogFragment).dialog!!.findViewById<View>(R.id.btnBestLook).performClick()
        assertEquals(EnhanceMode.BEST_LOOK, get<AnimeRepository>(AnimeRepository::class.java).params.mode)
        assertEquals("enhance.EnhanceImageActivity", enhance.opened().screen())

        // With SHOULD_SEND_RESULT the pick does not open a screen. The picker finishes with
        // RESULT_OK and the picked URI as data.
        val caller = launch("ANIME", sendResult = true)
        caller.pick(1)
        assertEquals(Activity.RESULT_OK, shadowOf(caller).resultCode)
        assertEquals(picked, shadowOf(caller).resultIntent.data)
        assertTrue(caller.isFinishing)
    }

    /**
     * Registers an activity for the capture intent; without it the camera tile has no app to open.
     */
    private fun cameraApp() = shadowOf(app.packageManager).addResolveInfoForIntent(Intent(MediaStore.ACTION_IMAGE_CAPTURE),
        ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "camera"; name = "Camera" } })

    @Test
    fun cameraPhotoIsPickedLikeGalleryImage() {
        cameraApp()
        val a = launch()
        a.pick(0)
        val capture = a.opened()
        // The capture writes into cameraImageFile; a few bytes make it non-empty before the result
        // arrives.
        val file = a.viewModel.cameraImageFile!!.apply { writeBytes(byteArrayOf(1, 2, 3)) }
        assertEquals(getFileUri(a, file), capture.getParcelableExtra<Uri>(MediaStore.EXTRA_OUTPUT))
        // The picker sets this flag before leaving for the camera app.
        assertTrue(AdsService.skipNextAppOpenAd)
        shadowOf(a).receiveResult(capture, Activity.RESULT_CANCELED, null) // backed out of the camera
        assertNull(a.viewModel.selectedImageUri)
        shadowOf(a).receiveResult(capture, Activity.RESULT_OK, Intent())
        // A successful capture goes on like a gallery pick; with no feature that opens the editor.
        assertEquals("editor.EditPhotoActivity", a.opened().screen())
    }

    @Test
    fun emptyLibraryNoTempFileAndLoadErrors() {
        val a = launch()
        idleUntil { a.count(R.id.rvGallery) == 1 } // no album: only the camera tile
        assertEquals(0, a.count(R.id.rvAlbum))
        cameraApp()
        File(app.getExternalFilesDir(null), "Pictures").writeText("") // the camera folder can't be made
        a.pick(0)
        // With no camera folder no capture activity is started.
        assertNull(shadowOf(a).nextStartedActivity)

        twoAlbums()
        val b = launch()
        idleUntil { b.count(R.id.rvAlbum) == 2 }
        ShadowContentResolver.registerProviderInternal(MediaStore.AUTHORITY, null) // the library can't be read any more
        b.list(R.id.rvAlbum).click(1)
        // Reading the switched album now fails, and the picker reports it with this toast.
        idleUntil { ShadowToast.getTextOfLatestToast() == "The photo library can't be read" }
    }

    @Test
    fun deniedPermissionOpensAppSettings() {
        shadowOf(app).denyPermissions(WRITE_EXTERNAL_STORAGE)
        val a = launch()
        // The permission request opens Dexter's activity. Feeding it a denial makes the picker
        // open the app settings next.
        val dexter = Robolectric.buildActivity(DexterActivity::class.java, a.opened()).setup().get()
        dexter.onRequestPermissionsResult(42, arrayOf(WRITE_EXTERNAL_STORAGE), intArrayOf(PERMISSION_DENIED))
        val settings = a.opened()
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, settings.action)
        // The settings screen is opened for this app's own package.
        assertEquals("package:ixvelio.app.remove", settings.dataString)
    }

    @Test
    fun nativeAdShowsWhenConfigEnablesIt() {
        val ad = launch().findViewById<NativeAdView>(R.id.adView)
        assertEquals(View.VISIBLE, ad.visibility)
        // The ad view shows the text "IMAGE_PICKER" in its body view.
        assertEquals("IMAGE_PICKER", (ad.bodyView as TextView).text)
        AdsConfigManager.instance.run {
            // The shipped config is kept and put back in finally, so later tests see it even if
            // the assertion fails.
            val shipped = config
            config = null // missing config
            try { assertEquals(View.GONE, launch().v(R.id.adView).visibility) } finally { config = shipped }
        }
    }

    @Test
    fun animeGuidelineShowsTwice() {
        // Three launches in one test share the preferences, so the guideline shows on the first
        // two and not on the third.
        val shown = List(3) { launch("ANIME").supportFragmentManager.fragments.any { it is GuidelineDialogFragment } }
        assertEquals(listOf(true, true, false), shown)
    }

    @Test
    fun backClosesAlbumListThenLeaves() {
        val a = launch()
        a.v(R.id.layoutSelectedAlbum).performClick()
        // With the album list open, back only closes the list and the screen stays.
        a.onBackPressed()
        assertEquals(View.GONE, a.v(R.id.layoutAlbum).visibility)
        assertEquals(false, a.isFinishing)
        a.v(R.id.ibBack).performClick()
        assertTrue(a.isFinishing)
        assertTrue(FirebaseAnalytics.events.any { it.name == "IMAGE_PICKER_CLICK_BACK" })
    }
}
