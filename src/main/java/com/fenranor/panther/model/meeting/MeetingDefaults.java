package com.fenranor.panther.model.meeting;

/**
 * 默认配置
 */
public final class MeetingDefaults {
    /**
     * Both values are static and shared. The count is held as the text "0", not as a number.
     */
    private static String defaultStatus = "N";

    private static String defaultCount = "0";

    /** A member's status from the gateway (JoinMemberDto.status): "1" in the meeting, "0" not joined yet. */
    public static final String inMeetingState = "1";

    public static final String waitingState = "0";

    /** The call state of a member who is in the meeting. */
    public static final String CALL_STATE_NORMAL = "1";

    public static final MeetingDefaults INSTANCE = new MeetingDefaults();

    /**
     * The constructor assigns the same values as the field initialisers, so the defaults hold once
     * INSTANCE exists.
     */
    private MeetingDefaults() {
        defaultStatus = "N";
        defaultCount = "0";
    }

    public final String getDefaultStatus() {
        return defaultStatus;
    }

    public final String getDefaultCount() {
        return defaultCount;
    }
}
