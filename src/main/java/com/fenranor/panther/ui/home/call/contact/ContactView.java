/*
 * View contract the contact presenter drives: renders a contact list, a single member or a
 * department's children, toggles an empty state, and takes the ContactCallback for user events.
 */
package com.fenranor.panther.ui.home.call.contact;

import com.fenranor.panther.model.contacts.OrganizationMember;
import com.fenranor.panther.ui.PresenterView2;

import java.util.List;

public interface ContactView extends PresenterView2 {

    void showContacts(List<ContactItem> contacts);

    void showContact(OrganizationMember organizationMember);

    void showDepartmentChildren(String id);

    void showEmptyView();

    void hideEmptyView();

    void setContactCallback(ContactCallback contactCallback);
}
