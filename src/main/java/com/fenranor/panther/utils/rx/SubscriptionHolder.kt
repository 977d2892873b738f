package com.fenranor.panther.utils.rx

import com.maxhub.logger.Logger
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable

/**
 * Keeps the subscriptions of a presenter or service. subscribe starts one at once; add registers
 * one that runs while the holder is started (start subscribes all registered, stop ends them and
 * keeps them registered for the next start).
 */
class SubscriptionHolder {
    private val registered = ArrayList<Pair<Observable<*>, (Any?) -> Unit>>()
    private val active = CompositeDisposable()
    private var started = false

    fun <T> subscribe(observable: Observable<T>, onNext: (T) -> Unit) {
        active.add(observable.subscribe({ onNext(it) }, { Logger.error(it) }))
    }

    @Suppress("UNCHECKED_CAST")
    fun <T> add(observable: Observable<T>, onNext: (T) -> Unit) {
        registered.add(Pair(observable, onNext as (Any?) -> Unit))
        if (started) subscribe(observable, onNext)
    }

    fun start() {
        if (started) return
        started = true
        registered.forEach { (observable, onNext) -> subscribe(observable, onNext) }
    }

    fun stop() {
        started = false
        active.clear()
    }

    /** Ends every subscription and forgets the registered ones. */
    fun clear() {
        stop()
        registered.clear()
    }

    /** Ends every subscription; the holder can be used again. */
    fun dispose() {
        stop()
    }
}
