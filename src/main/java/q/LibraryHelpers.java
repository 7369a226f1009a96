package q;

import androidx.cardview.widget.CardBackgroundDelegate;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;

import lb.MeasurementFlagsSupplier;

import okio.FileSystem;
import okio.Path;

import rb.FlagSupplier;

import kotlinx.coroutines.channels.ReceiveChannel;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

/**
 * Holds unrelated static helpers alongside card-delegate methods that work on r.CardViewDelegate.
 */
public class LibraryHelpers implements r.CardViewImpl, FlagSupplier {

    public static final LibraryHelpers INSTANCE = new LibraryHelpers();

    public static boolean[] E = new boolean[3];

    /**
     * Per axis, a widget whose mListDimensionBehaviors entry is MATCH_PARENT gets fixed positions
     * only when the container's entry is not WRAP_CONTENT. mHorizontalResolution and
     * mVerticalResolution stay -1 otherwise.
     */
    public static void checkMatchParent(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget) {
        widget.mHorizontalResolution = -1;
        widget.mVerticalResolution = -1;
        if (container.mListDimensionBehaviors[0] != DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[0] == DimensionBehaviour.MATCH_PARENT) {
            int left = widget.mLeft.mMargin;
            int right = container.getWidth() - widget.mRight.mMargin;
            system.createObjectVariable(widget.mLeft);
            system.createObjectVariable(widget.mRight);
            system.addEquality(widget.mLeft.getSolverVariable(), left);
            system.addEquality(widget.mRight.getSolverVariable(), right);
            widget.mHorizontalResolution = 2;
            widget.setX(left);
            // The size is the gap between the fixed edges, raised to the minimum. For example,
            // margins 16 and 16 in a width of 360 give 16 to 344 and a size of 328; with a minWidth of
            // 400 the size becomes 400.
            int width = right - left;
            widget.setWidth(width);
            int minWidth = widget.getMinWidth();
            if (width < minWidth) {
                widget.setWidth(minWidth);
            }
        }
        if (container.mListDimensionBehaviors[1] != DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[1] == DimensionBehaviour.MATCH_PARENT) {
            int top = widget.mTop.mMargin;
            int bottom = container.getHeight() - widget.mBottom.mMargin;
            system.createObjectVariable(widget.mTop);
            system.createObjectVariable(widget.mBottom);
            system.addEquality(widget.mTop.getSolverVariable(), top);
            system.addEquality(widget.mBottom.getSolverVariable(), bottom);
            // The baseline is pinned getBaselineDistance() below the top only when that is positive
            // or the widget is GONE.
            if (widget.getBaselineDistance() > 0 || widget.getVisibility() == ConstraintWidget.GONE) {
                system.createObjectVariable(widget.mBaseline);
                system.addEquality(widget.mBaseline.getSolverVariable(), widget.getBaselineDistance() + top);
            }
            widget.mVerticalResolution = 2;
            widget.setY(top);
            int height = bottom - top;
            widget.setHeight(height);
            int minHeight = widget.getMinHeight();
            if (height < minHeight) {
                widget.setHeight(minHeight);
            }
        }
    }

    /**
     * A null cause closes with null. A CancellationException is passed as is, and any other
     * throwable is wrapped as the cause.
     */
    public static final void cancelConsumed(ReceiveChannel<?> channel, Throwable th) {
        CancellationException cancellationException = null;
        if (th != null) {
            if (th instanceof CancellationException) {
                cancellationException = (CancellationException) th;
            }
            if (cancellationException == null) {
                cancellationException = new CancellationException("Channel was consumed, consumer had failed");
                cancellationException.initCause(th);
            }
        }
        channel.cancel(cancellationException);
    }

    public static final void checkRangeEnd(int toIndex, int size) {
        // Equal values are allowed. checkRangeEnd(5, 5) passes and checkRangeEnd(6, 5) throws.
        if (toIndex > size) {
            throw new IndexOutOfBoundsException("toIndex (" + toIndex + ") is greater than size (" + size + ").");
        }
    }

