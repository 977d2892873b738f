/*
 * Stores and exposes one integer status through a setter and a getter.
 */
package com.fenranor.panther.ui.home;

public interface HomeCallback {
    void setStatus(int status);
    int getStatus();
}
