/*
 * Groups Gson-mapped data holders for a meeting service. Each nested static class is a flat set of
 * public fields, and its @SerializedName values fix the JSON keys, so renaming a Java field leaves
 * the wire format unchanged but editing an annotation value changes it. Several classes nest into
 * others: GetMeetingListResult holds MeetingSimpleDto items, GetMeetingInfoResult holds
 * JoinMemberDto members, SwitchMeetingDto holds SubscriberDto panes, and enterprise, department
 * and device trees are built from InviteeTreeList and InviteeDepartmentTreeList with a chosen leaf
 * type. Nothing here has behaviour, shared state or a call order. Gson fills fields reflectively,
 * so absent primitives stay 0 or false, absent objects stay null, and with default settings null
 * fields are left out when writing.
 */
package com.fenranor.api.dto;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 会议服务用到的数据结构
 */
public class MeetingCMCC {

    /**
     * Pairs a meeting id with the collection_type flag. Gson writes the boolean as JSON true or
     * false, so one class covers both directions; for example {"meeting_id": 42,
     * "collection_type": false} withdraws the collection.
     */
    public static class CollectMeetingDto {
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * 会议可见范围
         * <pre>        //如果 true 为 收藏会议；</pre>
         * * <pre>        //如果 false 为 取消收藏会议；</pre>
         * collection_type
         */
        @SerializedName("collection_type")
        public boolean collect;
    }

    /**
     * Holds only the meeting id. ReinviteSubscriberDto just below has a name that differs only in
     * letter case, and it adds the per-member serialno and volte fields that this class lacks.
     */
    public static class ReInviteSubscribersDto {
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
    }

    /**
     * Targets one participant: serialno picks the member inside meeting_id, and volte is written
     * as a JSON boolean. serialNo is a primitive long, so with default Gson settings an unset
     * value is still written as 0 rather than left out.
     */
    public static class ReinviteSubscriberDto {
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * 设备号(与会成员请传设备id)
         * serialno
         */
        @SerializedName("serialno")
        public long serialNo;
        /**
         * 是否启用volte
         * <pre>true-启用；false：不启用</pre>
         * volte
         */
        @SerializedName("volte")
        public boolean volte;

    }

    /**
     * Describes the layout for one page of meeting screens. screenType and imgType are Strings
     * holding digit codes such as "0" or "1", so they are written quoted. subscribers has one
     * SubscriberDto per pane, each with its own index. With default Gson settings a null list is
     * left out of the JSON, while an empty list is written as [].
     */
    public static class SwitchMeetingDto {
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * 会议窗口类型
         * <pre>0:单画面(一人一窗口)
         * 1:多画面(多人一窗口)</pre>
         * meeting_screentype
         */
        @SerializedName("meeting_screentype")
        public String screenType;
        /**
         * 会议窗口数量模式
         * <pre>1:单画面;
         * default 多画面(设备个数计算行列);</pre>
         * image_type
         */
        @SerializedName("image_type")
        public String imgType;
        /**
         * 返回正在说话的人的切换时间点
         * switch_time
         */
        @SerializedName("switch_time")
        public int switchTime;
        /**
         * 正在说话人callid
         * speaker_call_id
         */
        @SerializedName("speaker_call_id")
        public String speakerCallId;
        /**
         * 当前页显示对象列表
         */
        @SerializedName("subscribers")
        public List<SubscriberDto> subscribers;
        /**
         * 是否还原用户自由拖拽布局模式
         * <pre>0:不还原,
         * 1:需要还原(空画面要还原到自由拖拽模式后空)</pre>
         * meeting_screensettingrestore
         */
        @SerializedName("meeting_screensettingrestore")
        public String restore;
    }

    /**
     * Generic over the entries under the choosenDevices key, with the element type chosen by the
     * caller. If this class is deserialized raw, Gson fills the list with maps. A TypeToken
     * carrying the concrete type argument is needed to get typed elements.
     */
    public static class MultiScreenSettingRestore<T> {
        /**
         * 会议窗口类型
         * <pre>0:单画面(一人一窗口)
         * 1:多画面(多人一窗口)</pre>
         * meeting_screentype
         */
        @SerializedName("meeting_screentype")
        public String screenType;
        /**
         * 会议窗口数量模式
         * <pre>0:自由拖拽模式(设有数量);
         * 1:单画面;
         * default 多画面(设备个数计算行列);</pre>
         * image_type
         */
        @SerializedName("image_type")
        public String imgType;
        /**
         * 设备
         */
        @SerializedName("choosenDevices")
        public List<T> devices;
    }

    /**
     * Groups the devices shown in one pane. index is the pane position, kept as a String, and
     * indexChoosenItems lists the IndexDevice entries drawn in that pane.
     */
    public static class IndexChoosenDevice {
        /**
         * 窗格下标
         * index
         */
        @SerializedName("index")
        public String index;
        /**
         * 在窗口中显示的单个用户
         */
        @SerializedName("indexChoosenItems")
        public List<IndexDevice> indexChoosenItems;
    }

    /**
     * One device inside a pane. userId is an int here, while MultiScreenDeviceDto and Invitee keep
     * the same enterprise_userid key as a String. Gson accepts a quoted number such as "17" for
     * this int, but a non-numeric value makes reading fail.
     */
    public static class IndexDevice {
        /**
         * 终端id
         * device_id
         */
        @SerializedName("device_id")
        public String deviceId;
        /**
         * 设备名称
         * device_name
         */
        @SerializedName("device_name")
        public String deviceName;
        /**
         * 企业名称
         * enterprise_name
         */
        @SerializedName("enterprise_name")
        public String enterpriseName;
        /**
         * 所属企业的用户id
         * enterprise_userid
         */
        @SerializedName("enterprise_userid")
        public int userId;
        /**
         * 分屏中显示的callid
         * meeting_call_id
         */
        @SerializedName("meeting_call_id")
        public String meetingCallId;

