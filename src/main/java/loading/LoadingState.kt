package loading

sealed class LoadingState {
    /** A loading step whose message is the string resource [messageId]. */
    data class Progress(val messageId: Int) : LoadingState()
}
