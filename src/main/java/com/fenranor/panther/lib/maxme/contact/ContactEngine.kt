/*
 * Wraps an AddressBookAgent to offer enterprise contact lookups in two styles: callbacks and
 * RxJava Observables. Enterprise, top-department and sub-department lookups are put into Callable
 * fetchers and submitted through TaskExecutor.submitCallable. The agent's reply then goes back
 * through submitCallable via ResultNotifier, so the caller's callback runs in a submitted task
 * rather than inside the agent's callback. Search calls the agent at once but returns its result
 * the same way. The paged user queries return Observables that call the agent only when subscribed
 * and parse the JSON reply with Gson into a PagedResult.
 */
package com.fenranor.panther.lib.maxme.contact

import android.content.Context

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.maxhub.logger.Logger
import com.fenranor.api.AddressBookAgent
import com.fenranor.api.ApiResultCallback
import com.fenranor.api.dto.UserCMCC
import com.fenranor.api.dto.UtilCMCC
import com.fenranor.panther.executor.TaskExecutor
import com.fenranor.panther.util.AnalyticsHelper

import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe

import java.util.concurrent.Callable
import java.util.concurrent.ScheduledExecutorService

/**
 * 通讯录数据API
 *
 * 查询单位信息及部门结构
 * 按分页方式，查询单位成员的信息
 * 按分页方式，查询部门成员的信息。
 * 按关键词进行搜索
 */
