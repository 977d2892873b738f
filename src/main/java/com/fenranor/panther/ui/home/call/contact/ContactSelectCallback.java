/*
 * Selection contract for contact items: a selectability check before changing an item, single
 * selection, and clearing everything.
 */
package com.fenranor.panther.ui.home.call.contact;

public interface ContactSelectCallback {

    void selectContact(ContactItem contactSearchItem);

    boolean isContactSelectable(ContactItem contactSearchItem, boolean selected);

    void setContactSelected(ContactItem contactSearchItem, boolean selected);

    void clearSelection();
}
