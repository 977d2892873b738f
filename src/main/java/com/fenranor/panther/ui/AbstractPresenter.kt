package com.fenranor.panther.ui

import com.maxhub.logger.Logger
import com.fenranor.panther.utils.rx.RxMarker
import com.fenranor.panther.utils.rx.SubscriptionHolder
import io.reactivex.Observable

abstract class AbstractPresenter<T : PresenterView2> : PresenterView<T>,
    RxMarker {
    private val disposables = SubscriptionHolder()
    override fun attachView(view: T) {
        Logger.d(toString() + " is attached to " + view)
        // Leftover subscriptions from an earlier attach are cleared before new ones are added, so
        // the view never gets duplicate updates.
        clearSubscriptions()
        onViewAttached(view)
    }

    override fun detachView(view: T) {
        Logger.d(toString() + " is detach")
        // Subscriptions end before onViewDetached, so no emission reaches a view being torn down.
        disposeSubscriptions()
        onViewDetached(view)
    }

    open fun onViewAttached(view: T) {}
    open fun onViewDetached(view: T) {}

    /**
     * Binds an action to a data source through the presenter's subscription holder.
     * @param observable - your data source
     * @param onNext - action which will be performed
     * @param <T>        - type of the data emitted
     */
    open fun <T> subscribeTo(observable: Observable<T>, onNext: (T) -> Unit) {
        // Routing every subscription through the holder lets detach end them all at once.
        disposables.subscribe(observable, onNext)
    }

    @JvmName("subscribeToReceiver")
    fun <T> Observable<T>.subscribeTo(onNext: (T) -> Unit) = subscribeTo(this, onNext)

    open fun clearSubscriptions() {
        disposables.clear()
    }

    open fun disposeSubscriptions() {
        disposables.dispose()
    }
}
