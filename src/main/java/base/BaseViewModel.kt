/*
 * Holds the services that each screen's view model uses, plus two one-shot event channels that
 * BaseActivity collects. Errors and navigation are pushed with trySend into buffered channels and
 * read through receiveAsFlow. Each event therefore reaches one collector, and events sent while no
 * one collects wait in the buffer.
 */
package base

import android.content.Context
import androidx.lifecycle.ViewModel
import gk.ApiCall
import hk.BitmapHandler
import hk.SubscriptionRepository
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.receiveAsFlow
import model.EnhanceParams
import storage.ImageStorage

abstract class BaseViewModel<E : EnhanceParams>(
    @JvmField val bitmapHandler: BitmapHandler,
    @JvmField val subscriptionRepository: SubscriptionRepository,
    @JvmField val context: Context,
    @JvmField val call: ApiCall
) : ViewModel() {

    @JvmField
    val imageStorage = ImageStorage(context)

    /** A failed step: its error code and the event that runs it again. */
    class Failure(val code: Int, val event: EnhanceParams)

    private val failureChannel = Channel<Failure>(Channel.BUFFERED)
    val failures = failureChannel.receiveAsFlow()

    private val navigationChannel = Channel<Navigation>(Channel.BUFFERED)
    val navigation = navigationChannel.receiveAsFlow()

    open fun handleError(code: Int, event: E) {
        // trySend never suspends; if the buffer is full, the failure is dropped.
        failureChannel.trySend(Failure(code, event))
    }

    fun navigate(to: Navigation) {
        navigationChannel.trySend(to)
    }
}
