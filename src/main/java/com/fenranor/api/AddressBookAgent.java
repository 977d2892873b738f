package com.fenranor.api;

/**
 * Address book agent calling native apis.
 */
public class AddressBookAgent {
    /**
     * No Java code in this class reads or writes this field, so it can only be reached from native
     * code through JNI. JNI looks fields up by name and type signature, so renaming it or changing
     * it from long would break any such lookup. It stays 0 until native code assigns it, and each
     * instance carries its own value. Every method here returns void, so results reach the caller
     * only through the callback. Arguments go to native code unchecked, and the Java side supplies
     * no default for an empty or null id or keyword.
     */
    private long nativeAgent;

    /**
     * Init address book agent.
     *
     * @param server Gateway server address.
     * @param token  User access token.
     */
    public native void init(String server, String token);

    /**
     * Init address book agent for video meeting.
     *
     * @param server Gateway server address.
     * @param token  User access token.
     */
    public native void initCMCC(String server, String token);

    /**
     * Get enterprise information.
     *
     * @param groupId  Group id, leave empty if not available.
     * @param callback Callback to notify result.
     */
    public native void getEnterprise(String groupId, ApiResultCallback callback);


    /**
     * Get top departments of the enterprise.
     *
     * @param enterpriseId Enterpise id.
     * @param type         Department type.
     * @param callback     Callback to notify result.
     */
    public native void getTopDepartments(String enterpriseId, int type, ApiResultCallback callback);

    /**
     * Get the departments under the specified department.
     *
     * @param departmentId Super department id.
     * @param pageToken    Source page token.
     * @param pageSize     Page size specified to retrieve the result.
     * @param callback     Callback to notify result.
     */
    public native void getSubDepartments(String departmentId, String pageToken, int pageSize,
                                         ApiResultCallback callback);

    /**
     * Get the member users of the specified department.
     *
     * @param departmentId Department id.
     * @param pageToken    Source page token.
     * @param pageSize     Page size specified to retrieve the result.
     * @param callback     Callback to notify result.
     */
    public native void getDepartmentUsers(String departmentId, String pageToken, int pageSize,
                                          ApiResultCallback callback);

    /**
     * Get all member users of the specified enterprise.
     *
     * @param enterpriseId Enterpise id.
     * @param pageSize     Page size specified to retrieve the result.
     * @param callback     Callback to notify result.
     */
    public native void getEnterpriseUsers(String enterpriseId, int pageSize, ApiResultCallback callback);

    /**
     * Search users by the keyword under the specified department.
     *
     * @param departmentId Super department id.
     * @param keyword      Keyword for search.
     * @param pageToken    Source page token.
     * @param pageSize     Page size specified to retrieve the result.
     * @param callback     Callback to notify result.
     */
    public native void searchDepartmentUser(String departmentId, String keyword, String pageToken, int pageSize,
                                            boolean includeSubDepartment, ApiResultCallback callback);

    /**
     * Search users by the keyword under the specified enterprise.
     *
     * @param enterpriseId Enterpise id.
     * @param keyword      Keyword for search.
     * @param pageSize     Page size specified to retrieve the result.
     * @param callback     Callback to notify result.
     */
    public native void searchEnterpriseUser(String enterpriseId, String keyword, int pageSize,
                                            boolean includeSubDepartment, ApiResultCallback callback);
}
