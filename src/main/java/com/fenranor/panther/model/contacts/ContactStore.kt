package com.fenranor.panther.model.contacts

import com.fenranor.api.dto.EnterPriseCMCC
import com.fenranor.api.dto.UserCMCC
import com.fenranor.panther.ui.home.call.contact.ContactItem
import com.fenranor.panther.util.ProcessResult
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class ContactStore {
    //组织架构的一级
    private val parentList = BehaviorSubject.createDefault(
        arrayListOf<ContactItem>())

    //初始化好的一级组织架构的member
    private val parentListData = BehaviorSubject.createDefault(LinkedHashMap<ContactItem, List<ContactItem>>())

    //企业用户
    private val usersSubject = BehaviorSubject.createDefault<List<UserCMCC.UserInfo>>(arrayListOf())

    //当前选中的成员，此项会被展示到外界
    var selectedMember : OrganizationMember? = null

    //当前选中的成员的集合
    var members : List<ContactItem>? = null

    //当前切换的index
    var selectedIndex : Int = -1

    /**
     * PublishSubject keeps no last value, so a department update published before a subscriber
     * attaches is never seen by it.
     */
    private val departmentUpdatedSubject = PublishSubject.create<String>()

    fun publishUsers(value: List<UserCMCC.UserInfo>) {
        usersSubject.onNext(value)
    }

    fun onEnterpriseInfo(info: EnterPriseCMCC.EnterpriseInfo?) {
    }

    /**
     * Exposed only as Observable, so callers holding this type can observe department updates but
     * not emit them.
     */
    fun observeDepartmentUpdated(): Observable<String> = departmentUpdatedSubject

    fun publishDepartmentUpdated(departmentId: String) {
        departmentUpdatedSubject.onNext(departmentId)
    }

    /**
     * Like department updates, network results are not replayed to late subscribers.
     */
    private val networkStateSubject = PublishSubject.create<ProcessResult>()
    private val networkState: ProcessResult = ProcessResult.SUCCESS

    fun observeNetworkState(): Observable<ProcessResult> = networkStateSubject
    fun publishNetworkState(value: ProcessResult) {
        networkStateSubject.onNext(value)
    }

    fun self(): ContactStore = this
}
