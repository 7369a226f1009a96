/*
 * Launches the home screen under Robolectric and checks where its entry points lead and how the
 * add-photo tutorial behaves. The tool cards, the tools sheet and the add-photo button each start
 * an activity. Tests read those starts off the shadow activity's queue, checking the FEATURE extra
 * or the target class. The tutorial tests clear the "snap_edit" preferences and the event list so
 * the tutorial shows again. Then either dismiss button hides it, logs the dismiss event and saves
 * its shown flag, which keeps it hidden on the next launch.
 */
package ixvelio.app.remove.screen.home

import android.view.View
import com.google.firebase.analytics.FirebaseAnalytics
import ixvelio.app.remove.R
import ixvelio.app.remove.screen.anime.effects.EffectSelectionActivity
import ixvelio.app.remove.screen.picker.ImagePickerActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class HomeFlowTest {

    private fun launch() = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    private fun HomeActivity.click(id: Int) = findViewById<View>(id).performClick()

    /**
     * Takes the oldest started intent off the queue, so each call returns the next one and returns
     * null once the queue is empty.
     */
    private fun HomeActivity.nextStarted() = shadowOf(this).nextStartedActivity

    @Test
    fun toolCardsAndAddPhotoOpenTheirFlows() {
        val home = launch()
        home.click(R.id.card_enhance)
        // The enhance and restyle cards differ only in the FEATURE extra they send.
        assertEquals("ENHANCE", home.nextStarted().getStringExtra("FEATURE"))
        home.click(R.id.card_restyle)
        assertEquals("RESTYLE", home.nextStarted().getStringExtra("FEATURE"))
        home.click(R.id.btn_add_photo)
        val picker = home.nextStarted()
        assertEquals(ImagePickerActivity::class.java.name, picker.component!!.className)
        // Add photo opens the picker with no FEATURE extra at all.
        assertNull(picker.getStringExtra("FEATURE"))
    }

    @Test
    fun toolsSheetHidesThenOpensThePickedTool() {
        val home = launch()
        val sheet = home.findViewById<View>(R.id.tools_sheet)
        home.click(R.id.btn_tools)
        home.click(R.id.tool_enhance)
        // Every item picked from the tools sheet hides it, close included.
        assertEquals(View.GONE, sheet.visibility)
        assertEquals("ENHANCE", home.nextStarted().getStringExtra("FEATURE"))
        home.click(R.id.btn_tools)
        home.click(R.id.tool_anime)
        assertEquals(View.GONE, sheet.visibility)
        assertEquals(EffectSelectionActivity::class.java.name, home.nextStarted().component!!.className)
        home.click(R.id.btn_tools)
        home.click(R.id.tool_close)
        assertEquals(View.GONE, sheet.visibility)
        // Closing the sheet starts nothing, so the queue is empty.
        assertNull(home.nextStarted())
    }

    @Test
    fun addPhotoTutorialDismissButtonsHideItAndLog() {
        // Mode 0 is Context.MODE_PRIVATE, the same "snap_edit" file the screen uses.
        val prefs = RuntimeEnvironment.getApplication().getSharedPreferences("snap_edit", 0)
        for (button in listOf(R.id.btn_tutorial_got_it, R.id.btn_tutorial_close)) {
            // Each pass clears the saved flag and the events so the tutorial shows again on this
            // launch and the event list is exact.
            prefs.edit().clear().commit()
            FirebaseAnalytics.events.clear()
            val home = launch()
            val tutorial = home.findViewById<View>(R.id.add_photo_tutorial)
            assertEquals(View.VISIBLE, tutorial.visibility)
            home.click(button)
            assertEquals(View.GONE, tutorial.visibility)
            // Both the got-it and close buttons log the same single dismiss event.
            assertEquals(listOf("TUTORIAL_VIEW_ADD_PHOTO_CLICK_DISMISS"), FirebaseAnalytics.events.map { it.name })
            assertTrue(prefs.getBoolean("SHOWN_ADD_PHOTO_TUTORIAL", false))
        }
    }

    @Test
    fun tutorialStaysDismissedOnNextLaunch() {
        launch().click(R.id.btn_tutorial_got_it)
        // The shown flag saved by the first launch keeps the tutorial hidden on the second.
        assertEquals(View.GONE, launch().findViewById<View>(R.id.add_photo_tutorial).visibility)
    }
}
