/*
 * Base for use cases that build an Observable from optional params, subscribe it on one scheduler
 * and observe it on another. Each subscription is kept in a shared CompositeDisposable.
 */
package app.usecase

import app.extensions.addTo
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.Scheduler
import io.reactivex.Observable
import io.reactivex.observers.DisposableObserver

abstract class ObservableUseCase<T : Any, in Params>(
  private val observeOnScheduler: Scheduler,
  private val subscribeOnScheduler: Scheduler
) {
  private val disposables = CompositeDisposable()

  abstract fun getInteractorObservable(params: Params?): Observable<T>

  operator fun invoke(observer: DisposableObserver<T>, params: Params? = null) {
    getInteractorObservable(params)
        .subscribeOn(subscribeOnScheduler)
        .observeOn(observeOnScheduler)
        .subscribeWith(observer)
        .addTo(disposables)
  }

  /**
   * clear disposes the current subscriptions but keeps the container usable, while after dispose
   * any subscription added by invoke is disposed at once.
   */
  fun clear() {
    disposables.clear()
  }

  /**
   * Disposes all tracked subscriptions unless already disposed.
   */
  fun dispose() {
    if (!disposables.isDisposed) disposables.dispose()
  }
}
