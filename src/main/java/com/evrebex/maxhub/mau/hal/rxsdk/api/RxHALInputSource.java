/*
 * Bridges the HAL input-source API into RxJava. Listener registration and removal subscribe
 * immediately through applyMainTransformer and the shared register-event observer, so callers get
 * no stream back. setCurrentSourceId converts the setter's Boolean into a Completable. The three
 * queries return Observables of the current source state, whether an external source is active,
 * and the list of sources, each left for the caller to subscribe. Every method reaches the API the
 * same way, through a Function handed to getApiManager.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.applyMainTransformer;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getApiManager;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.getRegisterEventObserver;
import static com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALApiTransform.transformBooleanToCompletable;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.entity.InputSource;
import com.evrebex.maxhub.mau.hal.api.entity.InputSourceState;
import com.evrebex.maxhub.mau.hal.api.listener.IHALInputSourceChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

public class RxHALInputSource {

    /**
     * The listener is captured by the anonymous Function and passed unchanged to
     * getInputSourceApi(). The emitted true is fixed and marks only that the call did not throw;
     * errors go to getRegisterEventObserver().
     */
    public static void registerInputSourceChangeListener(IHALInputSourceChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getInputSourceApi().registerInputSourceChangeListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    /**
     * Mirrors registration: it uses the same observer and transformer, so its outcome is likewise
     * not visible to the caller.
     */
    public static void unregisterInputSourceChangeListener(IHALInputSourceChangeListener.Stub listener) {
        getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                apiManager.getInputSourceApi().unregisterInputSourceChangeListener(listener);
                return true;
            }
        })
                .compose(applyMainTransformer())
                .subscribe(getRegisterEventObserver());
    }

    /**
     * The id is passed to the API as given; whether a false return fails the Completable is up to
     * transformBooleanToCompletable.
     */
    public static Completable setCurrentSourceId(final String id) {
        Observable<Boolean> observable = getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getInputSourceApi().setCurrentSourceId(id);
            }
        });
        return transformBooleanToCompletable(observable);
    }

    /**
     * The getters below add no transformer, unlike the listener methods, so their scheduling is
     * set by getApiManager and the caller.
     */
    public static Observable<InputSourceState> getCurrentSourceState() {
        return getApiManager(new Function<IHALApiManager, InputSourceState>() {
            @Override
            public InputSourceState apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getInputSourceApi().getCurrentSourceState();
            }
        });
    }

    public static Observable<Boolean> inExternalInputSource() {
        return getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getInputSourceApi().inExternalInputSource();
            }
        });
    }

    public static Observable<List<InputSource>> getSourceList() {
        return getApiManager(new Function<IHALApiManager, List<InputSource>>() {
            @Override
            public List<InputSource> apply(IHALApiManager apiManager) throws Exception {
                return apiManager.getInputSourceApi().getSourceList();
            }
        });
    }
}
