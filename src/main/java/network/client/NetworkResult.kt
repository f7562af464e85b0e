/*
 * Holds either a successful non-null value or the exception of a failure.
 */
package network.client

internal sealed class NetworkResult<out T : Any> {

    class Success<out T : Any>(val data: T) : NetworkResult<T>()

    class Failure(val exception: Throwable) : NetworkResult<Nothing>()
}
