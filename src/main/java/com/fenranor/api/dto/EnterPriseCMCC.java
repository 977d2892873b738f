/*
 * Data classes that describe enterprises and their departments, all public fields with no logic.
 * EnterpriseInfo links to BussinessCMCC.Type through businessTypes, and DepartmentInfo nests a
 * DepartmentExtensionInfo in extendData. DepartmentsCollection gives the paged form of
 * DepartmentInfo; as a concrete subclass it fixes the element type, so Gson can read a page from
 * the class alone without a TypeToken. Times come in two forms: createTime is a long while
 * updateTime is a String, so they cannot be compared without conversion. Flags also differ: valid
 * and isLiveBrod are 0/1 ints while hasChild and isChinaMobile are booleans.
 */
package com.fenranor.api.dto;

import java.util.List;

/**
 * Acts as a namespace. Its nested classes are static, so each can be created and filled without an
 * outer instance, which Gson needs when it builds them from JSON.
 */
public class EnterPriseCMCC {
    /**
     * 企业组织信息表
     */
    public static class EnterpriseGroupInfo {
        /**
         * 组织id
         */
        public String id;
        /**
         * 组织名称
         */
        public String name;
        /**
         * 区域
         */
        public String areaBelong;
    }

    /**
     * 企业信息表
     */
    public static class EnterpriseInfo {
        /**
         * 组织id
         */
        public String orgId;
        /**
         * 组织父id
         */
        public String parentOrgId;
        /**
         * 组织编码
         */
        public String code;
        /**
         * 组织名称
         */
        public String name;
        /**
         * 组织展示名称
         */
        public String displayName;
        /**
         * 组织简称
         */
        public String shortName;
        /**
         * 联系人姓名
         */
        public String contactName;
        /**
         * 联系人电话
         */
        public String contactTel;
        /**
         * 联系人地址
         */
        public String contactAddress;
        /**
         * 邮政编码
         */
        public String postCode;
        /**
         * 省id
         */
        public String provinceId;
        /**
         * 是否有效 0-无效 1-有效
         */
        public int valid;
        /**
         * 权限操作 0-企业 1-空间
         */
        public int authorityOperation;
        /**
         * 备用字段
         */
        public String spare;
        /**
         * 直播数量
         */
        public int liveBrodCount;
        /**
         * 是否是直播 0- 否 1-是
         */
        public int isLiveBrod;
        /**
         * 创建时间
         */
        public long createTime;
        /**
         * 更新时间
         */
        public String updateTime;
        /**
         * 业务类型
         */
        public List<BussinessCMCC.Type> businessTypes;
    }

    /**
     * 是否中移动企业信息
     */
    public static class EnterpriseBriefInfo {
        /**
         * 组织id
         */
        public String orgId;
        /**
         * 是否是中移动用户 true-是中移动
         */
        public boolean isChinaMobile;
    }

    /**
     * 部门信息表
     */
    public static class DepartmentInfo {
        /**
         * 部门id
         */
        public String id;
        /**
         * 组织id
         */
        public String enterpriseId;
        /**
         * 公司的唯一性标志
         */
        public String pid;
        /**
         * 部门全路径
         */
        public String departPath;
        /**
         * 部门名字
         */
        public String name;
        /**
         * 部门简写
         */
        public String shortName;
        /**
         * 取左值和算法使用
         */
        public int lft;
        /**
         * 取右值和算法使用
         */
        public int rgt;
        /**
         * 排序，升序
         */
        public int level;
        /**
         * 部门类型 1 部门 2 企业 3 项目
         */
        public int type;
        /**
         * 0 可以用 1 停用 2删除
         */
        public int status;
        /**
         * 类型
         */
        public int category;
        /**
         * 创建时间
         */
        public long createTime;
        /**
         * 更新时间
         */
        public String updateTime;
        /**
         * 备注
         */
        public String spare;
        /**
         * 是否有子数据
         */
        public boolean hasChild;
        /**
         * 扩展数据
         */
        public DepartmentExtensionInfo extendData;
    }

    /**
     * Has a single field, so when Gson maps extendData onto this class, any other keys in that
     * JSON object are dropped.
     */
    public static class DepartmentExtensionInfo {
        /**
         * 职称
         */
        public String jobName;
    }

    /**
     * 部门分页集合
     */
    public static class DepartmentsCollection extends UtilCMCC.PagedResult<DepartmentInfo> {
    }
}
