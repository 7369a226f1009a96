/*
 * Two-case result: Success wraps the data, and Error carries an int code and an exception.
 */
package ixvelio.app.remove.network.model

sealed class CustomResult<out T> {
    data class Success<out T>(
        val data: T
    ) : CustomResult<T>()

    /**
     * Because Error is typed on Nothing and T is out, one Error fits any CustomResult<T>.
     */
    data class Error(
        val errorCode: Int,
        val exception: Exception,
    ) : CustomResult<Nothing>()
}
