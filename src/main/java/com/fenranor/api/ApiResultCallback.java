package com.fenranor.api;

/**
 * Result callback for api calling from native api agents.
 */
public interface ApiResultCallback {

    /**
     * Return code, error text and result data on api calling has result.
     *
     * @param code    Result code.
     * @param errText Error text.
     * @param result  Result data.
     */
    public void handleResult(int code, String errText, String result);
}
