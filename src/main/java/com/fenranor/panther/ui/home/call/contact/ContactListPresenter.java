/*
 * Contact list presenter contract: receives item clicks and an onDestroy teardown hook.
 */
package com.fenranor.panther.ui.home.call.contact;

public interface ContactListPresenter {
    void onDestroy();

    void onContactClicked(ContactItem contactSearchItem);
}
