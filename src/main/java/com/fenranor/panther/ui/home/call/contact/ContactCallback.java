package com.fenranor.panther.ui.home.call.contact;

import com.fenranor.panther.model.contacts.OrganizationMember;

import java.util.ArrayList;

/**
 * Contact view events. onCallStarted carries the number plus separate ptz and audio flags.
 */
public interface ContactCallback {

    /**
     * 联系人列表加载完成时
     */
    void onContactsLoaded(ArrayList<OrganizationMember> contacts);

    /**
     * 创建呼叫
     * @param number    呼叫号码
     */
    void onCallStarted(String number, boolean ptz, boolean audio);

    /**
     * 联系人列表选定时
     * @param contactId       选定联系人/组织id
     */
    void onContactSelected(String contactId);
}
