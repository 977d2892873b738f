/*
 * Models meeting event payloads parsed with Gson. BaseNotify carries the int state code and
 * meeting_id, and each subclass adds an extendData value whose JSON shape differs: an object, a
 * boolean, a string or an int. Read state first, then parse again with the matching subclass, so
 * Gson does not fail on the shape of extendData.
 */
package com.fenranor.api.dto;

import com.google.gson.annotations.SerializedName;

/**
 * 上层 封装的会议事件，对原会议事件包了一个对象
 */
public class MeetingEventCMCC {
    /**
     * Event codes run from 10 to 23, with gaps at 13 and 14; they are compared with
     * BaseNotify.notifyId.
     */
    public static final int joinStateNotify = 10;//会议用户进入会议
    public static final int meetingEndNotify = 11;//会议结束通知
    public static final int meetingBeginNotify = 12;//会议开始通知
    public static final int updateParticipantsNotify = 15;//通知与会人数发生变化
    public static final int muteAllNotify = 16;// 通知会议禁语状态变更
    public static final int recordStateNotify = 17;// 通知会议录制状态变更
    public static final int lockStateNotify = 18;//  通知会议锁定状态变更
    public static final int multiScreenStateNotify = 19;// 通知多画面与自由拖拽状态变更
    public static final int meetingExtendNotify = 20;// 通知预约会议延时状态变更
    public static final int liveEndNotify = 21;// 通知直播结束
    public static final int showQRNotify = 22;// 收到展示二维码通知
    public static final int hostChangeNotify = 23;// 通知主持人发生变更

    public static class BaseNotify {
        /**
         * 事件类型
         */
        @SerializedName("state")
        public int notifyId;
        /**
         * 会议id
         */
        @SerializedName("meeting_id")
        public String meetingId;

    }

    /**
     * 用户状态变更
     */
    public static class JoinStateNotify extends BaseNotify {

        @SerializedName("extendData")
        public ExtendData extendData;


        /**
         * Its state key sits inside extendData, so it does not clash with the outer state read by
         * BaseNotify. Here 1001 means joined.
         */
        public class ExtendData {
            /**
             * 用户id/设备id
             */
            @SerializedName("device_id")
            public String deviceId;
            /**
             * 用户名字/设备名字
             */
            @SerializedName("deviceName")
            public String deviceName;
            /**
             * 状态
             * 状态，1001：加入成功，其它失败[1000:失败未入会, 1001：入会成功, 1002入会超时，需要挂断]
             * 1002，log 都是iot 线程在上报，所以只对iot 成员有用
             */
            @SerializedName("state")
            public int state;
            /**
             * 时间
             */
            @SerializedName("time")
            public String time;
        }
    }

    /**
     * 会议状态变更
     */
    public class BooleanNotify extends BaseNotify {

        /**
         * extendData is read as a JSON boolean here, and an object in that position makes Gson
         * throw.
         */
        @SerializedName("extendData")
        public boolean flag;
    }

    public class MultiScreenNotify extends BaseNotify {
        @SerializedName("extendData")
        public String extendData;
    }

    public class HostChangeNotify extends BaseNotify {
        @SerializedName("extendData")
        public String extendData;
    }

    /**
     * 会议状态变更
     */
    public class ExtendNotify extends BaseNotify {

        @SerializedName("extendData")
        public int timeReverse;
    }
}
