package com.fenranor.panther.lib.maxme.contact;

import com.fenranor.api.dto.UserCMCC;
import com.fenranor.api.dto.UtilCMCC;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Callback methods report through a three-argument function. bindContact takes none, so its
 * outcome never reaches the caller. List and search return paged results chosen by pageNum.
 */
public interface ContactService2 {

    void syncContacts(
            String contactId,
            String name,
            int type,
            boolean cannotChangeUserNumber,
            Function3<? super Integer, ? super String, ? super String, Unit> cb
    );

    void updateContact(
            String contactId,
            String name,
            Function3<? super Integer, ? super String, ? super String, Unit> cb
    );

    void deleteContact(String contactId, Function3<? super Integer, ? super String, ? super String, Unit> cb);

    Observable<UtilCMCC.PagedResult<UserCMCC.UserInfo>> listUsers(String contactId, int pageNum);

    void fetchUser(String userId, Function3<? super Integer, ? super String, ? super String, Unit> cb);

    void bindContact(String contactId, String number);

    Observable<UtilCMCC.PagedResult<UserCMCC.UserInfo>> searchUsers(String contactId, String filter, int pageNum);
}
