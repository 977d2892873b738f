/*
 * Service lifecycle contract adding a login with account, password and token, and a separate
 * account-and-token authentication call.
 */
package com.fenranor.panther.service.user.auth;

import com.fenranor.panther.service.ServiceLifecycle;

public interface AuthListener extends ServiceLifecycle {
    void login(String account, String password, String token);

    void authenticate(String account, String token);
}
