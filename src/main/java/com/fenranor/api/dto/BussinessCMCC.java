/*
 * Plain data holders with public fields and no logic, grouping business settings and access
 * permissions; Type is the element type of EnterPriseCMCC.EnterpriseInfo.businessTypes.
 */
package com.fenranor.api.dto;

/**
 * Serves only as a namespace for its static nested classes.
 */
public class BussinessCMCC {
    /**
     * authority is an int, so role codes written 00 and 01 are held as 0 and 1. voiceAIFlag is an
     * int while the other flags are booleans.
     */
    public static class BussinessType {
        /**
         * 角色 00-个人主管理，01-子管理员
         */
        public int authority;
        /**
         * 是否是VIP用户
         */
        public boolean vip;
        /**
         * 是否开启语音AI助手
         */
        public int voiceAIFlag;
        /**
         * 是否开启直播
         */
        public boolean liveBrodFlag;

        /**
         * 是否是云端方
         */
        public boolean cloudPartyFlag;
        /**
         * 是否保密
         */
        public boolean confidentialityFunction;
    }

    /**
     * 1 SIP角色权限:1:内部创建会议;2:外部允许加入会议;3:允许开启视频能力;
     */
    public static class Type {
        /**
         * 会议SIP角色
         */
        public String sip;
        /**
         * 不同sip权限介绍 sip角色不能重复，不能修改，可以删除
         */
        public String description;
        /**
         * 对应每个sip角色的权限
         */
        public int authority;
    }

    /**
     * 2 三作权限:1:可以访问飞信开放平台;2:可以访问飞信知识库;
     */
    public static class Authority {
        /**
         * 是否可以访问飞信开放平台,true可以,false不可以
         */
        public boolean canAccessPortal;
        /**
         * 是否可以访问飞信知识库,true可以,false不可以
         */
        public boolean canAccessKnowLedge;
    }
}
