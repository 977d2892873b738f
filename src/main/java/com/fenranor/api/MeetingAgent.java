package com.fenranor.api;

/**
 * Meeting agent calling native apis.
 */
class MeetingAgent {
    private long nativeImpl;

    /**
     * Init meeting agent.
     *
     * @param server Gateway server address.
     * @param token  User access token.
     */
    public native void init(String server, String token);

    /**
     * Init meeting agent for video meeting.
     *
     * @param server Gateway server address.
     * @param token  User access token.
     */
    public native void initCMCC(String server, String token);

    /**
     * Create meeting.
     *
     * @param meetingDtoJsonStr Meeting DTO string.
     * @param callback          The callback interface to notify calling result.
     */
    public native void create(String meetingDtoJsonStr, ApiResultCallback callback);

    /**
     * Update existed meeting.
     *
     * @param meetingDtoJsonStr Meeting DTO string.
     * @param callback          The callback interface to notify calling result.
     */
    public native void update(String meetingDtoJsonStr, ApiResultCallback callback);

    /**
     * Cancel meeting.
     *
     * @param identifyJsonStr String string data including enterpriseId and id of the meeting to cancel.
     * @param callback        The callback interface to notify calling result.
     */
    public native void cancel(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Get meeting details.
     *
     * @param identifyJsonStr String string data including enterpriseId and id of the meeting.
     * @param callback        The callback interface to notify calling result.
     */
    public native void getDetails(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Get meeting list.
     *
     * @param identifyJsonStr String data with meeting list query.
     * @param callback        The callback interface to notify calling result.
     */
    public native void getList(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Remove meeting.
     *
     * @param identifyJsonStr String string data including enterpriseId and id of the meeting to remove.
     * @param callback        The callback interface to notify calling result.
     */
    public native void delete(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Get meeting inviting attendees.
     *
     * @param identifyJsonStr String data including enterpriseId and id of the meeting.
     * @param callback        The callback interface to notify calling result.
     */
    public native void getInvitees(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Get meeting joining history.
     *
     * @param identifyJsonStr String data including enterpriseId and id of the meeting.
     * @param callback        The callback interface to notify calling result.
     */
    public native void getJoinHistory(String identifyJsonStr, ApiResultCallback callback);

    /**
     * End meeting.
     *
     * @param identifyJsonStr String string data including enterpriseId and id of the meeting to end.
     * @param callback        The callback interface to notify calling result.
     */
    public native void end(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Get meeting numeric id.
     *
     * @param idDtoJsonStr Meeting string data information.
     * @param callback     The callback interface to notify calling result.
     */
    public native void getId(String idDtoJsonStr, ApiResultCallback callback);

    /**
     * Invite subscribers to the meeting.
     *
     * @param inviteeDtoJsonStr Meeting string data information.
     * @param callback          The callback interface to notify calling result.
     */
    public native void invite(String inviteeDtoJsonStr, ApiResultCallback callback);

    /**
     * Kick out a meeting participant.
     *
     * @param identifyJsonStr String data with member id and meeting id.
     * @param callback        The callback interface to notify calling result.
     */
    public native void kickOut(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Set caption to a target subscriber.
     *
     * @param identifyJsonStr String caption data including meeting id, subscriber and caption status.
     * @param callback        The callback interface to notify calling result.
     */
    public native void setCaption(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Get meeting captions.
     *
     * @param identifyJsonStr String data with meeting identify.
     * @param callback        The callback interface to notify calling result.
     */
    public native void getCaptions(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Delete caption.
     *
     * @param identifyJsonStr String data with caption id.
     * @param callback        The callback interface to notify calling result.
     */
    public native void delCaption(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Delete the invited attendee from the meeting.
     *
     * @param identifyJsonStr String data with member id and meeting id.
     * @param callback        The callback interface to notify calling result.
     */
    public native void delInvitee(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Get meeting participants.
     *
     * @param paramJsonStr String data with meeting and member id.
     * @param callback     The callback interface to notify calling result.
     */
    public native void getParticipants(String paramJsonStr, ApiResultCallback callback);

    /**
     * Lock meeting.
     *
     * @param identifyJsonStr String data with meeting identify and lock info.
     * @param callback        The callback interface to notify calling result.
     */
    public native void lock(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Set video layout of the meeting.
     *
     * @param identifyJsonStr String data with meeting identify and layout info.
     * @param callback        The callback interface to notify calling result.
     */
    public native void setVideoLayout(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Mute all party in the meeting.
     *
     * @param identifyJsonStr String data with meeting identify and mute info.
     * @param callback        The callback interface to notify calling result.
     */
    public native void muteAll(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Extend meeting end time.
     *
     * @param identifyJsonStr String data with meeting identify and timer info.
     * @param callback        The callback interface to notify calling result.
     */
    public native void expandTime(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Record meeting.
     *
     * @param identifyJsonStr String data with meeting identify and record info.
     * @param callback        The callback interface to notify calling result.
     */
    public native void record(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Delete meeting record.
     *
     * @param identifyJsonStr String data with meeting identify.
     * @param callback        The callback interface to notify calling result.
     */
    public native void delRecordFile(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Release slave video token.
     *
     * @param identifyJsonStr String data with meeting identify.
     * @param callback        The callback interface to notify calling result.
     */
    public native void releaseSlaveVideoToken(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Enable voice and video audit.
     *
     * @param identifyJsonStr String data with meeting identify.
     * @param callback        The callback interface to notify calling result.
     */
    public native void enableAudit(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Set one member to be host role.
     *
     * @param identifyJsonStr String data with meeting identify.
     * @param callback        The callback interface to notify calling result.
     */
    public native void setHost(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Send rolling call to the meeting.
     *
     * @param identifyJsonStr String data with meeting identify.
     * @param callback        The callback interface to notify calling result.
     */
    public native void rollingCall(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Mute one party, refresh the device statue.
     *
     * @param identifyJsonStr String data with meeting identify.
     * @param callback        The callback interface to notify calling result.
     */
    public native void silence(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Reinvite one subscriber.
     *
     * @param identifyJsonStr String data with meeting identify.
     * @param callback        The callback interface to notify calling result.
     */
    public native void reinvite(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Reinvite all subscribers.
     *
     * @param identifyJsonStr String data with meeting identify.
     * @param callback        The callback interface to notify calling result.
     */
    public native void reinviteAll(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Collect meeting.
     *
     * @param identifyJsonStr String data with meeting identify.
     * @param callback        The callback interface to notify calling result.
     */
    public native void collect(String identifyJsonStr, ApiResultCallback callback);

    /**
     * Observe meeting event.
     *
     * @param idDtoJsonStr Meeting id DTO string data information.
     * @param observer     Meeting event report object to receive observed event string.
     * @param callback     The callback interface to notify calling result.
     */
    public native void observeEvents(String idDtoJsonStr, MeetingEventObserver observer, ApiResultCallback callback);
}
