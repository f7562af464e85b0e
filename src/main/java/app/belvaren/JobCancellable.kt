package app.belvaren

import io.reactivex.functions.Cancellable
import io.reactivex.plugins.RxJavaPlugins
import java.util.concurrent.CancellationException
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Job

/** Cancels the coroutine's [job] when the Rx subscription is disposed. */
internal class JobCancellable(private val job: Job) : Cancellable {
    override fun cancel() = job.cancel()
}

/** Hands an error that no subscriber can take any more (cancellation aside) to RxJava's error hook. */
internal fun handleUndeliverableException(cause: Throwable, context: CoroutineContext) {
    if (cause !is CancellationException) RxJavaPlugins.onError(cause)
}
