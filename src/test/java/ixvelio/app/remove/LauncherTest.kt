/*
 * Resolves the launch intent from the manifest, checks that it names HomeActivity, and builds that
 * activity with it. It then gathers the visible non-blank texts and renders the window into a
 * bitmap through PixelCopy. The text list must not be empty. The PNG path is relative to the
 * working directory.
 */
package ixvelio.app.remove

import android.content.Intent
import android.graphics.Bitmap
import android.os.Handler
import android.os.Looper
import android.view.PixelCopy
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import ixvelio.app.remove.screen.home.HomeActivity
import java.io.File
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import testing.idleUntil
import testing.startServer

/**
 * Starts the app as the launcher does: the stand-in server up, the MAIN/LAUNCHER activity resolved
 * from the manifest and launched. Prints the texts on screen and writes the screen to
 * target/home.png (the README's start command).
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
class LauncherTest {

    @Test
    fun launcherIntentOpensHomeScreen() {
        println("Stand-in server: " + startServer())
        val context = RuntimeEnvironment.getApplication()
        // getLaunchIntentForPackage returns null when no MAIN/LAUNCHER activity is declared, and
        // !! then fails the test.
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        assertEquals(HomeActivity::class.java.name, launch.component!!.className)
        val activity = Robolectric.buildActivity(HomeActivity::class.java, Intent(launch)).setup().get()
        val root = activity.window.decorView
        val texts = mutableListOf<String>()
        collectTexts(root, texts)
        println("Texts on screen:")
        texts.forEach { println("  $it") }
        assertTrue(texts.isNotEmpty())

        // Set before the copy request, so PixelCopy renders the window in hardware mode.
        System.setProperty("robolectric.pixelCopyRenderMode", "hardware")
        // The configured screen is 360x640 dp at xhdpi, which is 2x, so a full-screen decor view
        // gives a 720x1280 bitmap.
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        var copied = false
        // The callback runs on the main looper, which idleUntil keeps running. Any result other
        // than SUCCESS leaves copied false.
        PixelCopy.request(activity.window, bitmap, { copied = it == PixelCopy.SUCCESS }, Handler(Looper.getMainLooper()))
        idleUntil { copied }
        val png = File("target/home.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen written to " + png.absolutePath)
    }

    private fun collectTexts(view: View, into: MutableList<String>) {
        // A view that is not VISIBLE skips its whole subtree, so hidden texts are never listed.
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotBlank()) into.add(view.text.toString())
        if (view is ViewGroup) for (i in 0 until view.childCount) collectTexts(view.getChildAt(i), into)
    }
}
