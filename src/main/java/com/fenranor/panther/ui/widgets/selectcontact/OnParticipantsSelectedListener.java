package com.fenranor.panther.ui.widgets.selectcontact;

import com.fenranor.panther.ui.home.call.contact.ContactItem;

import java.util.List;

/**
 * Gets the participants picked in ParticipantSelectFragment when its confirm button is pressed.
 */
public interface OnParticipantsSelectedListener {
    void onParticipantsSelected(List<ContactItem> participants);
}
