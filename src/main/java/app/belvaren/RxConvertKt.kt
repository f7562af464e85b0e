/*
 * Bridges coroutine flows and RxJava observables in both directions. `asObservable` starts one
 * coroutine in `GlobalScope` per subscriber. It forwards each collected value, completion or error
 * to that subscriber's emitter, and hands the job to the emitter's cancellable. `asFlow`
 * subscribes an observer inside a `channelFlow` and pushes items into its channel. The channel
 * closes on completion or error, and the upstream subscription is disposed once the flow's
 * collector stops.
 */
package app.belvaren

import io.reactivex.Observable
import io.reactivex.ObservableSource
import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.Disposables
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicReference
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.EmptyCoroutineContext
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.channels.trySendBlocking
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.channelFlow
import kotlinx.coroutines.flow.collect

/** Converts a [Flow<T>] to an [Observable<T>] */
public fun <T : Any> Flow<T>.asObservable(context: CoroutineContext = EmptyCoroutineContext): Observable<T> =
    Observable.create { emitter ->
        val job = GlobalScope.launch(Dispatchers.Default + context, CoroutineStart.ATOMIC) {
            try {
                collect { value -> emitter.onNext(value) }
                emitter.onComplete()
            } catch (e: Throwable) {
                // cancellation completes the stream, other errors are forwarded
                if (e !is CancellationException) {
                    // `tryOnError` returns false when the downstream is already disposed or
                    // terminated, so the error goes to `handleUndeliverableException` instead of
                    // being lost.
                    if (!emitter.tryOnError(e)) {
                        handleUndeliverableException(e, coroutineContext)
                    }
                } else {
                    emitter.onComplete()
                }
            }
        }
        emitter.setCancellable(JobCancellable(job))
    }


/** Converts an [ObservableSource<T>] to a [Flow<T>] */
public fun <T : Any> ObservableSource<T>.asFlow(): Flow<T> = channelFlow {

    // Holds the upstream subscription. Because `awaitClose` swaps in an already-disposed marker, a
    // subscription arriving after the collector stopped fails the compare-and-set and is disposed
    // at once.
    val disposableRef = AtomicReference<Disposable?>()
    val observer = object : Observer<T> {
        override fun onComplete() {
            close()
        }

        override fun onSubscribe(d: Disposable) {
            if (!disposableRef.compareAndSet(null, d)) {
                d.dispose()
            }
        }

        override fun onNext(t: T) {
            try {
                // Blocks the emitting Rx thread until the channel has room, which slows the source
                // to the collector's pace.
                trySendBlocking(t)
            } catch (e: InterruptedException) { // interruption is ignored
            }
        }

        override fun onError(e: Throwable) {
            close(e)
        }
    }

    subscribe(observer)
    // Keeps the producer suspended until the channel closes or the collector is cancelled, then
    // disposes whatever subscription is held.
    awaitClose {
        disposableRef.getAndSet(Disposables.disposed())?.dispose()
    }
}
