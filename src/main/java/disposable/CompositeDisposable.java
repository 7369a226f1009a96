package disposable;

import io.reactivex.rxjava3.disposables.Disposable;
import io.reactivex.rxjava3.exceptions.CompositeException;
import io.reactivex.rxjava3.exceptions.Exceptions;
import io.reactivex.rxjava3.internal.util.ExceptionHelper;
import io.reactivex.rxjava3.internal.util.OpenHashSet;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds a set of {@link Disposable}s and disposes all of them when it is disposed itself.
 */
public final class CompositeDisposable implements Disposable {

    /**
     * Set holding the inner Disposables.
     */
    public OpenHashSet<Disposable> disposables;

    /**
     * Indicates whether this Composite is disposed; accesses to the disposables field
     * are synchronized over the Composite itself.
     */
    public volatile boolean disposed;

    /**
     * Marks this container as disposed, releases the inner set and disposes every contained
     * {@link Disposable} once. Errors thrown while disposing are collected and rethrown afterwards.
     */
    @Override
    public void dispose() {
        // Lock-free fast path. The check is repeated under the lock because another thread may
        // dispose between the two reads.
        if (disposed) {
            return;
        }
        OpenHashSet<Disposable> toDispose;
        synchronized (this) {
            if (disposed) {
                return;
            }
            disposed = true;
            toDispose = disposables;
            // The set is taken and the field cleared under the lock, so only one caller gets it
            // and each element is disposed at most once.
            disposables = null;
        }
        if (toDispose != null) {
            List<Throwable> errors = null;
            Object[] array = toDispose.keys();
            for (Object o : array) {
                if (o instanceof Disposable) {
                    try {
                        ((Disposable) o).dispose();
                    } catch (Throwable ex) {
                        Exceptions.throwIfFatal(ex);
                        if (errors == null) {
                            errors = new ArrayList<>();
                        }
                        errors.add(ex);
                    }
                }
            }
            // Every element has been tried before anything is rethrown. One error is rethrown
            // through ExceptionHelper.wrapOrThrow; several are wrapped together.
            if (errors != null) {
                if (errors.size() == 1) {
                    throw ExceptionHelper.wrapOrThrow(errors.get(0));
                }
                throw new CompositeException(errors);
            }
        }
    }

    @Override
    public boolean isDisposed() {
        return disposed;
    }
}
