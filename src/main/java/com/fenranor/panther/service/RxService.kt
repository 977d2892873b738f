/*
 * Ties Rx subscriptions to the BaseService lifecycle: a SubscriptionHolder is started on each
 * resume and stopped on each pause. subscribe2 registers through the holder's add, while subscribe
 * goes through the holder's own subscribe.
 */
package com.fenranor.panther.service

import com.fenranor.panther.utils.rx.RxMarker
import com.fenranor.panther.utils.rx.SubscriptionHolder
import io.reactivex.Observable
import java.util.concurrent.ScheduledExecutorService

abstract class RxService(serviceThread: ScheduledExecutorService, workThread: ScheduledExecutorService)
    : BaseService(serviceThread, workThread), RxMarker {

    private val disposables = SubscriptionHolder()

    override fun onResume() {
        super.onResume()
        startSubscriptions()
    }

    override fun onPause(exitCode: Int) {
        super.onPause(exitCode)
        stopSubscriptions()
    }

    open fun <T> subscribe2(observable: Observable<T>, onNext: (T) -> Unit) {
        disposables.add(observable, onNext)
    }

    /**
     * The JvmName is needed because the extension compiles to the same JVM signature as the member
     * subscribe2, with the receiver as its first parameter.
     */
    @JvmName("subscribe2Extension")
    fun <T> Observable<T>.subscribe2(onNext: (T) -> Unit) = subscribe2(this, onNext)

    /**
     * Subscriptions made through subscribe or subscribeObservable last until the next pause; they
     * are not started again on resume, so they belong in startServices.
     */
    fun <T> subscribe(observable: Observable<T>, onNext: (T) -> Unit) = disposables.subscribe(observable, onNext)

    /**
     * Same as subscribe under another name.
     */
    fun <T> subscribeObservable(observable: Observable<T>, onNext: (T) -> Unit) = subscribe(observable, onNext)

    open fun startSubscriptions() {
        disposables.start()
    }

    open fun stopSubscriptions() {
        disposables.stop()
    }

}
