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
import rb.MeasurementFlags;
import rb.PhenotypeFlag;

import kotlinx.coroutines.channels.ReceiveChannel;

import androidx.constraintlayout.core.LinearSystem;
import androidx.constraintlayout.core.widgets.ConstraintWidget;
import androidx.constraintlayout.core.widgets.ConstraintWidget.DimensionBehaviour;

import androidx.constraintlayout.core.widgets.ConstraintAnchor;
import androidx.constraintlayout.core.widgets.ConstraintWidgetContainer;

/**
 * Holds unrelated static helpers alongside card-delegate methods that work on r.CardViewDelegate.
 */
public class LibraryHelpers implements r.CardViewImpl, FlagSupplier {

    public static final LibraryHelpers D = new LibraryHelpers();

    public static boolean[] E = new boolean[3];

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Per axis, a widget whose U entry is 4 gets fixed positions only when the container's U entry
     * is not 2. o and p stay -1 otherwise.
     */
    public static void checkMatchParent(ConstraintWidgetContainer container, LinearSystem system, ConstraintWidget widget) {
        widget.mHorizontalResolution = -1;
        widget.mVerticalResolution = -1;
        if (container.mListDimensionBehaviors[0] != DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[0] == DimensionBehaviour.MATCH_PARENT) {
            int i = widget.mLeft.mMargin;
            int u = container.getWidth() - widget.mRight.mMargin;
            ConstraintAnchor leftAnchor = widget.mLeft;
            system.createObjectVariable(leftAnchor);
            ConstraintAnchor rightAnchor = widget.mRight;
            system.createObjectVariable(rightAnchor);
            system.addEquality(widget.mLeft.getSolverVariable(), i);
            system.addEquality(widget.mRight.getSolverVariable(), u);
            widget.mHorizontalResolution = 2;
            widget.setX(i);
            // The size is the gap between the fixed edges, raised to the minimum. For example,
            // margins 16 and 16 in a width of 360 give 16 to 344 and a size of 328; with a d0 of
            // 400 the size becomes 400.
            int i2 = u - i;
            widget.setWidth(i2);
            int i3 = widget.getMinWidth();
            if (i2 < i3) {
                widget.setWidth(i3);
            }
        }
        if (container.mListDimensionBehaviors[1] != DimensionBehaviour.WRAP_CONTENT && widget.mListDimensionBehaviors[1] == DimensionBehaviour.MATCH_PARENT) {
            int i4 = widget.mTop.mMargin;
            int l = container.getHeight() - widget.mBottom.mMargin;
            ConstraintAnchor topAnchor = widget.mTop;
            system.createObjectVariable(topAnchor);
            ConstraintAnchor bottomAnchor = widget.mBottom;
            system.createObjectVariable(bottomAnchor);
            system.addEquality(widget.mTop.getSolverVariable(), i4);
            system.addEquality(widget.mBottom.getSolverVariable(), l);
            // The baseline is pinned c0 below the top only when c0 is positive or i0 is 8.
            if (widget.getBaselineDistance() > 0 || widget.getVisibility() == 8) {
                ConstraintAnchor baselineAnchor = widget.mBaseline;
                system.createObjectVariable(baselineAnchor);
                system.addEquality(widget.mBaseline.getSolverVariable(), widget.getBaselineDistance() + i4);
            }
            widget.mVerticalResolution = 2;
            widget.setY(i4);
            int i5 = l - i4;
            widget.setHeight(i5);
            int i6 = widget.getMinHeight();
            if (i5 < i6) {
                widget.setHeight(i6);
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

    public static final void checkRangeEnd(int i, int i2) {
        // Equal values are allowed. checkRangeEnd(5, 5) passes and checkRangeEnd(6, 5) throws.
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    /**
     * Works through the entries under directory but never deletes directory itself. A
     * FileNotFoundException from g returns quietly.
     */
    public static final void deleteContents(FileSystem fileSystem, Path directory) {
        try {
            List<Path> children;
            try {
                if (false) {
                    throw (FileNotFoundException) null;
                }
                children = fileSystem.list(directory);
            } catch (FileNotFoundException notFound) {
                return;
            }
            IOException e = null;
            for (Path child : children) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Entries whose h(...).b is true are recursed into before delete is called on them.
                    if (fileSystem.metadata(child).isDirectory()) {
                        deleteContents(fileSystem, child);
                    }
                    fileSystem.delete(child);
                } catch (IOException e2) {
                    // A failing entry does not stop the others. Only the first IOException is kept
                    // and thrown after the loop.
                    if (e == null) {
                        e = e2;
                    }
                }
            }
            if (e != null) {
                throw e;
            }
        } catch (Throwable undeclared) {
            throw rethrow(undeclared);
        }
    }

    public static final boolean hasFlags(int i, int i2) {
        // True when every bit of i2 is set in i. hasFlags(0b1011, 0b0011) is true, and hasFlags(x, 0)
        // is always true.
        return (i & i2) == i2;
    }

    public static int smear(int i) {
        // Multiply, rotate left by 15 and multiply, with 32-bit overflow wrapping.
        return (int) (Integer.rotateLeft((int) (i * -862048943), 15) * 461845907);
    }

    public static Date dateFromMp4Seconds(long j) {
        // j is in seconds. j = 2082844800 gives the Unix epoch, and very large j overflows when
        // multiplied by 1000.
        return new Date((j + -2082844800) * 1000);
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

    public void setMaxElevation(r.CardViewDelegate delegate, float f) {
        r.RoundRectDrawable cardState = getCardBackground(delegate);
        CardBackgroundDelegate cardDelegate = (CardBackgroundDelegate) delegate;
        boolean useCompatPadding = cardDelegate.card.getUseCompatPadding();
        boolean preventOverlap = cardDelegate.getPreventCornerOverlap();
        // Redraws only when the value or either flag actually changed.
        if (!(f == cardState.padding && cardState.insetForPadding == useCompatPadding && cardState.insetForRadius == preventOverlap)) {
            cardState.padding = f;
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
        float radius = getCardBackground(delegate).padding;
        float elevation = getCardBackground(delegate).radius;
        // Fractions round up, so 2.1 becomes 3. The first and third values come from
        // RoundRectDrawableWithShadow.calculateHorizontalPadding and the second and fourth from
        // calculateVerticalPadding.
        int ceil = (int) Math.ceil((double) r.RoundRectDrawableWithShadow.calculateHorizontalPadding(radius, elevation, cardDelegate.getPreventCornerOverlap()));
        int ceil2 = (int) Math.ceil((double) r.RoundRectDrawableWithShadow.calculateVerticalPadding(radius, elevation, cardDelegate.getPreventCornerOverlap()));
        cardDelegate.setShadowPadding(ceil, ceil2, ceil, ceil2);
    }

    @Override
    public Object get() {
        PhenotypeFlag supplier = MeasurementFlags.clientFlag;
        return MeasurementFlagsSupplier.INSTANCE.get().read();
    }
}
