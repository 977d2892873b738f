// Stand-in for the native side of com.fenranor.api.AddressBookAgent (the gateway's address book, in a
// native library the JVM can't load): a Robolectric shadow answering the enterprise, its departments
// and members from the address book of gateway.json (a member's department is its "departmentId").
// The arguments are read the way the app's callers pass them (enterprise id, department id, page).
package com.fenranor.api;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.function.Predicate;

@Implements(AddressBookAgent.class)
public class ShadowAddressBookAgent {
    private String server;
    private String token;

    @Implementation
    protected void initCMCC(String server, String token) {
        this.server = server;
        this.token = token;
    }

    @Implementation
    protected void getEnterprise(String enterpriseId, ApiResultCallback callback) {
        JsonObject e = enterprise(enterpriseId, callback);
        if (e != null) callback.handleResult(Gateway.OK, "", e.toString());
    }

    @Implementation
    protected void getTopDepartments(String enterpriseId, int type, ApiResultCallback callback) {
        if (enterprise(enterpriseId, callback) == null) return;
        List<JsonObject> top = departments(enterpriseId);
        callback.handleResult(Gateway.OK, "", Gateway.page(top, 1, top.size()).toString());
    }

    @Implementation
    protected void getSubDepartments(String enterpriseId, String departmentId, int page, ApiResultCallback callback) {
        if (enterprise(enterpriseId, callback) == null) return;
        JsonArray list = new JsonArray();
        departments(departmentId).forEach(list::add);
        callback.handleResult(Gateway.OK, "", list.toString());
    }

    @Implementation
    protected void getDepartmentUsers(String enterpriseId, String departmentId, int page, ApiResultCallback callback) {
        users(enterpriseId, page, u -> Gateway.str(u, "departmentId").equals(departmentId), callback);
    }

    @Implementation
    protected void getEnterpriseUsers(String enterpriseId, int page, ApiResultCallback callback) {
        users(enterpriseId, page, u -> true, callback);
    }

    @Implementation
    protected void searchEnterpriseUser(String enterpriseId, String keyword, int page, boolean includeSubDepartment,
                                        ApiResultCallback callback) {
        users(enterpriseId, page, u -> Gateway.str(u, "name").contains(keyword)
                || Gateway.str(u, "mobile").contains(keyword), callback);
    }

    /** The enterprise of id, or null after answering callback with the error. */
    private JsonObject enterprise(String id, ApiResultCallback callback) {
        Gateway gw = Gateway.get();
        if (gw.user(server, token, callback) == null) return null;
        JsonObject e = gw.data.getAsJsonObject("enterprise");
        if (Gateway.str(e, "orgId").equals(id)) return e;
        callback.handleResult(Gateway.NOT_FOUND, "enterprise " + id + " not found", "");
        return null;
    }

    /** The departments under parentId, each telling whether it has departments under it. */
    private static List<JsonObject> departments(String parentId) {
        JsonArray all = Gateway.get().array("departments");
        List<JsonObject> list = Gateway.all(all, d -> Gateway.str(d, "pid").equals(parentId));
        list.replaceAll(d -> {
            JsonObject copy = d.deepCopy();
            copy.addProperty("hasChild", Gateway.first(all, c -> Gateway.str(c, "pid").equals(Gateway.str(d, "id"))) != null);
            return copy;
        });
        return list;
    }

    private void users(String enterpriseId, int page, Predicate<JsonObject> test,
                       ApiResultCallback callback) {
        if (enterprise(enterpriseId, callback) == null) return;
        callback.handleResult(Gateway.OK, "",
                Gateway.page(Gateway.all(Gateway.get().array("users"), test), page, Gateway.PAGE_SIZE).toString());
    }
}
