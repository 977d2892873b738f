// Stand-in for the native side of com.fenranor.api.Authenticator (the gateway's sign-in, in a native
// library the JVM can't load): a Robolectric shadow whose native methods answer from the in-memory
// Gateway. Sign-in is plain: any account of gateway.json with its password gets its user and a token.
package com.fenranor.api;

import android.util.Log;

import com.fenranor.api.dto.UserCMCC;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(Authenticator.class)
public class ShadowAuthenticator {
    private String server;

    @Implementation
    protected void initCMCC(String server, String appId, String appSecret) {
        this.server = server;
    }

    @Implementation
    protected int auth(String account, String psw, ApiResultCallback callback) {
        Gateway gw = Gateway.get();
        if (!gw.reachable(server, callback)) return 0;
        JsonObject acc = Gateway.first(gw.array("accounts"), a -> Gateway.str(a, "account").equals(account));
        if (acc == null || !Gateway.str(acc, "password").equals(psw)) {
            callback.handleResult(Gateway.AUTH_FAILED, "account or password wrong", "");
            return 0;
        }
        JsonObject user = gw.findUser(Gateway.str(acc, "userId"));
        UserCMCC.AuthenticateResult result = new UserCMCC.AuthenticateResult();
        result.accessToken = Gateway.newToken();
        result.refreshToken = Gateway.newToken();
        result.expiresTime = String.valueOf(Gateway.TOKEN_LIFETIME_MS);
        result.enterpriseId = Gateway.str(gw.data.getAsJsonObject("enterprise"), "orgId");
        result.userId = Gateway.str(user, "id");
        result.userName = account; // the app reads it as the account (the host's mobile, the account page)
        gw.tokens.put(result.accessToken, user);
        callback.handleResult(Gateway.OK, "", Gateway.gson.toJson(result));
        return 0;
    }

    /** Sends a verification code to the mobile of an account; the stand-in's "SMS" is the log. */
    @Implementation
    protected int sendAuthCode(String token, String mobile, String validateType, ApiResultCallback callback) {
        Gateway gw = Gateway.get();
        if (!signedInOrNone(gw, token, callback)) return 0;
        if (account(gw, mobile) == null) {
            callback.handleResult(Gateway.NOT_FOUND, "no account for " + mobile, "");
            return 0;
        }
        String code = gw.digits(6);
        gw.codes.put(mobile, code);
        Log.i("Gateway", "verification code for " + mobile + ": " + code);
        callback.handleResult(Gateway.OK, "verification code sent", "");
        return 0;
    }

    @Implementation
    protected int updatePassword(String token, String mobile, String authCode, String newPassword,
                                 ApiResultCallback callback) {
        Gateway gw = Gateway.get();
        if (!signedInOrNone(gw, token, callback)) return 0;
        JsonObject acc = account(gw, mobile);
        if (acc == null || authCode == null || !authCode.equals(gw.codes.get(mobile))) {
            callback.handleResult(Gateway.BAD_REQUEST, "verification code wrong", "");
            return 0;
        }
        gw.codes.remove(mobile);
        acc.addProperty("password", newPassword);
        gw.tokens.values().removeIf(u -> Gateway.str(u, "id").equals(Gateway.str(acc, "userId")));
        callback.handleResult(Gateway.OK, "password updated", "");
        return 0;
    }

    /** A signed-in user's token, or none (a forgotten password): the code goes to the account's mobile. */
    private boolean signedInOrNone(Gateway gw, String token, ApiResultCallback callback) {
        return token == null || token.isEmpty() ? gw.reachable(server, callback) : gw.user(server, token, callback) != null;
    }

    private static JsonObject account(Gateway gw, String mobile) {
        JsonObject user = gw.findUser(mobile == null ? "" : mobile);
        return user == null ? null : Gateway.first(gw.array("accounts"),
                a -> Gateway.str(a, "userId").equals(Gateway.str(user, "id")));
    }
}
