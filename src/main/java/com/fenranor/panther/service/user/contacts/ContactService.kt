/*
 * Loads the enterprise address book through ContactService2 and turns its JSON or paged replies
 * into an OrganizationMember tree held by ContactStore. startServices must run first: it creates
 * the Gson parser, binds credentials, fetches the enterprise record that becomes the tree root
 * (selectedMember), and rebinds credentials whenever the token is extended. loadDepartment then
 * grows the tree on demand, attaching sub-departments or, for leaf departments, their users,
 * collecting every page of a multi-page user list before publishing. searchContacts fills a flat
 * member list instead, several failing replies pass through handleLoginError, and stopServices
 * cancels outstanding user-list subscriptions.
 */
package com.fenranor.panther.service.user.contacts

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.maxhub.logger.Logger
import com.fenranor.api.dto.EnterPriseCMCC
import com.fenranor.api.dto.UserCMCC
import com.fenranor.api.dto.UtilCMCC
import com.fenranor.panther.R
import com.fenranor.panther.alert.text.AlertText
import com.fenranor.panther.dagger.AppHolder
import com.fenranor.panther.lib.maxme.contact.ContactService2
import com.fenranor.panther.model.contacts.ContactStore
import com.fenranor.panther.model.contacts.OrganizationMember
import com.fenranor.panther.module.meetingstate.ExtendStatus
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.RxService
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.service.factory.call.CallListener
import com.fenranor.panther.service.user.call.CallServiceApi
import com.fenranor.panther.ui.home.call.contact.ContactItem
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.AnalyticsHelper
import com.fenranor.panther.util.ProcessResult
import io.reactivex.Observable
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import java.util.LinkedList
import java.util.concurrent.ScheduledExecutorService

