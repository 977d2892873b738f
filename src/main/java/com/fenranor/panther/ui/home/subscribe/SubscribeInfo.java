/*
 * Declares the data a subscribe entry carries. The three setters take participants as an ArrayList
 * of ContactItem, while getParticipants returns the wider List type. The host, subject and name
 * each have their own getter.
 */
package com.fenranor.panther.ui.home.subscribe;

import com.fenranor.panther.ui.home.call.contact.ContactItem;

import java.util.ArrayList;
import java.util.List;

public interface SubscribeInfo {
    /**
     * Takes a uuid and a password with the participant list, but no subject or name.
     */
    void  setParticipants(String uuid, String password, int length, ArrayList<ContactItem> participants);
    void  setSubscribeDetails(String subject,
                              String name,
                              String password,
                              int length,
                              ArrayList<ContactItem> participants);
    /**
     * Unlike setSubscribeDetails, this takes a uuid instead of a name.
     */
    void  saveSubscribe(String uuid,
                        String subject,
                        String password,
                        int length,
                        ArrayList<ContactItem> participants);
    String getSubject();
    List<ContactItem> getParticipants();
    ContactItem getHost();
    String getName();
}