        /**
         * 窗口从左往右排列的顺序(目前多人分屏,不支持拖动设备,只支持拖动窗口,故此值从0开始累加即可)
         * scrollindex
         */
        @SerializedName("scrollindex")
        public int scrollindex;

        /**
         * sip编号(APP端区分安卓和IOS)
         * sip_no
         */
        @SerializedName("sip_no")
        public String sipNo;
    }

    /**
     * A device row in a selection list: ischoosen marks whether it is picked, index records the
     * order of picking, and main_picture flags the active window. It shares the device_id,
     * meeting_call_id and sip_no keys with IndexDevice, so one JSON object can be read as either
     * class. Gson ignores any keys a class has no field for.
     */
    public static class ChoosenDevice {
        /**
         * 是否选中;
         * ischoosen
         */
        @SerializedName("ischoosen")
        public boolean choosen;
        /**
         * 所属企业的用户id
         * enterprise_userid
         */
        @SerializedName("enterprise_userid")
        public int userId;
        /**
         * 设备所属部门
         * device_depart_name
         */
        @SerializedName("device_depart_name")
        public String depName;
        /**
         * 企业名称
         * enterprise_name
         */
        @SerializedName("enterprise_name")
        public String enterpriseName;
        /**
         * 当前活动窗口
         * main_picture
         */
        @SerializedName("main_picture")
        public boolean mainPicture;
        /**
         * 选中顺序
         * index
         */
        @SerializedName("index")
        public int index;
        /**
         * 终端id
         * device_id
         */
        @SerializedName("device_id")
        public String deviceId;
        /**
         * 分屏中显示的callid
         * meeting_call_id
         */
        @SerializedName("meeting_call_id")
        public String meetingCallId;
        /**
         * sip编号(APP端区分安卓和IOS)sip_no
         * sip_no
         */
        @SerializedName("sip_no")
        public String sipNo;
    }

    /**
     * One pane entry in SwitchMeetingDto.subscribers. display_callid is a list, so a single pane
     * can name several call ids. index orders panes from left to right, so panes 0, 1 and 2 run
     * left to right.
     */
    public static class SubscriberDto {
        /**
         * 分屏中显示的callid
         * display_callid
         */
        @SerializedName("display_callid")
        public List<String> displayCallIds;
        /**
         * 终端id (音频选路关注,不需要推流)
         * device_id
         */
        @SerializedName("device_id")
        public String deviceId;
        /**
         * 设备名称 (APP 根据实际决定是否使用)
         * device_name
         */
        @SerializedName("device_name")
        public String deviceName;
        /**
         * 当前活动窗口
         * <pre>1:当前活动窗口/ 0:非当前活动窗口</pre>
         * main_picture
         */
        @SerializedName("main_picture")
        public boolean mainPicture;
        /**
         * 是否辅流模式
         * assist_stream
         */
        @SerializedName("assist_stream")
        public boolean assist;
        /**
         * 所在窗口下标 从左到右有小到大;
         * index
         */
        @SerializedName("index")
        public int index;

    }

    /**
     * Sets or clears the speaking right of the member identified by serialno. There is no meeting
     * id field, so the serial number alone must identify the participant.
     */
    public static class SetSpeakDto {
        /**
         * 会议与会成员 id
         * serialno
         */
        @SerializedName("serialno")
        public long serialNo;
        /**
         * 是否发言人
         * <pre>false:否/true:是</pre>
         * if_voice
         */
        @SerializedName("if_voice")
        public boolean speak;

    }

    /**
     * Unlike SetSpeakDto and SetAuditDto, this carries both meeting_id and serialno. isRollCall is
     * the only camelCase key in this group, and Gson matches it exactly as written.
     */
    public static class SetRollCallDto {
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * 与会成员 id
         * serialno
         */
        @SerializedName("serialno")
        public long serialNo;
        /**
         * 是否点名
         * <pre>催办呼叫和点名参会传已参会人员id( true； false)</pre>
         * isRollCall
         */
        @SerializedName("isRollCall")
        public boolean rollCall;

    }

    /**
     * Carries the audit decision for one member. The field is a boolean, so if_attend is written
     * as JSON true or false, not as 0 or 1.
     */
    public static class SetAuditDto {
        /**
         * 会议与会成员id
         * serialno
         */
        @SerializedName("serialno")
        public long serialNo;
        /**
         * 是否审核与会成员
         * <pre>0-否 1:是</pre>
         * if_attend
         */
        @SerializedName("if_attend")
        public boolean attend;

    }

    /**
     * Toggles recording for a meeting. The meeting_ifrecord key is also read back by
     * GetMeetingInfoResult.record.
     */
    public static class RecordMeetingDto {
        /**
         * 会议 id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * The annotation sits above the Javadoc, but Java attaches annotations to the next
         * declaration whatever comments come between, so record still maps to meeting_ifrecord.
         */
        @SerializedName("meeting_ifrecord")
        /**
         * 是否录制。
         * <pre>false： 不录制  true：录制</pre>
         * meeting_ifrecord
         */
        public boolean record;

    }

    /**
     * The value is a count of minutes, so half an hour is sent as 30. As a primitive long it is
     * always written, and an unset value goes out as 0.
     */
    public static class ProlongMeetingDto {
        /**
         * 会议 id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * 延长的会议时间。
         * <pre>单位：分钟</pre>
         */
        @SerializedName("prolong_time_min")
        public long minute;
    }

    /**
     * Sets the meeting-wide mute flag. The same meeting_ifmute key appears on GetMeetingInfoResult
     * and CreateMeetingDto, and in all three true means muted.
     */
    public static class MuteMeetingDto {
        /**
         * 会议 id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * 是否静音。
         * <pre>false：未静音；true：已静音</pre>
         */
        @SerializedName("meeting_ifmute")
        public boolean mute;

    }

