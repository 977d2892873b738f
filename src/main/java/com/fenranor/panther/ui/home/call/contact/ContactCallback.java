package com.fenranor.panther.ui.home.call.contact;

import com.fenranor.panther.model.contacts.OrganizationMember;

import java.util.ArrayList;

/**
 * Contact view events. onDepartmentExpanded carries the department id plus separate
 * sub-department and root flags.
 */
public interface ContactCallback {

    /**
     * 邀请选定的联系人入会
     */
    void onInviteContacts(ArrayList<OrganizationMember> contacts);

    /**
     * 展开部门
     * @param id    部门id
     */
    void onDepartmentExpanded(String id, boolean hasSubDepartment, boolean isRoot);

    /**
     * 按关键词搜索联系人
     * @param keyword       关键词
     */
    void onSearchContact(String keyword);
}
