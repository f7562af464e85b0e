package app.rx

import io.reactivex.Scheduler
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The app's schedulers: Android's main thread, RxJava's io and computation pools.
 */
class SchedulerTransformersImpl : SchedulerTransformers() {
    override fun mainScheduler(): Scheduler = AndroidSchedulers.mainThread()

    override fun ioScheduler(): Scheduler = Schedulers.io()

    override fun computationScheduler(): Scheduler = Schedulers.computation()
}

typealias DefaultSchedulerTransformers = SchedulerTransformersImpl