    /**
     * Sets the lock flag under meeting_iflock, the key that GetMeetingInfoResult.lock reads back.
     */
    public static class LockMeetingDto {
        /**
         * 会议 id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * 是否锁定。
         * <pre>false：未锁定；true：已锁定</pre>
         * meeting_iflock
         */
        @SerializedName("meeting_iflock")
        public boolean lock;

    }

    /**
     * Holds an enterprise tree whose leaves are MultiScreenDeviceDto, plus two standalone devices.
     * The field type names the type argument, so Gson resolves it through ecList, depList and
     * userList without a TypeToken; for example ec_list[0].department_list[0].device_list[0] is
     * read as a MultiScreenDeviceDto.
     */
    public static class TreeMultiScreenDeviceDto {

        /**
         * 用户组织树
         */
        @SerializedName("ec_list")
        public List<InviteeTreeList<MultiScreenDeviceDto>> ecList;
        /**
         * 当前登录用户的第一个终端（会议的host）
         * id:设备Id
         * name:设备名称
         * type:设备类型（手机-往终端发送邀请时），
         */
        @SerializedName("meeting_device_host")
        public MultiScreenDeviceDto host;
        /**
         * 智能平板
         */
        @SerializedName("vip_soft_terminal")
        public MultiScreenDeviceDto softTerminal;

    }

    /**
     * Leaf device for the multi-screen tree. Every field is a String, including enterprise_userid,
     * so numeric ids arrive without conversion and missing keys stay null.
     */
    public static class MultiScreenDeviceDto {
        /**
         * 设备id
         * device_id
         */
        @SerializedName("device_id")
        public String deviceId;
        /**
         * 设备名称
         * device_name
         */
        @SerializedName("device_name")
        public String deviceName;

        /**
         * 设备所属部门
         * device_depart_name
         */
        @SerializedName("device_depart_name")
        public String depName;
        /**
         * 所属企业名称
         * enterprise_name
         */
        @SerializedName("enterprise_name")
        public String enterpriseName;
        /**
         * 所属企业用户id
         * enterprise_userid
         */
        @SerializedName("enterprise_userid")
        public String userId;
        /**
         * callId
         * meeting_call_id
         */
        @SerializedName("meeting_call_id")
        public String callId;
        /**
         * sip
         * sip_no
         */
        @SerializedName("sip_no")
        public String sipNo;

    }

    /**
     * Query for participant data. view is a primitive int, so with default Gson settings it is
     * always written, and leaving it unset sends 0, which the field doc calls incremental view.
     * operateType stays null unless it is set, and a null field is left out of the JSON; per the
     * doc, the server answers a missing value with code 400.
     */
    public static class GetParticipantsDto {
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * 操作类型。
         * <pre>
         * appgetparticipantdata（代表查询）
         * </pre>
         * 必须传值，如果没传就返回 {“code”：“400”，“message”：“缺少必传参数”}
         */
        @SerializedName("meeting_operate_type")
        public String operateType;
        /**
         * 搜索关键字
         */
        @SerializedName("search_key")
        public String searchKey;
        /**
         * <pre>0-默认增量展示，1-全量展示</pre>
         */
        @SerializedName("view")
        public int view;

    }

    /**
     * Identifies one caption by serialno and names the action in meeting_operate_type. serialNo is
     * a String here, while CaptionDto reads the same serialno key as a long, so moving an id
     * between the two needs a conversion.
     */
    public static class CaptionIdentify {
        /**
         * 内容id。
         * <pre>直播串词有：serialno，串词类型为0，现场转写：serialno，串词类型为1</pre>
         * serialno
         */
        @SerializedName("serialno")
        public String serialNo;
        /**
         * 操作类型。
         * <pre>
         * delcaption(删除)
         * addcaption(添加)
         * updatecaption（更新）
         * </pre>
         */
        @SerializedName("meeting_operate_type")
        public String operateType;

    }

    /**
     * Splits captions into history and play, both lists of CaptionDto. A list whose key is absent
     * stays null rather than empty.
     */
    public static class CaptionListDto {
        /**
         * 历史串词
         */
        @SerializedName("history")
        public List<CaptionDto> history;

        /**
         * 播放中
         */
        @SerializedName("play")
        public List<CaptionDto> play;
    }

    /**
     * One caption record. duration is an int, and a JSON null for a primitive field leaves it at 0
     * under Gson's reflective reading; the doc treats 0 as unlimited as well, so both read the
     * same. captionType is a String holding "0" or "1".
     */
    public static class CaptionDto {
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * 内容id
         * serialno
         */
        @SerializedName("serialno")
        public long serialNo;
        /**
         * 串词类型。
         * <pre>0:直播串词
         * 1:现场转写</pre>
         * caption_type
         */
        @SerializedName("caption_type")
        public String captionType;
        /**
         * 串词内容
         * content
         */
        @SerializedName("content")
        public String content;
        /**
         * 串词时长
         * <pre>（单位：秒）
         * null 仅做直播代表无限时
         * 0 无限时</pre>
         * duration
         */
        @SerializedName("duration")
        public int duration;
        /**
         * 串词创建时间
         * createtime
         */
        @SerializedName("createtime")
        public String createTime;

    }

    /**
     * Pairs an operation type with a target of caller-chosen type T under the target key. When
     * writing, Gson uses the runtime type of target. When reading, a TypeToken with the concrete
     * type is needed, otherwise target comes back as a map.
     */
    public static class RequestTargetDto<T> {
        /**
         * 操作类型。
         * <pre>
         * settarget（指定谁）
         * </pre>
         */
        @SerializedName("meeting_operate_type")
        public String operateType;
        /**
         * 约定属性：说话人
         * speaker
         */
        @SerializedName("target")
        public T target;

    }

