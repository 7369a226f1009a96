/*
 * Checks CompositeDisposable.dispose with members placed straight into its OpenHashSet by
 * composite(). Disposing must run each member once, rethrow a lone member error unchanged, and
 * wrap two or more errors in a CompositeException.
 */
package disposable

import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.exceptions.CompositeException
import io.reactivex.rxjava3.internal.util.OpenHashSet
import java.io.IOException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class CompositeDisposableTest {

    private fun composite(vararg members: Disposable) = CompositeDisposable().apply {
        disposables = OpenHashSet<Disposable>().also { set -> members.forEach { set.add(it) } }
    }

    @Test
    fun disposesEveryMemberOnceAndRethrowsOneErrorOrWrapsSeveral() {
        var disposed = 0
        val error = IllegalStateException("member")
        val one = composite(Disposable.fromAction { disposed++ }, Disposable.fromAction { throw error })
        assertSame(error, assertThrows(IllegalStateException::class.java) { one.dispose() })
        // A second dispose does nothing: the counter stays at 1 and no error is thrown.
        one.dispose()
        assertTrue(one.isDisposed)
        assertEquals(1, disposed)
        val several = composite(Disposable.fromAction { throw IOException("a") }, Disposable.fromAction { throw error })
        // Both the IOException and the IllegalStateException are collected, giving a size of 2.
        assertEquals(2, assertThrows(CompositeException::class.java) { several.dispose() }.size())
    }
}
