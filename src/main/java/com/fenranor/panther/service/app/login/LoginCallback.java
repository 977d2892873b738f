/*
 * Declares the login, logout and message-display operations a login service adds to
 * ServiceLifecycle.
 */
package com.fenranor.panther.service.app.login;

import com.fenranor.panther.service.ServiceLifecycle;

public interface LoginCallback extends ServiceLifecycle {

    void login(String userName, String password);

    void logout();

    void showMessage(String msg);

}