    /**
     * Works through the entries under directory but never deletes directory itself. A
     * FileNotFoundException from list returns quietly.
     */
    public static final void deleteContents(FileSystem fileSystem, Path directory) throws IOException {
        List<Path> children;
        try {
            children = fileSystem.list(directory);
        } catch (FileNotFoundException notFound) {
            return;
        }
        IOException e = null;
        for (Path child : children) {
            try {
                // Entries whose metadata(...).isDirectory() is true are recursed into before delete is
                // called on them.
                if (fileSystem.metadata(child).isDirectory()) {
                    deleteContents(fileSystem, child);
                }
                fileSystem.delete(child);
            } catch (IOException failed) {
                // A failing entry does not stop the others. Only the first IOException is kept
                // and thrown after the loop.
                if (e == null) {
                    e = failed;
                }
            }
        }
        if (e != null) {
            throw e;
        }
    }

    public static final boolean hasFlags(int value, int flags) {
        // True when every bit of flags is set in value. hasFlags(0b1011, 0b0011) is true, and
        // hasFlags(x, 0) is always true.
        return (value & flags) == flags;
    }

    public static int smear(int hashCode) {
        // Multiply, rotate left by 15 and multiply, with 32-bit overflow wrapping.
        return Integer.rotateLeft(hashCode * -862048943, 15) * 461845907;
    }

    public static Date dateFromMp4Seconds(long seconds) {
        // seconds = 2082844800 gives the Unix epoch, and very large seconds overflow when
        // multiplied by 1000.
        return new Date((seconds - 2082844800) * 1000);
    }

    public r.RoundRectDrawable getCardBackground(r.CardViewDelegate delegate) {
        // Throws ClassCastException unless delegate is a CardBackgroundDelegate.
        return (r.RoundRectDrawable) ((CardBackgroundDelegate) delegate).cardBackground;
    }

    public float getMaxElevation(r.CardViewDelegate delegate) {
        return getCardBackground(delegate).padding;
    }

    public float getRadius(r.CardViewDelegate delegate) {
        return getCardBackground(delegate).radius;
    }

    public void setMaxElevation(r.CardViewDelegate delegate, float maxElevation) {
        r.RoundRectDrawable cardState = getCardBackground(delegate);
        CardBackgroundDelegate cardDelegate = (CardBackgroundDelegate) delegate;
        boolean useCompatPadding = cardDelegate.card.getUseCompatPadding();
        boolean preventOverlap = cardDelegate.getPreventCornerOverlap();
        // Redraws only when the value or either flag actually changed.
        if (!(maxElevation == cardState.padding && cardState.insetForPadding == useCompatPadding && cardState.insetForRadius == preventOverlap)) {
            cardState.padding = maxElevation;
            cardState.insetForPadding = useCompatPadding;
            cardState.insetForRadius = preventOverlap;
            cardState.updateBounds(null);
            cardState.invalidateSelf();
        }
        // Without compat padding, all four padding values are 0.
        if (!cardDelegate.card.getUseCompatPadding()) {
            cardDelegate.setShadowPadding(0, 0, 0, 0);
            return;
        }
        float padding = getCardBackground(delegate).padding;
        float radius = getCardBackground(delegate).radius;
        // Fractions round up, so 2.1 becomes 3. The first and third values come from
        // RoundRectDrawableWithShadow.calculateHorizontalPadding and the second and fourth from
        // calculateVerticalPadding.
        int horizontalPadding = (int) Math.ceil(r.RoundRectDrawableWithShadow.calculateHorizontalPadding(padding, radius, cardDelegate.getPreventCornerOverlap()));
        int verticalPadding = (int) Math.ceil(r.RoundRectDrawableWithShadow.calculateVerticalPadding(padding, radius, cardDelegate.getPreventCornerOverlap()));
        cardDelegate.setShadowPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
    }

    @Override
    public Object get() {
        return MeasurementFlagsSupplier.INSTANCE.get().read();
    }
}
