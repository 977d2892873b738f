/*
 * Dagger factory for CallReceiveController that mixes eager and deferred dependencies. get()
 * resolves the context and the Boolean Observable immediately, but passes the presenter as a Lazy,
 * so the presenter is built only when the controller first asks for it. Each get() yields a new
 * controller with its own Lazy, so the cached presenter belongs to that controller alone.
 */
package com.fenranor.panther.ui.home.call.receive;

import android.content.Context;

import com.fenranor.panther.ui.PresenterView;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import javax.inject.Provider;

import io.reactivex.Observable;

public final class CallReceivePresenterFactory implements Factory<CallReceiveController> {

    private final Provider<Context> contextProvider;
    /**
     * Supplies a Boolean stream; this factory only passes the Observable along and never
     * subscribes to it.
     */
    private final Provider<Observable<Boolean>> isAppActiveProvider;
    private final Provider<PresenterView<CallReceiveView>> callReceivePresenterProvider;

    public CallReceivePresenterFactory(Provider<Context> contextProvider, Provider<Observable<Boolean>> isAppActiveProvider, Provider<PresenterView<CallReceiveView>> callReceivePresenterProvider) {
        this.contextProvider = contextProvider;
        this.isAppActiveProvider = isAppActiveProvider;
        this.callReceivePresenterProvider = callReceivePresenterProvider;
    }

    @Override
    public CallReceiveController get() {
        // The presenter provider is not resolved here. It goes through DoubleCheck.lazy to match
        // newInstance's Lazy parameter, while the other two are fetched now.
        return newInstance(contextProvider.get(), isAppActiveProvider.get(), DoubleCheck.lazy(callReceivePresenterProvider));
    }

    public static CallReceivePresenterFactory create(Provider<Context> contextProvider, Provider<Observable<Boolean>> isAppActiveProvider, Provider<PresenterView<CallReceiveView>> callReceivePresenterProvider) {
        return new CallReceivePresenterFactory(contextProvider, isAppActiveProvider, callReceivePresenterProvider);
    }

    /**
     * Callers using this directly must supply a Lazy, because a plain Provider is not accepted;
     * wrap one with DoubleCheck.lazy as get() does.
     */
    public static CallReceiveController newInstance(Context context, Observable<Boolean> isAppActiveObservable, Lazy<PresenterView<CallReceiveView>> callReceivePresenter) {
        return new CallReceiveController(context, isAppActiveObservable, callReceivePresenter);
    }
}