class ContactEngine(context: Context
, executorService: ScheduledExecutorService
, workerExecutorService: ScheduledExecutorService): TaskExecutor(executorService, workerExecutorService),
    ContactService2 {

    /**
     * Every query reads this field at the moment it calls the agent: search at once, the fetchers
     * when their task runs, and the paged queries on subscription. So each sees whichever agent
     * setCredentials installed last. The instance made here never has initCMCC called on it.
     */
    private var addressBookAgent:AddressBookAgent = AddressBookAgent()

    override fun setCredentials(server: String, token: String) {
        Logger.info("init server = $server")
        // A fresh agent is created rather than reinitialising the current one, so queries that
        // start after this point use the new server and token.
        addressBookAgent = AddressBookAgent()
        addressBookAgent.initCMCC(server, token)
    }

    /**
     * 获取单位信息
     */
    override fun getEnterprise(enterPriseId: String, callBack: (code:Int, msg:String, data:String)->Unit){
        // The agent request itself runs inside the submitted task. The callback runs later in a
        // second task, queued by dispatchResult.
        submitCallable(EnterpriseFetcher(enterPriseId, callBack))
    }


    /**
     * 获取公司下面的所有员工
     */
    override fun getEnterpriseUsers(enterPriseId: String, page: Int): Observable<UtilCMCC.PagedResult<UserCMCC.UserInfo>> {
        Logger.info("getEnterPriseUsers enterPriseId: $enterPriseId page: $page")
        // Observable.create makes a lazy source: nothing is requested until something subscribes,
        // and each subscription sends a fresh request for the page. The thread that calls the
        // agent depends on the subscriber's scheduler.
        return Observable.create(object: ObservableOnSubscribe<UtilCMCC.PagedResult<UserCMCC.UserInfo>> {
            override fun subscribe(subscriber: ObservableEmitter<UtilCMCC.PagedResult<UserCMCC.UserInfo>>) {
                addressBookAgent.getEnterpriseUsers(enterPriseId, page, object: ApiResultCallback {
                    override fun handleResult(code: Int, msg: String, data: String) {
                        Logger.info("getEnterPriseUsers enterPriseId: $enterPriseId page: $page code: $code msg: $msg data: $data")
                        // Both 0 and 200 count as success. Any other code ends the stream with an
                        // Error carrying only the code; for example, 500 gives "request fail 500",
                        // and msg appears only in the log.
                        if (code == 0 || code == 200) {
                            try {
                                //解析data。
                                val gson = Gson()
                                // The anonymous TypeToken subclass keeps the generic arguments, so
                                // Gson builds UserInfo elements inside the PagedResult instead of
                                // generic maps.
                                val dataType = object : TypeToken<UtilCMCC.PagedResult<UserCMCC.UserInfo>>() {
                                }.type
                                val userPageInfo: UtilCMCC.PagedResult<UserCMCC.UserInfo> = gson.fromJson(
                                        data,
                                        dataType
                                )
                                // Exactly one page is emitted and the stream completes, so each
                                // Observable yields at most one item.
                                subscriber.onNext(userPageInfo)
                                subscriber.onComplete()
                            } catch (e: Exception) {
                                // Malformed JSON is logged with the raw payload, reported to
                                // analytics, and delivered to the subscriber as the error instead
                                // of being thrown into the agent's callback.
                                Logger.error("parse error $data")
                                AnalyticsHelper.recordCustomException(e)
                                subscriber.onError(e)
                            }
                        } else {
                            subscriber.onError(Error("request fail $code"))
                        }
                    }
                })
            }
        })
    }

    /**
     * 获取单位的顶级部门
     */
    override fun getTopDepartments(enterPriseId: String, callBack: (code:Int, msg:String, data:String)->Unit){
        submitCallable(TopDepartmentFetcher(enterPriseId, callBack))
    }

    /**
     * 获取指定部门的子部门
     */
    override fun getSubDepartments(enterPriseId: String, departmentId: String, callBack: (code:Int, msg:String, data:String)->Unit){
        submitCallable(SubDepartmentFetcher(enterPriseId, departmentId, callBack))
    }

    /**
     * 获取部门中的成员
     */
    override fun getDepartmentUsers(enterPriseId: String, departmentId: String, page: Int): Observable<UtilCMCC.PagedResult<UserCMCC.UserInfo>> {
        Logger.info("getDepartmentUsers enterPriseId: $enterPriseId departmentId: $departmentId page: $page")
        // Follows the same path as getEnterpriseUsers with a departmentId added: the same success
        // codes, the same Gson parse and a single emitted page.
        return Observable.create(object: ObservableOnSubscribe<UtilCMCC.PagedResult<UserCMCC.UserInfo>> {
            override fun subscribe(subscriber: ObservableEmitter<UtilCMCC.PagedResult<UserCMCC.UserInfo>>) {
                addressBookAgent.getDepartmentUsers(enterPriseId, departmentId, page, object: ApiResultCallback {
                    override fun handleResult(code: Int, msg: String, data: String) {
                        Logger.info("getDepartmentUsers enterPriseId: $enterPriseId departmentId: $departmentId page: $page code: $code msg: $msg data: $data")
                        if (code == 0 || code == 200) {
                            try {
                                //解析data。
                                val gson = Gson()
                                val dataType = object : TypeToken<UtilCMCC.PagedResult<UserCMCC.UserInfo>>() {
                                }.type
                                val userPageInfo: UtilCMCC.PagedResult<UserCMCC.UserInfo> = gson.fromJson(
                                        data,
                                        dataType
                                )
                                subscriber.onNext(userPageInfo)
                                subscriber.onComplete()
                            } catch (e: Exception) {
                                Logger.error("parse error $data")
                                AnalyticsHelper.recordCustomException(e)
                                subscriber.onError(e)
                            }
                        } else {
                            subscriber.onError(Error("request fail $code"))
                        }
                    }
                })
            }
        })
    }

    /**
     * 按关键词进行搜索。
     */
    override fun searchEnterpriseUser(enterPriseId:String, key:String, page:Int, strict:Boolean, callBack: (code:Int, msg:String, data:String)->Unit){
        Logger.info("searchEnterpriseUser enterPriseId: $enterPriseId, key: $key, page: $page")
        // Unlike the other callback methods, the agent call is made right away on the caller's
        // thread. Only the result is handed off through dispatchResult.
        addressBookAgent.searchEnterpriseUser(enterPriseId, key, page, strict, object:ApiResultCallback{
            override fun handleResult(code: Int, msg: String, data: String) {
                Logger.info("searchEnterpriseUser enterPriseId: $enterPriseId, key: $key, page: $page code: $code, msg: $msg, data: $data")
                dispatchResult(callBack, code, msg, data)
            }
        })
    }



    /**
     * Every callback-style method funnels its result here. No filtering by code is done, so
     * failures reach the callback with their code, msg and data unchanged.
     */
    private fun dispatchResult(callBack: (code:Int, msg:String, data:String)->Unit, code: Int, msg:String, data:String){
        submitCallable(ResultNotifier(callBack, code, msg, data))
    }

    /**
     * Captures one result so the callback can be replayed later from a submitted task.
     */
    private inner class ResultNotifier(val callBack: (code:Int, msg:String, data:String)->Unit
                                       , val code: Int
                                       ,val msg:String
                                       ,val data:String): Callable<Unit> {

        override fun call() {
            callBack(code, msg, data)
        }
    }

    /**
     * Runs on the executor once submitted. It only starts the agent request, and the reply is
     * passed on through dispatchResult.
     */
    private inner class EnterpriseFetcher(val  enterPriseId: String, val callBack: (code:Int, msg:String, data:String)->Unit): Callable<Unit> {
        override fun call() {
            Logger.info("getEnterprise enterPriseId: $enterPriseId ")

            addressBookAgent.getEnterprise(enterPriseId, object:ApiResultCallback{
                override fun handleResult(code: Int, msg: String, data: String) {
                    Logger.info("getEnterprise enterPriseId: $enterPriseId code: $code msg: $msg data: $data")
                    dispatchResult(callBack, code, msg, data)
                }
            })
        }
    }

    private inner class TopDepartmentFetcher(val enterPriseId:String, val callBack: (code:Int, msg:String, data:String)->Unit): Callable<Unit>{
        override fun call() {
            Logger.info("getTopDepartments enterPriseId: $enterPriseId ")

            // Passes the fixed value 1 as the agent's second argument. SubDepartmentFetcher passes
            // the same value in the matching position.
            addressBookAgent.getTopDepartments(enterPriseId, 1, object:ApiResultCallback{
                override fun handleResult(code: Int, msg: String, data: String) {
                    Logger.info("getTopDepartments enterPriseId: $enterPriseId code: $code msg: $msg data: $data")
                    dispatchResult(callBack, code, msg, data)
                }
            })
        }
    }

    private inner class SubDepartmentFetcher(val enterPriseId:String, val departmentId:String, val callBack: (code:Int, msg:String, data:String)->Unit): Callable<Unit> {

        override fun call() {
            Logger.info("getSubDepartments enterPriseId: $enterPriseId departmentId: $departmentId")

            addressBookAgent.getSubDepartments(enterPriseId, departmentId, 1, object:ApiResultCallback{
                override fun handleResult(code: Int, msg: String, data: String) {
                    Logger.info("getSubDepartments enterPriseId: $enterPriseId departmentId: $departmentId code: $code msg: $msg data: $data")
                    dispatchResult(callBack, code, msg, data)
                }
            })
        }
    }

}
