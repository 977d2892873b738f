/*
 * Declares a call service with a lifecycle that can send a DTMF key on a call, invite contacts to
 * a meeting, and end the call.
 */
package com.fenranor.panther.service.user.call;

import com.fenranor.panther.service.ServiceLifecycle;
import com.fenranor.panther.ui.home.call.contact.ContactItem;

import java.util.List;

/** Call service. */
public interface CallServiceApi extends ServiceLifecycle {

  void sendDtmf(String callId, int key);

  void inviteContacts(String meetingId, List<? extends ContactItem> contactItems);

  void endCall();
}