class ContactService constructor(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val context: Context,
    private val userInfo: UserSessionState,
    private val contactEngine: ContactService2,
    val contactModel: ContactStore,
    callService: CallServiceApi,
    private val serverConfig: AlertText,
    private val meetingControlService: CallListener,
    private val loginService: LoginCallback
) : RxService(serviceThread, workerThread), ContactServiceApi {

    /**
     * Created in startServices; the reply callbacks that parse JSON read it, so no load or search
     * may run before startServices, or the lateinit access throws.
     */
    private lateinit var gson: Gson

    /**
     * Holds the single in-flight merge of enterprise user pages; loadEnterpriseUsers disposes it
     * before starting another, so only the newest request can publish.
     */
    private var enterpriseUsersDisposable: Disposable? = null
    /**
     * Same single-slot rule for the department user pages merged by loadMultiDepartmentUsers.
     */
    private var departmentUsersDisposable: Disposable? = null
    /**
     * Collects every first-page department user request; in this class entries are released only
     * by stopServices.
     */
    private val departmentFirstPageDisposables = CompositeDisposable()

    override fun startServices() {
        // Gson must exist before the first request below, because enterprise info parsing depends
        // on it.
        gson = Gson()

        // 进来之前先绑定
        contactEngine.setCredentials(serverConfig.title, userInfo.getAuthInfo().accessToken)
        // 拉取视讯云企业信息
        loadEnterpriseInfo()


        // Only EXTENDED triggers a rebind; any other token state leaves the credentials set at
        // start untouched, so after a refresh the engine uses the new access token.
        subscribe2(userInfo.observeTokenState()) { tokenInfo: ExtendStatus ->
            if (tokenInfo == ExtendStatus.EXTENDED) {
                contactEngine.setCredentials(
                    serverConfig.title,
                    userInfo.getAuthInfo().accessToken
                )
            }
        }
    }

    override fun stopServices(exitCode: Int) {
        // Disposing and nulling both multi-page slots drops pending merges, so their completion
        // actions neither publish users nor invoke callbacks after the service stops.
        enterpriseUsersDisposable?.dispose()
        enterpriseUsersDisposable = null

        departmentUsersDisposable?.dispose()
        departmentUsersDisposable = null

        // clear(), unlike dispose(), disposes the current first-page requests but leaves the
        // container usable, so a later startServices can add to it again.
        departmentFirstPageDisposables.clear()
    }

    // 拉取企业信息
    fun loadEnterpriseInfo() {
        // Fetches the enterprise record and installs it as the tree root; a failing code or empty
        // data is only logged, leaving selectedMember as it was, so later tree updates may have no
        // root to attach to.
        runOnBackground {
            val enterPriseId = userInfo.getAuthInfo().enterpriseId
            Logger.info("getEnterPresInfo enterPriseId: $enterPriseId")
            contactEngine.getEnterprise(enterPriseId) { code, msg, data ->
                Logger.info("getEnterPresInfo code: $code msg: $msg data: $data")
                // Both 0 and 200 count as success; data must also be non-empty before it is
                // parsed.
                if ((code == 0 || code == 200) && data.isNotEmpty()) {
                    // The parsed record is reported to contactModel and also wrapped as the root
                    // node, built from the enterprise name, orgId and contact phone; every
                    // findOrganization search starts from this node.
                    try {
                        // 企业信息
                        val enterpriseInfo =
                            gson.fromJson(data, EnterPriseCMCC.EnterpriseInfo::class.java)
                        // 企业信息
                        contactModel.onEnterpriseInfo(enterpriseInfo)

                        // 保存企业信息
                        // 设置默认选择项，默认选中
                        contactModel.selectedMember =
                            OrganizationMember(
                                true,
                                enterpriseInfo.name,
                                enterpriseInfo.orgId,
                                true,
                                "",
                                enterpriseInfo.contactTel
                            )

                    } catch (e: Exception) {
                        // Malformed JSON is logged and recorded as a custom exception rather than
                        // rethrown, so the engine callback never sees the failure.
                        Logger.warn("parse error for $data")
                        AnalyticsHelper.recordCustomException(e)
                    }
                }
            }
        }
    }

    /**
     * @description 更新组织机构联系人
     * @param departmentId departmentId从请求的接口获取的
     * @param hasSubDepartment hasSubDepartment 是否包含下级部门
     */
    override fun loadDepartment(
        departmentId: String,
        hasSubDepartment: Boolean,
        isRoot: Boolean
    ) {
        // isRoot wins over the other flags; otherwise hasSubDepartment chooses between loading
        // child departments and loading users. For example isRoot=false, hasSubDepartment=false
        // loads the members of departmentId.
        runOnBackground {
            if (isRoot) {
                // 部门顶层，加载下级部门
                loadTopDepartments()
            } else {
                if (hasSubDepartment) {
                    // 部门树中间层，加载下级部门
                    loadSubDepartments(departmentId)
                } else { // 部门树最下层部门，加载部门成员
                    loadDepartmentUsers(departmentId)
                }
            }
        }
    }

    //加载企业部门(顶层)
    fun loadTopDepartments() {
        runOnBackground {
            val enterPriseId = userInfo.getAuthInfo().enterpriseId
            contactEngine.getTopDepartments(enterPriseId) { code, msg, data ->
                Logger.info("getTopDepartments code: $code msg: $msg data: $data")
                // Unlike loadEnterpriseInfo, a failing code or empty data goes to
                // handleLoginError, which acts only on code 10403.
                if ((code == 0 || code == 200) && data.isNotEmpty()) {
                    try {
                        // This reply is an object whose list field holds the departments, unlike
                        // the bare array returned for sub-departments.
                        val departments =
                            gson.fromJson(data, EnterPriseCMCC.DepartmentsCollection::class.java)
                        // Top-level departments are attached to the node whose uuid equals the
                        // enterprise id, and the update is published under that same id.
                        updateOrganizationDepartments(
                            userInfo.getAuthInfo().enterpriseId,
                            departments.list
                        )
                        // 提交更新组织机构
                        contactModel.publishDepartmentUpdated(enterPriseId)
                    } catch (e: Exception) {
                        Logger.warn("parse error for $data")
                        AnalyticsHelper.recordCustomException(e)
                    }
                } else {
                    handleLoginError(code, msg)
                }
            }
        }
    }

    // 加载企业部门
    fun loadSubDepartments(departmentId: String) {
        runOnBackground {
            val enterPriseId = userInfo.getAuthInfo().enterpriseId
            Logger.info("getSubDepartment enterPriseId: $enterPriseId msg: $departmentId data: $departmentId")
            contactEngine.getSubDepartments(enterPriseId, departmentId) { code, msg, data ->
                Logger.info("getSubDepartment departmentId: $departmentId code: $code msg: $msg data: $data")
                if ((code == 0 || code == 200) && data.isNotEmpty()) {
                    try {
                        // Sub-department replies are a plain JSON array, parsed as an Array and
                        // copied to a mutable list for updateOrganizationDepartments.
                        val departments =
                            gson.fromJson(data, Array<EnterPriseCMCC.DepartmentInfo>::class.java)
                        // Children are attached under departmentId itself, so that node must
                        // already be in the tree from an earlier top or sub load, or the list is
                        // dropped.
                        updateOrganizationDepartments(
                            departmentId,
                            departments.toMutableList()
                        )
                        // 提交更新组织机构
                        contactModel.publishDepartmentUpdated(departmentId)
                    } catch (e: Exception) {
                        Logger.warn("parse error for $data")
                        AnalyticsHelper.recordCustomException(e)
                    }
                } else {
                    handleLoginError(code, msg)
                }
            }
        }
    }

    // 加载部门成员
    // 成员只有叶子节点有，做多页的特殊处理
    fun loadDepartmentUsers(departmentId: String) {
        runOnBackground {
            val enterPriseId = userInfo.getAuthInfo().enterpriseId
            // Page 1 is requested first and its page_count decides the path. With page_count 1 or
            // less its list is applied directly; with page_count 4, pages 2, 3 and 4 (count 3) are
            // fetched by loadMultiDepartmentUsers and appended after page 1's users. Failures of
            // this first request are only logged.
            departmentFirstPageDisposables.add(contactEngine.getDepartmentUsers(enterPriseId, departmentId, 1)
                .subscribe(
                    Consumer<UtilCMCC.PagedResult<UserCMCC.UserInfo>> { result ->
                        Logger.info("getDepartmentUsers page: ${result.page}  pageCount: ${result.page_count} pageSize: ${result.page_size} size: ${result.total} ")
                        // 数据小于1页，直接返回
                        if (result.page_count <= 1) {
                            // 更新部门成员
                            updateOrganizationMembers(
                                departmentId,
                                result.list
                            )
                            // 更新组织机构
                            contactModel.publishDepartmentUpdated(departmentId)

                        } else {
                            // 分页多页，追加的部门成员
                            loadMultiDepartmentUsers(
                                enterPriseId,
                                departmentId,
                                2,
                                result.page_count.toInt() - 1,
                                result.list
                            ) { isSuccess, users ->
                                Logger.info("getMultiDepartmentUsers isSuccess: $isSuccess users size: ${users.size}")
                                // A failed merge delivers false with an empty list; the tree is
                                // then left unchanged and nothing is published.
                                if (isSuccess) {
                                    // 根据组织机构编号，更新部门成员
                                    updateOrganizationMembers(departmentId, users)
                                    // 提交更新组织机构
                                    contactModel.publishDepartmentUpdated(departmentId)
                                }
                            }
                        }
                    },
                    Consumer<Throwable> { error ->
                        Logger.error("requestContacts error ${error.message}")
                    }))
        }
    }

    override fun searchContacts(key: String) {
        Logger.info("searchEnterpriseUser key: $key")
        runOnService {
            // PROCESSING is published before the request; every reply path below ends in SUCCESS
            // or FAIL.
            contactModel.publishNetworkState(ProcessResult.PROCESSING)
            //调用接口获取请求
            val enterPriseId = userInfo.getAuthInfo().enterpriseId
            // Only page 1 of the search is requested; no further pages are fetched.
            contactEngine.searchEnterpriseUser(enterPriseId, key, 1, false) { code, msg, data ->
                if (code == 0 || code == 200) {
                    try {
                        // A TypeToken is needed because the generic PagedResult type would be
                        // erased if passed as a plain class.
                        val type =
                            object : TypeToken<UtilCMCC.PagedResult<UserCMCC.UserInfo>>() {}.type
                        val searchUsers =
                            gson.fromJson<UtilCMCC.PagedResult<UserCMCC.UserInfo>>(data, type)
                        val searchUserResult = ArrayList<ContactItem>()

                        // Each hit becomes an OrganizationMember with both boolean flags false,
                        // separate from the department tree.
                        searchUsers.list.forEach {
                            searchUserResult.add(
                                OrganizationMember(
                                    false,
                                    it.name,
                                    it.id,
                                    false,
                                    phone = it.mobile
                                )
                            )
                        }
                        // The search result replaces contactModel.members wholesale; the tree
                        // under selectedMember is not touched.
                        contactModel.members = searchUserResult
                        contactModel.publishNetworkState(ProcessResult.SUCCESS)
                    } catch (e: Exception) {
                        Logger.warn("parse error for $data")
                        AnalyticsHelper.recordCustomException(e)
                        // A parse failure stores 9999 in selectedIndex, while a server failure
                        // stores the returned code; either way it is set before FAIL is published
                        // so observers of the state can read it.
                        contactModel.selectedIndex = 9999
                        contactModel.publishNetworkState(ProcessResult.FAIL)
                    }
                } else {
                    handleLoginError(code, msg)
                    contactModel.selectedIndex = code
                    contactModel.publishNetworkState(ProcessResult.FAIL)
                }
            }
        }
    }

    // 更新部门信息
    private fun updateOrganizationDepartments(
        departmentId: String,
        departments: MutableList<EnterPriseCMCC.DepartmentInfo>
    ) {
        Logger.info("updateContactsDepartment departmentId: $departmentId departments size : ${departments.size}")
        // Nothing happens until loadEnterpriseInfo has set selectedMember. Departments become
        // nodes built with true and their own hasChild value and are handed to the node matching
        // departmentId; if no node matches, the mapped list is discarded.
        contactModel.selectedMember?.let {rootNode->
            val organizationDepartments = departments.map { department ->
                OrganizationMember(
                    true,
                    department.name,
                    department.id,
                    department.hasChild
                )
            }.toMutableList()
            // 更新根节点指定节点
            val organization = findOrganization(departmentId, rootNode)
            Logger.info("updateContactsDepartment name: ${organization?.title} uid: ${organization?.uuid} organizationDepartments size: ${organizationDepartments.size}")
            organization?.setChildren(organizationDepartments)

            rootNode.printTree()
        }
    }

    // 更新指定部门用户信息
    private fun updateOrganizationMembers(
        departmentId: String,
        departmentUser: List<UserCMCC.UserInfo>
    ) {
        Logger.info("updateContactsOrganization departmentId: $departmentId departmentUser size : ${departmentUser.size}")
        // Same root precondition as for departments; each user becomes a node with both flags
        // false, carrying name, id and mobile, and the whole list goes to the matched department.
        contactModel.selectedMember?.let {rootNode->
            val organizationMembers = departmentUser.map member@{ user ->
                OrganizationMember(
                    false,
                    user.name,
                    user.id,
                    false,
                    "",
                    user.mobile
                )
            }.toMutableList()

            // departmentId must already be a node in the tree, normally added by an earlier
            // department load; otherwise organization is null and the users are dropped.
            val organization = findOrganization(departmentId, rootNode)
            Logger.info("updateContactsOrganization name: ${organization?.title} uid: ${organization?.uuid} organizationMembers size: ${organizationMembers.size}")
            // 部门下成员灌入具体的树枝
            organization?.setChildren(organizationMembers)

            rootNode.printTree()
        }
    }

    // 查找剪枝
    private fun findOrganization(
        departmentId: String,
        organization: OrganizationMember
    ): OrganizationMember? {
        Logger.info("updateContacts organization child size: ${organization.children.size}")
        // Depth-first search from the given node, returning the first node whose uuid equals
        // departmentId.
        if (organization.uuid == departmentId) {
            // 根节点就是的话
            return organization
        }

        organization.children.forEach child@{ child ->
            child as OrganizationMember
            // Only children with isParent true are compared or descended into; other children are
            // skipped, so the search never stops on one of them.
            if (child.isParent) {
                Logger.info("updateContacts findDepartmentOrganization departmentId: $departmentId name: ${child.title} isParent: ${child.isParent} uuid: ${child.uuid}")
                if (child.uuid == departmentId) {
                    return child
                } else {
                    // A null from a subtree means no match there, so the loop moves on to the next
                    // sibling instead of returning early.
                    val organization = findOrganization(departmentId, child)
                    if (organization != null) {
                        return organization
                    }
                }
            }
        }
        // Reached only when neither this node nor any parent-flagged descendant matches.
        return null
    }

    // 加载多页数据
    private fun loadMultiDepartmentUsers(
        enterPriseId: String,
        departmentId: String,
        startPage: Int,
        pageCount: Int,
        prePageUsers: MutableList<UserCMCC.UserInfo>,
        callback: (
            isSuccess: Boolean,
            resultData: List<UserCMCC.UserInfo>
        ) -> Unit
    ) {
        // Requests pageCount pages starting at startPage, merged with mergeArray so replies may
        // arrive in any order, and hands them to callback in page order after prePageUsers.
        Logger.info("getMultiPageEnterPriseUsers enterPriseId: $enterPriseId departmentId: $departmentId startPage: $startPage pageCount: $pageCount prePageUsers size: ${prePageUsers.size}")

        // One observable per page: index i asks for page startPage + i.
        val observableArray = arrayOfNulls<Observable<UtilCMCC.PagedResult<UserCMCC.UserInfo>>>(
            pageCount
        )
        for (i in observableArray.indices) {
            observableArray[i] = contactEngine.getDepartmentUsers(enterPriseId, departmentId, startPage + i)
        }

        // Results are slotted by page number, so arrival order does not matter: with startPage 2,
        // page 4 lands in index 2.
        val resultArray = arrayOfNulls<UtilCMCC.PagedResult<UserCMCC.UserInfo>>(pageCount)
        // Disposing the previous merge first means a newer department's multi-page load cancels an
        // older one, whose callback then never fires.
        departmentUsersDisposable?.dispose()
        departmentUsersDisposable = null

        departmentUsersDisposable = Observable
            .mergeArray(*observableArray)
            .subscribe(
                Consumer<UtilCMCC.PagedResult<UserCMCC.UserInfo>> { result ->
                    resultArray[(result.page.toInt() - startPage)] = result
                    Logger.debug("getMultiPageEnterPriseUsers onePage data: total:${result.total} pageNo:${result.page} pageSize: ${result.page_size} dataSize: ${result.list.size}")
                },
                Consumer<Throwable> { error ->
                    Logger.warn("getMultiPageEnterPriseUsers error: $error")
                    // In RxJava an error ends the merged stream, so the completion action does not
                    // also run; the caller gets false and an empty list.
                    callback(false, LinkedList<UserCMCC.UserInfo>())
                },
                Action {
                    // Completion runs after every page has arrived; prePageUsers come first, then
                    // pages in index order, skipping any slot left null.
                    val allData = LinkedList<UserCMCC.UserInfo>()
                    if (prePageUsers.isNotEmpty()) {
                        allData.addAll(prePageUsers)
                    }
                    resultArray.forEach forEach@{
                        if (it != null) {
                            allData.addAll(it.list)
                        }
                    }
                    Logger.info("getMultiPageEnterPriseUsers completed allDataSize: ${allData.size}")
                    callback(true, allData)
                })
    }

    // 拉取视讯云成员
    internal fun loadEnterpriseUsers(
        enterPriseId: String,
        startPage: Int,
        pageCount: Int,
        prePageUsers: MutableList<UserCMCC.UserInfo>
    ) {
        // Enterprise-wide counterpart of loadMultiDepartmentUsers, reached from
        // EnterPriseUsersConsumer when page 1 reports several pages; instead of a callback it
        // publishes the combined list through contactModel.publishUsers.
        Logger.info("getMultiPageEnterPriseUsers enterPriseId: $enterPriseId startPage: $startPage pageCount: $pageCount prePageUsers size: ${prePageUsers.size}")

        val observableArray = arrayOfNulls<Observable<UtilCMCC.PagedResult<UserCMCC.UserInfo>>>(
            pageCount
        )
        for (i in observableArray.indices) {
            // With startPage 2 and pageCount 3, pages 2, 3 and 4 are requested and later fill
            // result indices 0, 1 and 2.
            observableArray[i] = contactEngine.getEnterpriseUsers(enterPriseId, startPage + i)
        }

        val resultArray = arrayOfNulls<UtilCMCC.PagedResult<UserCMCC.UserInfo>>(pageCount)
        // Only the newest enterprise user load keeps its subscription; an earlier one is cancelled
        // and never publishes.
        enterpriseUsersDisposable?.dispose()
        enterpriseUsersDisposable = null

        // On error the stream stops after logging, so nothing is published for this load.
        enterpriseUsersDisposable = Observable
            .mergeArray(*observableArray)
            .subscribe(
                Consumer<UtilCMCC.PagedResult<UserCMCC.UserInfo>> { result ->
                    resultArray[(result.page.toInt() - startPage)] = result
                    Logger.debug("getMultiPageStaffs onePage data: total:${result.total} pageNo:${result.page} pageSize: ${result.page_size} dataSize: ${result.list.size}")
                },
                Consumer<Throwable> { error ->
                    Logger.warn("getMultiPageStaffs error: $error")
                },
                Action {
                    // prePageUsers (page 1) come first, then the fetched pages in order, skipping
                    // empty slots.
                    val allData = LinkedList<UserCMCC.UserInfo>()
                    if (prePageUsers.isNotEmpty()) {
                        allData.addAll(prePageUsers)
                    }
                    resultArray.forEach forEach@{
                        if (it != null) {
                            allData.addAll(it.list)
                        }
                    }
                    // 拉取全部成员
                    contactModel.publishUsers(allData)
                    Logger.info("getMultiPageStaffs completed allDataSize: ${allData.size}")
                })
    }

    // 处理外部登录错误（token过期，清退会议）
    private fun handleLoginError(code: Int, msg: String) {
        // Only code 10403 is acted on; every other failing code, including 0 from a success reply
        // with empty data, is ignored here.
        if (code == 10403) {
            // 先结束会议，清除所有资源
            if (AppHolder.appInjector != null) {
                // The call is ended only while AppHolder.appInjector is non-null, and before
                // logout, so call teardown runs while the session is still logged in.
                meetingControlService.endCall()
            }
            // 再注销退出登录
            loginService.logout()
            // 提示对应的信息
            ToastManager.showWithIcon(
                context,
                context.getString(R.string.tip_login_invalid)
            )
        }
    }
}
