/*
 * One-method callback interface; implementers react when onActionTriggered fires.
 */
package com.fenranor.panther.ui.main;

public interface MainListener {
    void onActionTriggered();
}
