/*
 * A ContactItem that carries nothing: every getter returns an empty string, both flags are always
 * false, and both setters ignore their argument.
 */
package com.fenranor.panther.ui.home.subscribe.participants;

import com.fenranor.panther.ui.home.call.contact.ContactItem;

public final class EmptyContact implements ContactItem {
    @Override
    public String getNumber() {
        return "";
    }

    @Override
    public String getMobile() {
        return "";
    }

    @Override
    public String getDisplayName() {
        return "";
    }

    @Override
    public boolean isSelected() {
        return false;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    /**
     * Deliberately a no-op, so the flags read back false after any call.
     */
    @Override
    public void setChecked(boolean checked) {
    }

    @Override
    public void setSelected(boolean selected) {
    }
}
