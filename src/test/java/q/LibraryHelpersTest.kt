/*
 * Checks a set of LibraryHelpers functions against known results under Robolectric: constraint
 * solving for a match-parent widget, cancelling a consumed channel, deleting a directory's
 * contents, small bit and range helpers, and card elevation set through a card's delegate. Each
 * test builds its input, calls the helper a few times and compares exact outputs, so every
 * expected value can be traced from the inputs shown.
 */
package q

import android.graphics.Color
import androidx.cardview.widget.CardView
import androidx.cardview.widget.CardBackgroundDelegate
import androidx.constraintlayout.core.LinearSystem
import androidx.constraintlayout.core.widgets.ConstraintWidget
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer
import java.io.IOException
import java.nio.file.Files
import java.util.Date
import java.util.concurrent.CancellationException
import kotlinx.coroutines.channels.Channel
import okio.FileSystem
import okio.ForwardingFileSystem
import okio.Path
import okio.Path.Companion.toOkioPath
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class LibraryHelpersTest {

    /**
     * Builds a 360 by 640 container and a 10 by 10 widget that matches its parent both ways, with
     * margins of 16 left and right and 8 on top. It then lets checkMatchParent add its constraints
     * and solves the system; containerWidth lets a test make the parent's width wrap instead of
     * staying fixed.
     */
    private fun pin(minWidth: Int, containerWidth: DimensionBehaviour = DimensionBehaviour.FIXED): Pair<ConstraintWidget, LinearSystem> {
        val container = ConstraintWidgetContainer(0, 0, 360, 640)
        container.setHorizontalDimensionBehaviour(containerWidth)
        val widget = ConstraintWidget(0, 0, 10, 10)
        widget.setHorizontalDimensionBehaviour(DimensionBehaviour.MATCH_PARENT)
        widget.setVerticalDimensionBehaviour(DimensionBehaviour.MATCH_PARENT)
        widget.mLeft.mMargin = 16
        widget.mRight.mMargin = 16
        widget.mTop.mMargin = 8
        widget.minWidth = minWidth
        widget.baselineDistance = 20
        val system = LinearSystem()
        LibraryHelpers.checkMatchParent(container, system, widget)
        system.minimize()
        return widget to system
    }

    @Test
    fun matchParentWidgetIsPinnedAtItsMarginsWithTheMinimumAndBaseline() {
        val (widget, system) = pin(minWidth = 0)
        // The solved anchors are left 16, right 360 - 16 = 344, top 8, bottom 640 (no bottom
        // margin) and baseline 8 + 20 = 28.
        assertEquals(listOf(16, 344, 8, 640, 28), listOf(widget.mLeft, widget.mRight, widget.mTop, widget.mBottom, widget.mBaseline).map { system.getObjectVariableValue(it) })
        // The widget's frame follows from those anchors: width 344 - 16 = 328 and height 640 - 8 =
        // 632.
        assertEquals(listOf(16, 328, 8, 632), listOf(widget.x, widget.width, widget.y, widget.height))
        assertEquals(listOf(2, 2), listOf(widget.mHorizontalResolution, widget.mVerticalResolution))
        // A minimum wider than the 328 gap between the margins wins, so the width becomes 400.
        assertEquals(400, pin(minWidth = 400).first.width)
        val wrapped = pin(minWidth = 0, containerWidth = DimensionBehaviour.WRAP_CONTENT).first
        // With a wrapping parent width, the horizontal resolution stays -1 and the width keeps its
        // starting 10.
        assertEquals(listOf(-1, 10), listOf(wrapped.mHorizontalResolution, wrapped.width))
    }

    @Test
    fun consumedChannelIsCancelledWithTheCausePassedOrWrapped() {
        val given = CancellationException("stop")
        val passed = Channel<Int>(1)
        LibraryHelpers.cancelConsumed(passed, given)
        // A cause that is already a CancellationException is handed on unchanged, so the very same
        // object comes back from the cancelled channel.
        assertSame(given, passed.tryReceive().exceptionOrNull())
        val failed = Channel<Int>(1)
        val cause = IOException("disk")
        LibraryHelpers.cancelConsumed(failed, cause)
        // tryReceive on a cancelled channel gives a failed result carrying the close cause; here
        // that cause is a new CancellationException wrapping the IOException, not the IOException
        // itself.
        val wrapped = failed.tryReceive().exceptionOrNull()
        assertTrue(wrapped is CancellationException)
        assertSame(cause, wrapped!!.cause)
    }

    @Test
    fun directoryContentsAreDeletedPastAFailingEntryAndTheFirstErrorIsThrown() {
        val dir = Files.createTempDirectory("contents").toOkioPath()
        // This file system fails only deletes of entries named locked and passes every other call
        // to the real file system.
        val fs = object : ForwardingFileSystem(FileSystem.SYSTEM) {
            override fun delete(path: Path, mustExist: Boolean) {
                if (path.name == "locked") throw IOException("locked")
                super.delete(path, mustExist)
            }
        }
        fs.createDirectories(dir / "sub" / "deeper")
        for (file in listOf(dir / "sub" / "deeper" / "a", dir / "locked", dir / "b")) fs.write(file) { writeUtf8("x") }
        // deleteContents keeps going after the locked entry fails: the nested sub tree and b are
        // removed, only locked remains, and the failure is thrown once the rest is done.
        val error = assertThrows(IOException::class.java) { LibraryHelpers.deleteContents(fs, dir) }
        assertEquals("locked", error.message)
        assertEquals(listOf(dir / "locked"), fs.list(dir))
        // A directory that does not exist is not an error, so this call returns without throwing.
        LibraryHelpers.deleteContents(fs, dir / "missing")
    }

    @Test
    fun indexCheckFlagTestSmearAndMp4Date() {
        // An end equal to the size passes, and one past it throws.
        LibraryHelpers.checkRangeEnd(5, 5)
        assertThrows(IndexOutOfBoundsException::class.java) { LibraryHelpers.checkRangeEnd(6, 5) }
        // 0b1011 has both bits of 0b0011 set, so the check holds; 0b1001 has only the lowest of
        // them, so it fails.
        assertTrue(LibraryHelpers.hasFlags(0b1011, 0b0011))
        assertFalse(LibraryHelpers.hasFlags(0b1001, 0b0011))
        assertEquals(-1017931171, LibraryHelpers.smear(1))
        // The MP4 value 2082844801 maps to one second after the Unix epoch, Date(1000).
        assertEquals(Date(1000), LibraryHelpers.dateFromMp4Seconds(2082844801))
        assertEquals(false, LibraryHelpers.INSTANCE.get())
    }

    @Test
    fun maxElevationRecomputesShadowPaddingOnlyWithCompatPadding() {
        // Runs the same card setup with compat padding off and then on, and collects each card's
        // four paddings after setMaxElevation.
        val padding = listOf(false, true).map { compat ->
            val card = CardView(RuntimeEnvironment.getApplication()).apply { useCompatPadding = compat }
            val background = r.RoundRectDrawable(Color.WHITE, 8f)
            val delegate = CardBackgroundDelegate(card, background)
            // Only the max elevation is set, yet the getters must still report the radius 8 the
            // drawable was built with and return the very drawable given to the delegate.
            LibraryHelpers.INSTANCE.setMaxElevation(delegate, 4f)
            assertSame(background, LibraryHelpers.INSTANCE.getCardBackground(delegate))
            assertEquals(listOf(4f, 8f), listOf(LibraryHelpers.INSTANCE.getMaxElevation(delegate), LibraryHelpers.INSTANCE.getRadius(delegate)))
            listOf(card.paddingLeft, card.paddingTop, card.paddingRight, card.paddingBottom)
        }
        // With compat padding, 4 + (1 - cos 45) * 8 rounds up to 7 and 1.5 * 4 + (1 - cos 45) * 8 to 9.
        assertEquals(listOf(listOf(0, 0, 0, 0), listOf(7, 9, 7, 9)), padding)
    }
}
