/*
 * Wraps the HAL volume sub-API in RxJava through RxHALApiTransform.getApiManager and
 * getVolumeApi(). Listener register and unregister subscribe immediately through
 * applyMainTransformer and getRegisterEventObserver and return void. Level and mute are handled as
 * separate pairs: setVolume with getVolume, and setMute with isMute. Each setter maps the HAL's
 * boolean reply to a Completable, and each getter returns an unsubscribed Observable.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import com.evrebex.maxhub.mau.hal.api.IHALApiManager;
import com.evrebex.maxhub.mau.hal.api.listener.IHALVolumeChangeListener;

import io.reactivex.Completable;
import io.reactivex.Observable;
import io.reactivex.functions.Function;

public class RxHALVolume {

    /**
     * Built and subscribed here, so the caller cannot observe the registration;
     * getRegisterEventObserver receives the outcome.
     */
    public static void registerVolumeChangeListener(IHALVolumeChangeListener.Stub listener)  {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getVolumeApi().registerVolumeChangeListener(listener);
                // Any return from registerVolumeChangeListener is dropped; true only gives the
                // Function a value.
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * Same chain as registration, but it calls unregisterVolumeChangeListener.
     */
    public static void unregisterVolumeChangeListener(IHALVolumeChangeListener.Stub listener) {
        RxHALApiTransform.<Boolean>getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                halApiManager.getVolumeApi().unregisterVolumeChangeListener(listener);
                return true;
            }
        })
                .compose(RxHALApiTransform.applyMainTransformer())
                .subscribe(RxHALApiTransform.getRegisterEventObserver());
    }

    /**
     * The float volume is passed to the HAL unchanged; this wrapper does no scaling or range
     * check.
     */
    public static Completable setVolume(final float volume) {
        final Observable<Boolean> observable = RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getVolumeApi().setVolume(volume);
            }
        });
        // transformBooleanToCompletable turns setVolume's boolean reply into completion or error.
        return RxHALApiTransform.transformBooleanToCompletable(observable);
    }

    /**
     * Emits getVolume's value, boxed as Float; it is not subscribed and has no
     * applyMainTransformer.
     */
    public static Observable<Float> getVolume() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, Float>() {
            @Override
            public Float apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getVolumeApi().getVolume();
            }
        });
    }

    /**
     * Mute is a separate HAL call from setVolume, and nothing here links the two, so muting does
     * not change what getVolume reports through this class.
     */
    public static Completable setMute(final boolean mute) {
        final Observable<Boolean> observable = RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getVolumeApi().setMute(mute);
            }
        });
        return RxHALApiTransform.transformBooleanToCompletable(observable);
    }

    /**
     * Reads the mute flag alone; it reflects setMute, not the level set by setVolume.
     */
    public static Observable<Boolean> isMute() {
        return RxHALApiTransform.getApiManager(new Function<IHALApiManager, Boolean>() {
            @Override
            public Boolean apply(IHALApiManager halApiManager) throws Exception {
                return halApiManager.getVolumeApi().isMute();
            }
        });
    }
}
