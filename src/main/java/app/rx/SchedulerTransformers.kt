package app.rx

import io.reactivex.CompletableTransformer
import io.reactivex.ObservableTransformer
import io.reactivex.Scheduler
import io.reactivex.SingleTransformer

abstract class SchedulerTransformers {

    /**
     * Concrete definitions for what are the Schedulers when on the thread, when performing
     * long running background tasks, and when performing computation.
     */
    abstract fun mainScheduler(): Scheduler
    abstract fun ioScheduler(): Scheduler
    abstract fun computationScheduler(): Scheduler

    /**
     * Upstream subscribes on the io scheduler and results are delivered on the main scheduler, so
     * callers can update views directly in their subscribers.
     */
    fun <T> observableTransformer(): ObservableTransformer<T, T> {
        return ObservableTransformer<T, T> { observable ->
            observable.subscribeOn(ioScheduler()).observeOn(mainScheduler())
        }
    }

    /**
     * Same io-then-main threading as the observable variant, applied to a Completable.
     */
    fun completableTransformer(): CompletableTransformer {
        return CompletableTransformer { completable ->
            completable.subscribeOn(ioScheduler()).observeOn(mainScheduler())
        }
    }

    /**
     * Same io-then-main threading as the observable variant, applied to a Single.
     */
    fun <T> singleTransformer(): SingleTransformer<T, T> {
        return SingleTransformer<T, T> { upstream ->
            upstream.subscribeOn(ioScheduler()).observeOn(mainScheduler())
        }
    }

    /** The same transformers and scheduler under the names that some callers use. */
    fun <T> getIoToMainTransformer(): ObservableTransformer<T, T> = observableTransformer()

    fun <T> getIoToMainTransformerSingle(): SingleTransformer<T, T> = singleTransformer()

    val ioToMainTransformerCompletable: CompletableTransformer
        get() = completableTransformer()

    val mainThreadScheduler: Scheduler
        get() = mainScheduler()
}
