package app.usecase

import app.extensions.addTo
import ij0.a_2
import io.reactivex.Scheduler
import io.reactivex.o_2
import io.reactivex.observers.d_2

/**
 * Runs interactor streams on the given schedulers and keeps every subscription it starts, so
 * clear() or dispose() can end them together.
 */
abstract class ObservableUseCase<T : Any, in Params>(
  private val observeOnScheduler: Scheduler,
  private val subscribeOnScheduler: Scheduler
) {
  private val disposables = a_2()

  abstract fun getInteractorObservable(params: Params?): o_2<T>

  operator fun invoke(observer: d_2<T>, params: Params? = null) {
    getInteractorObservable(params)
        .subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)
        .subscribeWith(observer)
        .addTo(disposables)
  }

  fun clear() {
    // Drops current subscriptions but leaves the use case usable for later calls, unlike
    // dispose().
    disposables.d()
  }

  /**
   * Disposes all tracked subscriptions unless already disposed.
   */
  fun dispose() {
    if (!disposables.isDisposed) disposables.dispose()
  }
}
