package com.evrebex.maxhub.mau.hal.rxsdk.api;

import android.util.Log;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.IHALSessionHandler;
import com.evrebex.maxhub.mau.hal.rxsdk.RxHALManager;
import com.evrebex.maxhub.mau.hal.rxsdk.RxHALSession;

import io.reactivex.Completable;
import io.reactivex.CompletableSource;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared pieces of the Rx wrappers: the session's API manager or handler as a stream, the main
 * thread transformer, the register observer, and a Boolean reply as a Completable.
 */
public class RxHALApiTransform {

    private static final String TAG = RxHALApiTransform.class.getSimpleName();

    /**
     * Applies the function to the API manager of the shared session; the session comes from
     * RxHALManager.getHALSession(), so connect() must have run.
     */
    public static <T> Observable<T> getApiManager(final Function<IHALApiManager, T> function) {
        return getHandler(new Function<IHALSessionHandler, T>() {
            @Override
            public T apply(IHALSessionHandler sessionHandler) throws Exception {
                return function.apply(sessionHandler.getApiManager());
            }
        });
    }

    public static <T> Observable<T> getHandler(final Function<IHALSessionHandler, T> function) {
        return RxHALManager.getHALSession().map(new Function<RxHALSession, T>() {
            @Override
            public T apply(RxHALSession rxHALSession) throws Exception {
                return function.apply(rxHALSession.getSessionHandler());
            }
        });
    }

    /**
     * The HAL call runs on the io scheduler and the result arrives on the main thread.
     */
    public static <T> ObservableTransformer<T, T> applyMainTransformer() {
        return new ObservableTransformer<T, T>() {
            @Override
            public ObservableSource<T> apply(Observable<T> upstream) {
                return upstream.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Logs the outcome of a listener (un)registration.
     */
    public static Observer<Boolean> getRegisterEventObserver() {
        return new Observer<Boolean>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Boolean result) {
                Log.d(TAG, "register event result: " + result);
            }

            @Override
            public void onError(Throwable e) {
                Log.e(TAG, "register event failed", e);
            }

            @Override
            public void onComplete() {
            }
        };
    }

    /**
     * True completes; false ends in an error.
     */
    public static Completable transformBooleanToCompletable(Observable<Boolean> observable) {
        return observable.flatMapCompletable(new Function<Boolean, CompletableSource>() {
            @Override
            public CompletableSource apply(Boolean result) throws Exception {
                return result ? Completable.complete() : Completable.error(new Exception("HAL call returned false"));
            }
        });
    }
}
