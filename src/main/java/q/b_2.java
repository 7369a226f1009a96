package q;

import androidx.cardview.widget.CardView$a;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Date;
import java.util.List;
import java.util.concurrent.CancellationException;

import lb.ka_2;

import ni.l_2;
import ni.z;

import rb.f0_2;
import rb.g0_2;
import rb.h0_2;

import sh.q_2;

import t.d_2;

import v.c_2;
import v.e_2;

/**
 * Holds unrelated static helpers alongside card-delegate methods that work on r.a_2.
 */
public class b_2 implements r.b_2, f0_2 {

    public static final b_2 D = new b_2();

    public static boolean[] E = new boolean[3];

    // Throws a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable th) throws T {
        throw (T) th;
    }

    /**
     * Per axis, a widget whose U entry is 4 gets fixed positions only when the container's U entry
     * is not 2. o and p stay -1 otherwise.
     */
    public static void b(e_2 container, d_2 system, v.d_2 widget) {
        widget.o = -1;
        widget.p = -1;
        if (container.U[0] != 2 && widget.U[0] == 4) {
            int i = widget.J.g;
            int u = container.u() - widget.L.g;
            c_2 leftAnchor = widget.J;
            leftAnchor.i = system.l(leftAnchor);
            c_2 rightAnchor = widget.L;
            rightAnchor.i = system.l(rightAnchor);
            system.e(widget.J.i, i);
            system.e(widget.L.i, u);
            widget.o = 2;
            widget.a0 = i;
            // The size is the gap between the fixed edges, raised to the minimum. For example,
            // margins 16 and 16 in a width of 360 give 16 to 344 and a size of 328; with a d0 of
            // 400 the size becomes 400.
            int i2 = u - i;
            widget.W = i2;
            int i3 = widget.d0;
            if (i2 < i3) {
                widget.W = i3;
            }
        }
        if (container.U[1] != 2 && widget.U[1] == 4) {
            int i4 = widget.K.g;
            int l = container.l() - widget.M.g;
            c_2 topAnchor = widget.K;
            topAnchor.i = system.l(topAnchor);
            c_2 bottomAnchor = widget.M;
            bottomAnchor.i = system.l(bottomAnchor);
            system.e(widget.K.i, i4);
            system.e(widget.M.i, l);
            // The baseline is pinned c0 below the top only when c0 is positive or i0 is 8.
            if (widget.c0 > 0 || widget.i0 == 8) {
                c_2 baselineAnchor = widget.N;
                baselineAnchor.i = system.l(baselineAnchor);
                system.e(widget.N.i, widget.c0 + i4);
            }
            widget.p = 2;
            widget.b0 = i4;
            int i5 = l - i4;
            widget.X = i5;
            int i6 = widget.e0;
            if (i5 < i6) {
                widget.X = i6;
            }
        }
    }

    /**
     * A null cause closes with null. A CancellationException is passed as is, and any other
     * throwable is wrapped as the cause.
     */
    public static final void a(q_2 channel, Throwable th) {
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
        channel.f(cancellationException);
    }

    public static final void c(int i, int i2) {
        // Equal values are allowed. c(5, 5) passes and c(6, 5) throws.
        if (i > i2) {
            throw new IndexOutOfBoundsException("toIndex (" + i + ") is greater than size (" + i2 + ").");
        }
    }

    /**
     * Works through the entries under directory but never calls d on directory itself. A
     * FileNotFoundException from g returns quietly.
     */
    public static final void d(l_2 fileSystem, z directory) {
        try {
            List<z> children;
            try {
                if (false) {
                    throw (FileNotFoundException) null;
                }
                children = fileSystem.g(directory);
            } catch (FileNotFoundException notFound) {
                return;
            }
            IOException e = null;
            for (z child : children) {
                try {
                    if (false) {
                        throw (IOException) null;
                    }
                    // Entries whose h(...).b is true are recursed into before d is called on them.
                    if (fileSystem.h(child).b) {
                        d(fileSystem, child);
                    }
                    fileSystem.d(child);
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

    public static final boolean e(int i, int i2) {
        // True when every bit of i2 is set in i. e(0b1011, 0b0011) is true, and e(x, 0) is always
        // true.
        return (i & i2) == i2;
    }

    public static int j(int i) {
        // Multiply, rotate left by 15 and multiply, with 32-bit overflow wrapping.
        return (int) (Integer.rotateLeft((int) (i * -862048943), 15) * 461845907);
    }

    public static Date k(long j) {
        // j is in seconds. j = 2082844800 gives the Unix epoch, and very large j overflows when
        // multiplied by 1000.
        return new Date((j + -2082844800) * 1000);
    }

    public r.c_2 f(r.a_2 delegate) {
        // Throws ClassCastException unless delegate is a CardView$a.
        return (r.c_2) ((CardView$a) delegate).a;
    }

    public float g(r.a_2 delegate) {
        return f(delegate).e;
    }

    public float h(r.a_2 delegate) {
        return f(delegate).a;
    }

    public void i(r.a_2 delegate, float f) {
        r.c_2 cardState = f(delegate);
        CardView$a cardDelegate = (CardView$a) delegate;
        boolean useCompatPadding = cardDelegate.this$0.getUseCompatPadding();
        boolean preventOverlap = cardDelegate.a();
        // Redraws only when the value or either flag actually changed.
        if (!(f == cardState.e && cardState.f == useCompatPadding && cardState.g == preventOverlap)) {
            cardState.e = f;
            cardState.f = useCompatPadding;
            cardState.g = preventOverlap;
            cardState.c(null);
            cardState.invalidateSelf();
        }
        // Without compat padding, all four padding values are 0.
        if (!cardDelegate.this$0.getUseCompatPadding()) {
            cardDelegate.b(0, 0, 0, 0);
            return;
        }
        float radius = f(delegate).e;
        float elevation = f(delegate).a;
        // Fractions round up, so 2.1 becomes 3. The first and third values come from r.d_2.a and
        // the second and fourth from r.d_2.b.
        int ceil = (int) Math.ceil((double) r.d_2.a(radius, elevation, cardDelegate.a()));
        int ceil2 = (int) Math.ceil((double) r.d_2.b(radius, elevation, cardDelegate.a()));
        cardDelegate.b(ceil, ceil2, ceil, ceil2);
    }

    @Override
    public Object zza_2() {
        g0_2 supplier = h0_2.b;
        return ka_2.E.zza().t();
    }
}
