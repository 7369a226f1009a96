/*
 * Drives the effect selection screen against the server started by startServer, finding labels and
 * tiles by walking the view tree. The catalog fills a category strip and a pager of effect tiles,
 * and a label tap or a pager swipe keeps the two in step. A premium tile opens the premium screen.
 * A free tile stores its effect and run config in the repository params and opens the image
 * picker, whose result opens the anime result screen. Other tests cover two styles giving
 * different images, an effect with no run config, a failed catalog load, and Epoxy models built
 * without their data.
 */
package ixvelio.app.remove.screen.anime.effects

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import anime.effects.ui.AnimeEffectItemView
import anime.effects.ui.AnimeEffectItemViewModel
import anime.effects.ui.CategoryItemView
import anime.effects.ui.CategoryItemViewModel
import anime.effects.ui.EffectCategory
import anime.result.photoPng
import anime.result.pixel
import anime.result.state
import android.widget.ImageView
import ixvelio.app.remove.R
import ixvelio.app.remove.data.Effect
import com.airbnb.epoxy.EpoxyController
import ixvelio.app.remove.screen.anime.result.AnimeResultActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import ixvelio.app.remove.screen.premium.PremiumPlanActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import testing.idleUntil
import testing.startServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class EffectSelectionTest {

    private fun open(): EffectSelectionActivity =
        Robolectric.buildActivity(EffectSelectionActivity::class.java).setup().get()

    /**
     * Waits until tiles exist and both category labels are bound, because the catalog has two
     * categories.
     */
    private fun loaded(): EffectSelectionActivity {
        startServer()
        return open().also { a -> idleUntil { tiles(a).isNotEmpty() && labels(a).size == 2 } }
    }

    /**
     * Depth-first: the view itself comes first when it is a T, then each child's matches in child
     * order. A view that is not a group ends the recursion.
     */
    private fun <T : View> views(view: View, type: Class<T>): List<T> =
        listOfNotNull(view.takeIf(type::isInstance)?.let(type::cast)) +
            (if (view is ViewGroup) (0 until view.childCount).flatMap { views(view.getChildAt(it), type) } else emptyList())

    private fun labels(a: EffectSelectionActivity) = views(a.binding.categoryList, CategoryItemView::class.java)
    /**
     * first throws when no label has that name, which fails the test at the lookup.
     */
    private fun label(a: EffectSelectionActivity, name: String) = labels(a).first { it.categoryName == name }.binding.name
    private fun tiles(a: EffectSelectionActivity) = views(a.binding.effectPager, AnimeEffectItemView::class.java)
    private fun tile(a: EffectSelectionActivity, name: String) = tiles(a).first { it.effect.name == name }

    @Test
    fun loadsCatalogIntoStripAndPages() {
        val a = loaded()
        assertEquals(listOf("Classic", "Anime"), a.viewModel.uiState.value.categories.map { it.categoryName })
        assertTrue(label(a, "Classic").isSelected)
        assertFalse(label(a, "Anime").isSelected)
        assertEquals("Sketch", tile(a, "Sketch").binding.name.text)
        assertEquals(View.GONE, tile(a, "Sketch").binding.premium.visibility)
        assertEquals(View.VISIBLE, tile(a, "Ink").binding.premium.visibility)
        assertTrue(tile(a, "Ink").binding.thumbnail.drawable != null)
        // The loading dialog may never have been created, so null counts as not showing.
        assertFalse(a.loadingDialog?.isShowing == true)
    }

    @Test
    fun labelTapAndSwipeSelectCategoryInStep() {
        val a = loaded()
        label(a, "Anime").performClick()
        idleUntil { label(a, "Anime").isSelected && tiles(a).any { it.effect.name == "Cel" } }
        // The pager has moved to page 1, the second category.
        assertEquals(1, a.binding.effectPager.currentItem)
        // The shown category's label is not enabled and takes no click.
        assertFalse(label(a, "Anime").isEnabled)
        assertFalse(label(a, "Anime").performClick())

        // Moving the pager back to page 0 must select Classic in both the label and the view model
        // state.
        a.binding.effectPager.currentItem = 0
        idleUntil { label(a, "Classic").isSelected }
        assertEquals("Classic", a.viewModel.uiState.value.selectedCategory.categoryName)
    }

    @Test
    fun pickingEffectsOpensPremiumOrPickerThenResult() {
        val a = loaded()
        // The repository's params object, read after each click to see what was stored.
        val params = a.viewModel.animeRepository.params
        tile(a, "Ink").performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        // Ink is premium, so it opens the premium screen and stores no effect.
        assertEquals(PremiumPlanActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
        assertEquals(null, params.effect)

        tile(a, "Sketch").performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        // The picker is started for a result, so it is taken from the for-result queue. FEATURE is
        // ANIME, and SHOULD_SEND_RESULT asks the picker to return the photo.
        val picker = shadowOf(a).nextStartedActivityForResult.intent
        assertEquals(ImagePickerActivity::class.java.name, picker.component!!.className)
        assertEquals("ANIME", picker.getStringExtra("FEATURE"))
        assertTrue(picker.getBooleanExtra("SHOULD_SEND_RESULT", false))
        // Sketch's style id and run config are stored before the picker result arrives.
        assertEquals("sketch", params.effect!!.styleId)
        assertEquals("{\"filter\":\"sketch\"}", params.config!!.runConfig)

        // Only the launch of the result screen is asserted here, not the image it makes.
        val photo = File(a.cacheDir, "photo.png").apply { writeBytes(byteArrayOf(1, 2, 3)) }
        shadowOf(a).receiveResult(picker, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(AnimeResultActivity::class.java.name, shadowOf(a).nextStartedActivity.component!!.className)
    }

    /** Picks [name], hands the picker the same photo and returns a pixel of the result screen's anime image. */
    private fun resultPixel(a: EffectSelectionActivity, name: String): Int? {
        tile(a, name).performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        val photo = File(a.cacheDir, "photo.png").apply { writeBytes(photoPng()) }
        shadowOf(a).receiveResult(shadowOf(a).nextStartedActivityForResult.intent, Activity.RESULT_OK, Intent().setData(Uri.fromFile(photo)))
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        // The result screen is built from the intent the selection screen started, so it carries
        // the chosen effect.
        val result = Robolectric.buildActivity(AnimeResultActivity::class.java, shadowOf(a).nextStartedActivity).setup().get()
        val image = result.findViewById<ImageView>(R.id.animeImage)
        // Waits for a saved anime image and a readable pixel before sampling.
        idleUntil { result.state.animeImagePath.isNotEmpty() && image.pixel() != null }
        return image.pixel()
    }

    @Test
    fun twoStylesGiveTwoResultImages() {
        val a = loaded()
        val sketch = resultPixel(a, "Sketch")
        // Switches to Anime so the Cel tile is in the pager before it is picked.
        label(a, "Anime").performClick()
        idleUntil { tiles(a).any { it.effect.name == "Cel" } }
        // Different styles must give different result images, compared by a single pixel.
        assertNotEquals(sketch, resultPixel(a, "Cel"))
    }

    @Test
    fun effectWithoutRunConfigIsPicked() {
        val a = loaded()
        (a.binding.effectPager.adapter as EffectPagesAdapter).categories =
            listOf(EffectCategory("Plain", listOf(Effect("Plain", null, false, "plain", "Plain", null))))
        idleUntil { tiles(a).any { it.effect.name == "Plain" } }
        tile(a, "Plain").performClick()
        idleUntil { shadowOf(a).peekNextStartedActivity() != null }
        assertEquals(ImagePickerActivity::class.java.name, shadowOf(a).nextStartedActivityForResult.intent.component!!.className)
        // A config is still stored even though its runConfig is null.
        assertNull(a.viewModel.animeRepository.params.config!!.runConfig)
    }

    @Test
    fun failedLoadShowsErrorAndKeepsScreen() {
        // Points BASE_URL at a path that answers 404, before the screen opens and reads it.
        RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", Context.MODE_PRIVATE)
            .edit().putString("BASE_URL", startServer() + "missing/").commit()
        val a = open()
        idleUntil { ShadowToast.getTextOfLatestToast() != null }
        assertTrue(ShadowToast.getTextOfLatestToast().contains("404"))
        // After the failure the screen stays open and no loading dialog is left showing.
        assertFalse(a.isFinishing || a.loadingDialog?.isShowing == true)
    }

    @Test
    fun modelsWithoutEffectOrCategoryNameRefuseToBeAdded() {
        // A null category name is rejected as soon as the setter is called.
        assertThrows(IllegalArgumentException::class.java) { CategoryItemViewModel().categoryName(null) }
        for (model in listOf(AnimeEffectItemViewModel(), CategoryItemViewModel())) {
            // Each model gets only an id. Building it on the main looper must throw
            // IllegalStateException, since its effect or category name was never set.
            val controller = object : EpoxyController() {
                override fun buildModels() = model.id("model").addTo(this)
            }
            assertThrows(IllegalStateException::class.java) {
                controller.requestModelBuild()
                shadowOf(Looper.getMainLooper()).idle()
            }
        }
    }
}
