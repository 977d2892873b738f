/*
 * Declares callbacks for conference results and requests, keyed by string ids and types.
 */
package com.fenranor.panther.auth;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

public interface ConferenceCallback {

    void onSimpleResult(String conferenceId, String userId, String eventType);

    /**
     * The Kotlin Function3 takes an Integer and two Strings and returns Unit, so the implementer
     * replies by invoking it.
     */
    void onResultWithCallback(String requestType, String requestData, 
                             String requestId, Function3<? super Integer, ? super String, ? super String, Unit> callback);

    /**
     * Same as the four-argument overload, with an extra extraParams string placed before
     * requestId.
     */
    void onResultWithCallback(String requestType, String requestData, 
                             String extraParams, String requestId, 
                             Function3<? super Integer, ? super String, ? super String, Unit> callback);

    void onRequest(String requestType, String requestData, 
                   Function3<? super Integer, ? super String, ? super String, Unit> callback);

}