    /**
     * Creates or edits a caption. duration is an int and is always written as a number, so 0 is
     * how this class asks for no limit, and 60 gives a 60-second caption. This class uses
     * operation_type as its key, where most classes here use meeting_operate_type.
     */
    public static class SetCaptionDto {
        /**
         * 会议 id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long meetingId;
        /**
         * 串词内容。
         * content
         */
        @SerializedName("content")
        public String content;
        /**
         * 串词时长。
         * <pre>（单位：秒）
         * null 仅做直播代表无限时
         * 0 无限时
         * 其他为限时
         * </pre>
         * duration
         */
        @SerializedName("duration")
        public int duration;
        /**
         * 操作类型。
         * <pre>
         * audit（审核）
         * </pre>
         */
        @SerializedName("operation_type")
        public String operateType;
        /**
         * 串词类型。
         * <pre>
         * 0:直播串词
         * 1:现场转写
         * </pre>
         * caption_type
         */
        @SerializedName("caption_type")
        public String captionType;
    }

    /**
     * Names one participant relation by serialno and the action to take on it. As in
     * CaptionIdentify, the id is a String.
     */
    public static class MemberIdentify {
        /**
         * 内容 id
         * serialno
         */
        @SerializedName("serialno")
        public String serialNo;
        /**
         * 操作类型。invalidate 代表作废与参会的关系 correlate 代表关联与参会的关系
         * meeting_operate_type
         */
        @SerializedName("meeting_operate_type")
        public String operateType;

    }

    /**
     * Invites users into a meeting. meeting_id is a String here, unlike the long used by most
     * classes in this file. join_user holds JoinUserDto entries, each a mobile number with a VoLTE
     * flag.
     */
    public static class InviteSubscribersDto {

        /**
         * 会议 id
         */
        @SerializedName("meeting_id")
        public String meetingId;
        /**
         * 操作类型。 必传appinvitemeeting
         */
        @SerializedName("meeting_operate_type")
        public String operateType;
        /**
         * 被邀请人员列表。 来自 getmeetingorgstructure 接口返回
         */
        @SerializedName("join_user")
        public List<JoinUserDto> users;
    }

    /**
     * A per-device notification entry. state is a boxed Integer, so a missing state reads as null
     * rather than 0; compare it with equals, or unbox it only after a null check. The values
     * listed in the doc are 1000, 1001 and 1002.
     */
    public static class NotifyEntityDto {
        /**
         * 设备 id
         * device_id
         */
        @SerializedName("device_id")
        public String id;
        /**
         * 设备名称/会议名称
         * device_name
         */
        @SerializedName("device_name")
        public String name;
        /**
         * 状态
         * <pre>例如：1001
         * 1000 MeetingNotify_Status_ReinviteFailed
         * 1001 MeetingNotify_Status_ReinviteSuccess
         * 1002 MeetingNotify_Status_ReinviteTimeout</pre>
         * state
         */
        @SerializedName("state")
        public Integer state;
        /**
         * 时间
         * time
         */
        @SerializedName("time")
        public String time;

    }

    /**
     * Flat search result: user_list is a plain list of Invitee. GetInviteesTreeResult reads the
     * same key as a tree. If a tree response is parsed with this class, each Invitee gets only
     * enterprise_id and enterprise_name, and its other fields stay null, because Gson ignores keys
     * it cannot match.
     */
    public static class GetInviteesListResult {
        /**
         * 搜索结果
         */
        @SerializedName("user_list")
        public List<Invitee> list;

    }

    /**
     * Tree form of the invitee list. Each user_list entry is an enterprise with departments, and
     * each department's device_list holds Invitee leaves. meeting_device_host is a single Invitee
     * outside the tree.
     */
    public static class GetInviteesTreeResult {
        /**
         * 邀请人员组织树
         */
        @SerializedName("user_list")
        public List<InviteeTreeList<Invitee>> list;
        /**
         * 当前登录用户的第一个终端
         * id:设备Id
         * name:设备名称
         * type:设备类型（手机-往终端发送邀请时），
         */
        @SerializedName("meeting_device_host")
        public Invitee host;

    }

    /**
     * Counts only, plus the host device. user_total is the number invited and enter_user_total the
     * number who joined, for example 12 and 5. Both are ints, so absent counts read as 0.
     */
    public static class GetInviteesResult {

        /**
         * 邀请人数
         * user_total
         */
        @SerializedName("user_total")
        public int total;
        /**
         * 与会人数
         * enter_user_total
         */
        @SerializedName("enter_user_total")
        public int participantTotal;

        /**
         * 当前登录用户的第一个终端
         * id:设备Id
         * name:设备名称
         * enterprise_name:所属企业名称
         * type:设备类型（手机-往终端发送邀请时），
         * media_type:终端列表的观看方式类型
         */
        @SerializedName("meeting_device_host")
        public Invitee host;

    }

    /**
     * Top level of the tree: one enterprise with its department_list. T is fixed by the declaring
     * field, for example Invitee in GetInviteesTreeResult and MultiScreenDeviceDto in
     * TreeMultiScreenDeviceDto.
     */
    public static class InviteeTreeList<T> {
        /**
         * 部门列表
         */
        @SerializedName("department_list")
        public List<InviteeDepartmentTreeList<T>> depList;
        /**
         * 企业id
         * enterprise_id
         */
        @SerializedName("enterprise_id")
        public String enterpriseId;
        /**
         * 企业名称
         * enterprise_name
         */
        @SerializedName("enterprise_name")
        public String enterpriseName;

    }

    /**
     * Second level: one department whose device_list holds leaves of type T. There is no deeper
     * level, so departments sit flat under their enterprise.
     */
    public static class InviteeDepartmentTreeList<T> {
        /**
         * 部门id
         * department_id
         */
        @SerializedName("department_id")
        public String depId;
        /**
         * 部门名称
         * department_name
         */
        @SerializedName("department_name")
        public String depName;
        /**
         * 部门人员列表
         */
        @SerializedName("device_list")
        public List<T> userList;

    }

