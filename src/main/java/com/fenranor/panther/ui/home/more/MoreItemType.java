package com.fenranor.panther.ui.home.more;

/**
 * @describe 更多选项类型
 */
public enum MoreItemType {
    /**
     * Declaration order fixes ordinal() and values() order; inserting or moving entries changes
     * both.
     */
    SCREENSHARE, //屏幕共享
    WHITEBOARD, //白板共享
    VIEWMODE, // 视图模式
    CALL, // 呼入呼出
    MEMBER, //参会人员
    INVITE, //邀请成员
    CHAT, //聊天
    RECORD, //录像
    MEETING_CONTROL, // 会议控制
    ADD_MEETING_TIME, //延长会议
    KEYBOARD, //软件键盘
    QUALITY, //网络质量
    LIVE, //网络直播
    SYSTEM_SETTING, //系统设置
    MEETING_SETTING, //会议设置
    SYSTEM_UPGRADE, //检测更新
    SERVICE, //系统服务
    DOWNLOAD, //下载中心
    FEEDBACK, //反馈建议
    FILE_MANAGER, //文件管理
    ABOUT, //关于
}
