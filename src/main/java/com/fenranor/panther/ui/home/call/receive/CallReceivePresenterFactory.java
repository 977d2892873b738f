package com.fenranor.panther.ui.home.call.receive;

import android.content.Context;

import com.fenranor.panther.ui.PresenterView;

import io.reactivex.Observable;

public final class CallReceivePresenterFactory implements d.d.c_2<CallReceiveController> {

    private final e.a.a<Context> contextProvider;
    /**
     * Passed as an Observable rather than a single Boolean, so the controller can follow later
     * changes.
     */
    private final e.a.a<Observable<Boolean>> isAppActiveProvider;
    private final e.a.a<PresenterView<CallReceiveView>> callReceivePresenterProvider;

    public CallReceivePresenterFactory(e.a.a<Context> contextProvider, e.a.a<Observable<Boolean>> isAppActiveProvider, e.a.a<PresenterView<CallReceiveView>> callReceivePresenterProvider) {
        this.contextProvider = contextProvider;
        this.isAppActiveProvider = isAppActiveProvider;
        this.callReceivePresenterProvider = callReceivePresenterProvider;
    }

    @Override
    public CallReceiveController get() {
        // The presenter provider is not resolved here. It goes through d.d.b.a to match
        // newInstance's d.a parameter, while the other two are fetched now.
        return newInstance(contextProvider.get(), isAppActiveProvider.get(), d.d.b.a(callReceivePresenterProvider));
    }

    public static CallReceivePresenterFactory create(e.a.a<Context> contextProvider, e.a.a<Observable<Boolean>> isAppActiveProvider, e.a.a<PresenterView<CallReceiveView>> callReceivePresenterProvider) {
        return new CallReceivePresenterFactory(contextProvider, isAppActiveProvider, callReceivePresenterProvider);
    }

    public static CallReceiveController newInstance(Context context, Observable<Boolean> isAppActiveObservable, d.a<PresenterView<CallReceiveView>> callReceivePresenter) {
        return new CallReceiveController(context, isAppActiveObservable, callReceivePresenter);
    }
}