    /**
     * 邀请结果的 成员
     */
    public static class Invitee {
        /**
         * 终端id
         * device_id
         */
        @SerializedName("device_id")
        public String id;
        /**
         * 设备名称
         * device_name
         */
        @SerializedName("device_name")
        public String name;
        /**
         * 是否点名(除会议主持人)
         * <pre>-1 不可被点名
         * 0 未点名
         * 1 已点名可以继续点名，已点名变成未点名后续可以继续点名</pre>
         * if_rollcall
         */
        @SerializedName("if_rollcall")
        public boolean rollCalled;
        /**
         * 所属企业id
         * enterprise_id
         */
        @SerializedName("enterprise_id")
        public String enterpriseId;

        /**
         * 所属企业名称
         * enterprise_name
         */
        @SerializedName("enterprise_name")
        public String enterpriseName;
        /**
         * 默认部门id
         * department_id
         */
        @SerializedName("department_id")
        public String depId;
        /**
         * 设备所属部门。
         * <pre>说明：后台非必传设备的 depart_id 属性。 若后台未传设备的depart_id 属性，则前台该设备不展示部门属性。
         * 仅为一级部门用来展示用，无父子关系
         * 只显示一个部门，终端为多部门随机显示一个
         * </pre>
         * device_depart_name
         */
        @SerializedName("device_depart_name")
        public String depName;
        /**
         * 设备类型
         * <pre>
         * 集团新增扩展（防止企业AI审批化的时候分不清AI是企业还是VIP）
         *  0-普通设备-属于企业  1-普通设备-属于VIP   2-AI企业AI    3-AI企业VIP    4-AI企业分享VIP
         *  5-云会-属于VIP   6-云会-属于企业
         * 0-普通设备 1-云朵-属于VIP,
         *   2-云朵-属于企业, 3-云朵-AI设备-属于VIP, 4-云朵-AI设备-属于拥有此VIP且使用分享
         *   5-云朵-AI设备-属于拥有此VIP且使用分享
         * </pre>
         * <pre>
         * 0-视频终端  //手机端也是0，与PC端区分2开头，易信1开头，手机用0以兼容PC端老版本
         * 1-易信
         * 3-PC端视频
         * 4-开放设备
         * 5-银视通,  6-多流摄像头,  7-音响盒,  8-通话录音盒,  9-有线会议终端
         * 11-tab端
         * 2-易信PC
         * 20-手机端
         * 201-SIP手机
         * 21-Pad端
         * </pre>
         * device_type
         */
        @SerializedName("device_type")
        public String type;
        /**
         * sip
         * sip_no
         */
        @SerializedName("sip_no")
        public String sipNo;
        /**
         * 是否在线
         * <pre>0-未入会   1-已入会（在线）
         * 默认进入预约会议都是未入会(目前改成具体值需要重构AI会议)</pre>
         * status
         */
        @SerializedName("status")
        public String status;
        /**
         * 所属企业的用户id
         * enterprise_userid
         */
        @SerializedName("enterprise_userid")
        public String uid;
        /**
         * 是否参会，前台决定在线、候会、缺席
         * <pre>1-已参会
         * 0-未审核
         * -1-审核不通过
         * </pre>
         * if_attend
         */
        @SerializedName("if_attend")
        public boolean attend;
        /**
         * 音频链路默认选路
         * <pre>0代表备份路（暗灰），</pre>
         * if_radio_source
         */
        @SerializedName("if_radio_source")
        public String radioSource;

        /**
         * 是否发言(除会议主持人)
         * <pre>0 禁言</pre>
         * if_voice
         */
        @SerializedName("if_voice")
        public boolean voice;

        /**
         * 用户自定义排序
         * 1 置顶
         * user_defined_order
         */
        @SerializedName("user_defined_order")
        public String userDefinedOrder;

        /**
         * 会议最终媒体类型 1表示听，2表示看
         * media_type
         */
        @SerializedName("media_type")
        public String mediaType;

        /**
         * 会议呼叫增加VOLTE标识
         * <pre>0-无需单独为设备的会议play VOLTE铃音，其它值单独为设备的会议play VOLTE铃音；这种情况终端areacode需要填8元组的值</pre>
         * is_volte_invite
         */
        @SerializedName("is_volte_invite")
        public String volte;

        /**
         * 邀请失败次数
         * invitation_failed_times
         */
        @SerializedName("invitation_failed_times")
        public String invitationFailedTimes;

        /**
         * 是否是VIP终端
         * is_vip
         */
        @SerializedName("is_vip")
        public String vip;
        /**
         * 审核级别
         * 1:需要审核,2：免审直接参会 需要在主持人终端多出审核结果,3:入会需要设置密码
         * device_authority
         */
        @SerializedName("device_authority")
        public String authority;

        /**
         * 会议是否可见(前台实际使用下面参数就够了)
         * <pre>0：企业公开
         * 1-内部公开
         * 2-仅主持人可见
         * 3-指定与会设备可见
         * 4-完全隐藏</pre>
         * confidentiality_function
         */
        @SerializedName("confidentiality_function")
        public String confidentiality;
        /**
         * 与会与会结果主键
         * serialno
         */
        @SerializedName("serialno")
        public String serial;
        /**
         * 是否被邀请终端
         * meeting_callid
         */
        @SerializedName("meeting_callid")
        public boolean callId;
    }

    /**
     * Looks a meeting up by conf_id. meeting_operate_type is an int here, so the value 1 from the
     * doc is written as a bare number, not a quoted string.
     */
    public static class GetMeetingIdDto {
        /**
         * 会议id
         * conf_id
         */
        @SerializedName("conf_id")
        public String confId;
        /**
         * 操作方式 1查询会议类型
         */
        @SerializedName("meeting_operate_type")
        public int type;

    }

