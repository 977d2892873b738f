/*
 * Holds user account data as plain public fields with no @SerializedName. Under Gson's default
 * naming, each JSON key must equal the Java field name exactly, for example if_first_login or
 * accessToken. AuthenticateResult nests Authorities, and UserExtendInfo refers to EnterPriseCMCC
 * and BussinessCMCC types. The classes do not call one another or share state.
 */
package com.fenranor.api.dto;

import java.util.List;

/**
 * Boxed Boolean and Integer fields in AuthenticateResult stay null when their key is absent, which
 * keeps "not sent" apart from false or 0. discussionFlag depends on this, since its doc reads null
 * as an older server. Unboxing such a field without a null check throws NullPointerException.
 */
public class UserCMCC {


    /**
     * 登录结果
     */
    public static class AuthenticateResult {
        /**
         * 机构id
         */
        public String enterpriseId;
        /**
         * access_token
         */
        public String accessToken;
        /**
         * 企业英文名称
         */
        public String userName;
        /**
         * 过期时间
         */
        public String expiresTime;
        /**
         * 动态更新的用户ID，若是AI, 则代表AI所映射的VIP ID
         */
        public String userId;
        /**
         * 是否是首次登录，是的话，需要跳到审批界面
         */
        public Boolean if_first_login;
        /**
         * 权限， 需要拉流处理
         */
        public List<Integer> businessType;

        /**
         * 如果是true 代表是新的审批模式系统，否则是旧的
         */
        public Boolean confidentialityFunction;
        /**
         * 创建或启用会议时是否分组讨论。true代表可选，false代表不可选，默认可选。 null-代表低于1.9的版本
         */
        public Boolean discussionFlag;

        /**
         * 开通状态，0-试用开通  1-正式开通
         */
        public Integer openStatus;
        /**
         * 刷新候补的令牌
         */
        public String refreshToken;
        /**
         * 权限角色，暂时入会状态
         */
        public List<String> roles;
        /**
         * 企业类型：0-会云  1-云朵
         */
        public Integer sourceType;
        /**
         * 口述即时应用标识，1-有     0-没有
         */
        public Integer voiceAIFlag;
        /**
         * 是否初始密码，true 是 false 不是
         */
        public Boolean weakPwd;

        /**
         * 终端系统权限控制
         */
        public Authorities authorities;
    }

    /**
     * All three flags are boxed, so a missing flag is null. Handle null before using one in an if,
     * which would unbox it.
     */
    public static class Authorities {
        //允许终端拨号
        public Boolean canAccessPortal;
        //允许终端进入会财知库
        public Boolean canAccessLiveBrod;
        //允许终端进入知识库
        public Boolean canAccessKnowLedge;
    }

    /**
     * 用户信息
     */
    public static class UserInfo {

        /**
         * 用户id
         */
        public String id;
        /**
         * 用户名字
         */
        public String name;
        /**
         * 会议权限
         */
        public String meetingLevel;

        /**
         * 性别--1表示男性 ,2表示女性 ,3表示未知
         */
        public int sex;
        /**
         * 短号
         */
        public String shortNumber;
        /**
         * 签名
         */
        public String spare;
        /**
         * 手机号码
         */
        public String mobile;
        /**
         * 第二个手机号码
         */
        public String secondMobile;
        /**
         * 职务
         */
        public String jobName;
        /**
         * 创建时间
         */
        public String createTime;
        /**
         * vip用户的vip等级。3表示黄金vip用户,2表示银牌vip,1表示铜牌vip
         */
        public int vipLevel;

        /**
         * 工号或教工/学号/员工号，最长32字符
         */
        public String staffNo;

        /**
         *更新时间
         */
        public String updateTime;

        /**
         * 当前用户所有的会议权限
         */
        public List<BussinessCMCC.BussinessType> businessTypes;

        /**
         * 是否是VIP用户---true是  false 不是
         */
        public boolean vip;
        /**
         * 部门名称
         */
        public String departmentName;
        /**
         * 会议权限名字
         */
        public String dutyLevel;
        /**
         * 部门名称全名
         */
        public String[] fullDepartments;
        /**
         * 是否显示屏外标签。1：显示；0：不显示
         */
        public int discussionFlag;

        /**
         * 业务
         */
        public String business;

        /**
         * editUser、sourceType == 0 时，对应的域密码以明文的形式保存， sourceType ==1时，对应的域密码是加密的
         */
        public int sourceType;

        /**
         * 是否提供试用开通。1代表提供，0代表不提供
         */
        public int trialFlag;

        /**
         * 短号
         */
        public String shortName;

        /**
         * email
         */
        public String email;

        /**
         * telephone
         */
        public String telephone;

        /**
         * 第二个telephone
         */
        public String secondTelephone;

        /**
         * 第三个手机号
         */
        public String thirdMobile;
        /**
         * 状态
         */
        public int status;
    }

    /**
     * UserInfo stores a VIP level as an int vipLevel, while this class holds it as dutyCode with
     * dutyName as the label. Primitive ints read 0 when their key is absent.
     */
    public static class UserExtendInfo {
        /**
         * vip 等级
         */
        public int dutyCode;
        /**
         * vip 等级名字
         */
        public String dutyName;

        /**
         * 所属权限
         */
        public List<Integer> authority;
        /**
         * Two permission views sit side by side: authority as raw ints and authorities as
         * BussinessCMCC.Authority objects. Gson fills each only from its own key.
         */
        public List<BussinessCMCC.Authority> authorities;
        /**
         * 是不是部门管理员
         */
        public List<String> roles;
        /**
         * departments is a list, while department below holds the one its doc calls current. Both
         * use EnterPriseCMCC.DepartmentInfo.
         */
        public List<EnterPriseCMCC.DepartmentInfo> departments;
        /**
         * A single BussinessCMCC.Type object, not a list, so a JSON array here fails to parse.
         */
        public BussinessCMCC.Type types;
        /**
         * 当前部门信息
         */
        public EnterPriseCMCC.DepartmentInfo department;
        /**
         * 当前机构信息
         */
        public EnterPriseCMCC.EnterpriseInfo enterprise;
        /**
         * 权限等级
         */
        public String meetingLevel;
        /**
         * 权限等级
         */
        public String dutyLevel;
        /**
         * 参见mod.Replication.ReplicationVip
         * //设备为VIP类型 0
         * const ReplicationVip = 0
         * //分享VIP 1
         * const ReplicationSharedVip = 1
         * //企业 2
         * const ReplicationEnterprise = 2
         * //APP 3
         * const ReplicationApp = 3
         */
        public int replication;


    }

}
