/*
 * Provides Rx access to session-level HAL calls. getSupportApi goes through
 * RxHALApiTransform.getHandler, which supplies an IHALSessionHandler rather than the API manager.
 * attach maps directly over RxHALManager.getHALSession() and reads the handler from each emitted
 * RxHALSession.
 */
package com.evrebex.maxhub.mau.hal.rxsdk.api;

import android.os.IBinder;

import com.evrebex.maxhub.mau.hal.api.IHALSessionHandler;
import com.evrebex.maxhub.mau.hal.rxsdk.RxHALManager;
import com.evrebex.maxhub.mau.hal.rxsdk.RxHALSession;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.List;

/**
 * Session Rx 封装类
 *
 */
public class RxHALSessionHandler {

    /**
     * Rx 封装获取 {@link IHALSessionHandler#getSupportApi()}
     *
     * @return Observable
     */
    public static Observable<List<String>> getSupportApi (){
        // getHandler passes an IHALSessionHandler to the Function, and its getSupportApi list is
        // emitted unchanged.
        return RxHALApiTransform.getHandler(new Function<IHALSessionHandler, List<String>>() {
            @Override
            public List<String> apply(IHALSessionHandler sessionHandler) throws Exception
            {
                return sessionHandler.getSupportApi();
            }
        });
    }

	/**
	 * Bypasses RxHALApiTransform entirely, so none of its handling is applied. For each
	 * RxHALSession the source emits, the String returned by attach is emitted as is.
	 */
	public static Observable<String> attach(final IBinder binder) {
		return RxHALManager.getHALSession().map(new Function<RxHALSession, String>() {
			@Override
			public String apply(RxHALSession rxHALSession) throws Exception
			{
				return rxHALSession.getSessionHandler().attach(binder);
			}
		});
	}
}