    /**
     * Query for devices with permission on a meeting. id is an int, so it holds values only up to
     * 2147483647, and a larger JSON number fails to read. view is always written, as 0 when unset,
     * even though the doc says callers need not pass it.
     */
    public static class getMeetingInviteesDto {
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public int id;
        /**
         * appgetparticipantusers (代表查询拥有会议权限的设备)
         */
        @SerializedName("meeting_operate_type")
        public String operateType;
        /**
         * 搜索项;
         */
        @SerializedName("search_key")
        public String searchKey;
        /**
         * 0-默认增量展示;1-全量展示;前台不用传
         */
        @SerializedName("view")
        public int view;
    }

    /**
     * Cancels or ends meetings. ids is one String, which per the doc may list several ids
     * separated by commas, for example "42" for one meeting or "42,43" for two. The operation
     * value chooses between cancel by operator, cancel by terminal and forced stop.
     */
    public static class DelMeetingDto {
        /**
         * 会议id，多个用都好隔开，前台只做单个操作
         */
        @SerializedName("ids")
        public String ids;
        /**
         * 取消(撤销)为appcancelopmeeting (代表运营人员撤销会议)
         * 取消(终端申请)为appcancelmeeting (代表终端申请取消会议)
         * 结束：appstopmeeting (代表强制结束会议)
         */
        @SerializedName("meeting_operatoe_type")
        public String operateType;

    }

    /**
     * 会议列表分页结果
     */
    public static class GetMeetingListResult {
        /**
         * 当前页
         */
        @SerializedName("page")
        public int page;
        /**
         * 每页大小
         */
        @SerializedName("page_size")
        public int pageSize;
        /**
         * 页数
         */
        @SerializedName("page_count")
        public int pageCount;
        /**
         * 总数
         */
        @SerializedName("total")
        public int total;
        /**
         * 会议列表
         */
        @SerializedName("list")
        public List<MeetingSimpleDto> list;
    }

    /**
     * Full meeting detail. The id comes in two forms: meeting_id as a long and meeting_id_return
     * as a String meeting number. status is a String that can hold either a word or a number, so
     * compare it as text, for example "259" rather than 259. memberList holds JoinMemberDto
     * entries, and the doc names the first one as the host.
     */
    public static class GetMeetingInfoResult {
        /**
         * 是否在直播列表中
         * meeting_iflive
         */
        @SerializedName("meeting_iflive")
        public boolean live;
        /**
         * live_id
         */
        @SerializedName("live_id")
        public String liveId;
        /**
         * websocket_url
         */
        @SerializedName("websocket_url")
        public String wsUrl;
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long id;

        /**
         * 会议号
         * meeting_id_return
         */
        @SerializedName("meeting_id_return")
        public String meetingNo;

        /**
         * 会议密码。
         * <pre>null 代表没有设置会议密码</pre>
         * meeting_password
         */
        @SerializedName("meeting_password")
        public String password;

        /**
         * 会议模式 00 圆桌会话模式 01 会议模式 02 会场提案批准 03 选举表决模式 10 讲座模式
         * meeting_mode
         */
        @SerializedName("meeting_mode")
        public String mode;
        /**
         * 会议主题
         * meeting_theme
         */
        @SerializedName("meeting_theme")
        public String theme;
        /**
         * 会议内容
         * meeting_content
         */
        @SerializedName("meeting_content")
        public String content;

        /**
         * 会议长度
         * <pre>单位：分钟</pre>
         * meeting_length
         */
        @SerializedName("meeting_length")
        public int duration;
        /**
         * 会议开始时间。
         * <pre>格式：yyyy-MM-dd HH : mm : ss（UTC时间格式，需要转换成本地时间）</pre>
         * meeting_starttime
         */
        @SerializedName("meeting_starttime")
        public String startTime;
        /**
         * 会议状态 预约 preapp 召开 259 结束 260
         * meeting_status
         */
        @SerializedName("meeting_status")
        public String status;
        /**
         * 会议类型
         * meeting_type
         */
        @SerializedName("meeting_type")
        public String type;
        /**
         * 创建人id
         * <pre>用于权限: 个人会议非主持人/运营人 取消会议为必传</pre>
         * operator_id
         */
        @SerializedName("operator_id")
        public String operatorId;

        /**
         * 主持人id
         * meeting_host_id
         */
        @SerializedName("meeting_host_id")
        public String hostId;
        /**
         * 有谁参加这个会议
         * <pre>设备第一个元素为主持人，默认包含申请预约的终端设备。</pre>
         * meeting_memberlist
         */
        @SerializedName("meeting_memberlist")
        public List<JoinMemberDto> memberList;

        /**
         * 会议录制地址：需要将预约会议选择甩动 VOD 流地址填写的
         * <pre>例：http://xx.xx.xx/live/xxxx_2018-12-12 05:45:46.mp4</pre>
         * meeting_record_url
         */
        @SerializedName("meeting_record_url")
        public String recordUrl;
        /**
         * 会议是否录制中
         * <pre>false-未录制；true-录制中</pre>
         * meeting_ifrecord
         */
        @SerializedName("meeting_ifrecord")
        public boolean record;

        /**
         * 会议是否静音。
         * false：未静音；true：已静音
         * meeting_ifmute
         */
        @SerializedName("meeting_ifmute")
        public boolean mute;

        /**
         * 会议是否锁定。
         * false：未锁定；true：已锁定
         * meeting_iflock
         */
        @SerializedName("meeting_iflock")
        public boolean lock;

