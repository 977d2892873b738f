/*
 * One-method callback that receives a source name as a String.
 */
package com.fenranor.panther.ui.main.inputsource;

public interface InputSourceCallback {
    void onSourceSelected(String sourceName);
 }
