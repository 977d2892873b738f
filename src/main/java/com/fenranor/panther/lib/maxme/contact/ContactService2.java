package com.fenranor.panther.lib.maxme.contact;

import com.fenranor.api.dto.UserCMCC;
import com.fenranor.api.dto.UtilCMCC;

import io.reactivex.Observable;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;

/**
 * Callback methods report through a three-argument function. setCredentials takes none, so its
 * outcome never reaches the caller. The user lists return paged results chosen by page.
 */
public interface ContactService2 {

    void searchEnterpriseUser(
            String enterpriseId,
            String key,
            int page,
            boolean strict,
            Function3<? super Integer, ? super String, ? super String, Unit> cb
    );

    void getSubDepartments(
            String enterpriseId,
            String departmentId,
            Function3<? super Integer, ? super String, ? super String, Unit> cb
    );

    void getTopDepartments(String enterpriseId, Function3<? super Integer, ? super String, ? super String, Unit> cb);

    Observable<UtilCMCC.PagedResult<UserCMCC.UserInfo>> getEnterpriseUsers(String enterpriseId, int page);

    void getEnterprise(String enterpriseId, Function3<? super Integer, ? super String, ? super String, Unit> cb);

    void setCredentials(String server, String token);

    Observable<UtilCMCC.PagedResult<UserCMCC.UserInfo>> getDepartmentUsers(String enterpriseId, String departmentId, int page);
}