        /**
         * 会议窗口设置信息：{'screentype':'0'} 0:会议画面 1:讨论画面
         */
        @SerializedName("meeting_screensetting")
        public String screenSetting;
        //	<meeting.screeTmode>
        // 0：自由拖拽模式(设有数量)(之前的多画面)
        // 1：单画面
        // 默认:多画面(设置数量)(之前的单画面
        @SerializedName("meeting_screensettingrestore")
        public String screenSettingRestore;
        /**
         * The line comment above, tagged meeting.screeTmode, lists the values for this key: 0 is
         * free drag, 1 is single picture, and anything else is multi-picture.
         */
        @SerializedName("meeting_screentmode")
        public String screenMode;
        /**
         * Voice mode as raw text from meeting_voicemode. This class defines no values for it, so
         * it is passed through without interpretation.
         */
        @SerializedName("meeting_voicemode")
        public String voiceMode;
        /**
         * The key is camelCase, meeting_countDown. Gson matches keys case-sensitively, so a
         * payload that spells it meeting_countdown leaves this field null.
         */
        @SerializedName("meeting_countDown")
        public String countDown;
        /**
         * The key starts with a capital P and is read as a String. A JSON object or array under
         * this key makes Gson fail, so any structure inside must arrive as text.
         */
        @SerializedName("Participants")
        public String participants;
        /**
         * End time kept as text, stored as received and not computed from startTime and duration.
         */
        @SerializedName("meeting_endtime")
        public String endTime;

        /**
         * OpenHostVideo is capitalised in the JSON. The same key and type also appear in
         * MeetingSimpleDto and OnlySoftMeetingExtend.
         */
        @SerializedName("OpenHostVideo")
        public boolean openHostVideo;

        /**
         * Lower camelCase ownerId. MeetingSimpleDto reads it as OwnerId, and because Gson keys are
         * case-sensitive, each class picks up only its own spelling.
         */
        @SerializedName("ownerId")
        public String ownerId;


    }

    /**
     * 会议列表中的单个会议
     */
    public static class MeetingSimpleDto {
        /**
         * 是否已收藏
         * meeting_ifcollected
         */
        @SerializedName("meeting_ifcollected")
        public boolean collected;
        /**
         * 会议内容
         * meeting_content
         */
        @SerializedName("meeting_content")
        public String content;
        /**
         * 会议创建时间
         * meeting_createtime
         */
        @SerializedName("meeting_createtime")
        public String createTime;
        /**
         * 会议长度
         * meeting_length
         */
        @SerializedName("meeting_length")
        public int duration;
        /**
         * 会议结束时间
         * meeting_endtime
         */
        @SerializedName("meeting_endtime")
        public String endTime;
        /**
         * 主持人id
         * meeting_host_id
         */
        @SerializedName("meeting_host_id")
        public String host;
        /**
         * 主持人所属企业用户id
         * host_ec_uid
         */
        @SerializedName("host_ec_uid")
        public String hostUid;
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public long id;
        /**
         * 是否直播
         * meeting_iflive
         */
        @SerializedName("meeting_iflive")
        public boolean live;
        /**
         * 会议模式
         * meeting_mode
         */
        @SerializedName("meeting_mode")
        public String mode;
        /**
         * Capitalised key, as in GetMeetingInfoResult; it reads false when absent.
         */
        @SerializedName("OpenHostVideo")
        public boolean openHostVideo;
        /**
         * 创建人id
         * operator_id
         */
        @SerializedName("operator_id")
        public String operator;
        /**
         * 创建人所属企业用户id
         * operator_ec_uid
         */
        @SerializedName("operator_ec_uid")
        public String operatorUid;
        /**
         * Reads OwnerId with a capital O; GetMeetingInfoResult.ownerId uses the lower-case
         * spelling.
         */
        @SerializedName("OwnerId")
        public String ownerId;
        /**
         * 当前用户是否主持人
         * meeting_ifhost
         */
        @SerializedName("meeting_ifhost")
        public boolean selfHost;
        /**
         * 当前用户是否创建人
         * meeting_ifoperator
         */
        @SerializedName("meeting_ifoperator")
        public boolean selfOwner;
        /**
         * 会议开始时间
         * meeting_starttime
         */
        @SerializedName("meeting_starttime")
        public String startTime;
        /**
         * 会议状态
         * meeting_status
         */
        @SerializedName("meeting_status")
        public String status;
        /**
         * 会议主题
         * meeting_theme
         */
        @SerializedName("meeting_theme")
        public String theme;
        /**
         * 会议类型
         * meeting_type
         */
        @SerializedName("meeting_type")
        public String type;
    }

    /**
     * Paging and filter query. With default Gson settings, page and page_size are always written
     * (0 when unset), while null date, filter and theme Strings are left out of the JSON.
     * GetMeetingListResult answers with the same page and page_size keys.
     */
    public static class GetMeetingListDto {
        /**
         * 结束日期
         * end_date
         */
        @SerializedName("end_date")
        public String endDate;
        /**
         * 会议过滤条件
         * meeting_filter
         */
        @SerializedName("meeting_filter")
        public String filter;
        /**
         * 操作类型
         * meeting_operate_type
         */
        @SerializedName("meeting_operate_type")
        public String operateType;
        /**
         * 当前页
         */
        @SerializedName("page")
        public int page;
        /**
         * 每页大小
         */
        @SerializedName("page_size")
        public int pageSize;
        /**
         * 开始日期
         * start_date
         */
        @SerializedName("start_date")
        public String startDate;
        /**
         * 会议主题
         * meeting_theme
         */
        @SerializedName("meeting_theme")
        public String theme;
    }

    /**
     * The types are the reverse of most classes here: the id is a String and operateType is a
     * long, so the operation is written as a bare number such as 1, not as text.
     */
    public static class MeetingIdentify {
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public String id;
        /**
         * 操作类型
         * meeting_operate_type
         */
        @SerializedName("meeting_operate_type")
        public long operateType;
    }

    /**
     * Adds an extend_data object to every CreateMeetingDto field. Gson writes inherited fields
     * too, so the JSON holds the base keys plus "extend_data": {"OpenHostVideo": ...}. Gson
     * rejects a class hierarchy in which two fields share a JSON name, so the base class must not
     * gain an extend_data field.
     */
    public static class CreateOnlySoftMeetingDto extends CreateMeetingDto {
        @SerializedName("extend_data")
        public OnlySoftMeetingExtend extend;
    }

    /**
     * Single-flag payload. A default instance writes OpenHostVideo as false rather than leaving it
     * out.
     */
    public static class OnlySoftMeetingExtend {
        @SerializedName("OpenHostVideo")
        public boolean openHostVideo;
    }

    /**
     * Same pattern as CreateOnlySoftMeetingDto, with a different payload type under extend_data.
     * The two subclasses are siblings, so their extend fields do not clash.
     */
    public static class CreatePublicMeetingDto extends CreateMeetingDto {
        @SerializedName("extend_data")
        public PublicMeetingExtend extend;
    }

    /**
     * Live settings nested under extend_data. accessKey and type are left out of the JSON when
     * null, while live, a primitive, is always written.
     */
    public static class PublicMeetingExtend {
        /**
         * 直播 accesskey
         * live_accesskey
         */
        @SerializedName("live_accesskey")
        public String accessKey;
        /**
         * 是否直播
         * meeting_iflive
         */
        @SerializedName("meeting_iflive")
        public boolean live;
        /**
         * 直播类型
         * live_type
         */
        @SerializedName("live_type")
        public String type;
    }

    /**
     * Base class whose shared meeting fields the two subclasses above extend with extend_data. id
     * is a String here, while type and operateType are ints. attendee is a list of JoinUserDto,
     * each a mobile number with a VoLTE flag.
     */
    public static class CreateMeetingDto {
        /**
         * 与会人员列表
         * meeting_attendee
         */
        @SerializedName("meeting_attendee")
        public List<JoinUserDto> attendee;
        /**
         * 会议内容
         * meeting_content
         */
        @SerializedName("meeting_content")
        public String content;
        /**
         * 会议长度
         * meeting_length
         */
        @SerializedName("meeting_length")
        public int duration;
        /**
         * 会议id
         * meeting_id
         */
        @SerializedName("meeting_id")
        public String id;
        /**
         * 是否邀请主持人
         * if_invite_host
         */
        @SerializedName("if_invite_host")
        public boolean inviteHost;
        /**
         * 会议模式
         * meeting_mode
         */
        @SerializedName("meeting_mode")
        public String mode;
        /**
         * 是否静音
         * meeting_ifmute
         */
        @SerializedName("meeting_ifmute")
        public boolean mute;
        /**
         * 操作类型
         * meeting_operate_type
         */
        @SerializedName("meeting_operate_type")
        public int operateType;
        /**
         * 会议开始时间
         * meeting_starttime
         */
        @SerializedName("meeting_starttime")
        public String startTime;
        /**
         * 会议主题
         * meeting_theme
         */
        @SerializedName("meeting_theme")
        public String theme;
        /**
         * 会议类型
         * meeting_type
         */
        @SerializedName("meeting_type")
        public int type;
    }

    /**
     * 会议中的成员
     */
    public static class JoinMemberDto {
        /**
         * Fields are ordered by key name rather than by meaning. Absent boolean keys such as
         * device_assist_status read as false.
         */
        @SerializedName("device_assist_status")
        public boolean assist;
        /**
         * Invitee reads the same if_attend key, also as a boolean.
         */
        @SerializedName("if_attend")
        public boolean attended;
        @SerializedName("device_authority")
        public String authority;
        /**
         * Read as a boolean here, while Invitee keeps confidentiality_function as a String. Gson
         * reads a quoted value with Boolean.parseBoolean, so a string like "3" becomes false.
         */
        @SerializedName("confidentiality_function")
        public boolean confidentiality;
        @SerializedName("department_id")
        public String depId;
        @SerializedName("device_depart_name")
        public String depName;
        @SerializedName("device_id")
        public String deviceId;
        @SerializedName("enterprise_id")
        public String enterpriseId;
        @SerializedName("enterprise_name")
        public String enterpriseName;
        /**
         * A count held as a long. Gson also accepts a quoted number here, so "2" reads as 2.
         */
        @SerializedName("invitation_failed_times")
        public long invitationFailedTimes;
        @SerializedName("media_type")
        public String mediaType;
        @SerializedName("meeting_call_id")
        public String meetingCallId;
        @SerializedName("device_name")
        public String name;
        @SerializedName("if_radio_source")
        public boolean radioSource;
        @SerializedName("if_rollcall")
        public boolean rollCall;
        /**
         * serialno is a String in this class, while several classes above send it as a long.
         */
        @SerializedName("serialno")
        public String serialNo;
        @SerializedName("sip_no")
        public String sipNo;
        @SerializedName("status")
        public String status;
        @SerializedName("device_type")
        public String type;
        @SerializedName("user_defined_order")
        public String userDefinedOrder;
        @SerializedName("enterprise_userid")
        public String userId;
        @SerializedName("is_vip")
        public boolean vip;
        @SerializedName("if_voice")
        public boolean voice;
        /**
         * The key is if_volte_invite. Invitee reads a differently spelled is_volte_invite as a
         * String, so each class is filled only from its own key.
         */
        @SerializedName("if_volte_invite")
        public boolean volte;
    }

    /**
     * 被邀请人员
     */
    public static class JoinUserDto {
        /**
         * 手机号
         * mobile
         */
        @SerializedName("mobile")
        public String mobile;
        /**
         * 是否volte
         * is_volte
         */
        @SerializedName("is_volte")
        public boolean volte;
    }

}
