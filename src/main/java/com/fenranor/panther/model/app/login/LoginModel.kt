/*
 * Holds login and SIP registration state for the app, partly as plain mutable fields and partly as
 * RxJava subjects that callers push into through the set and update methods and watch through the
 * observe getters. The BehaviorSubjects always hold a latest value, so the synchronous getters can
 * read it and new subscribers get it at once. The PublishSubjects hold nothing and reach only
 * observers subscribed before the emission. Most observe getters add distinctUntilChanged, so
 * repeated equal values are dropped per subscription.
 */
package com.fenranor.panther.model.app.login

import com.maxhub.logger.Logger
import com.fenranor.panther.util.ProcessResult
import com.tencent.bugly.nativecrashreport2.Engine
import io.reactivex.Observable
import io.reactivex.subjects.BehaviorSubject
import io.reactivex.subjects.PublishSubject

class LoginModel {

    var registerRetryCount = 0
    var authUsername = ""
    var authPassword = ""
    var directoryNumber = ""
    var portalPassword = ""
    var registrarServer = ""
    var proxyServer = ""
    var sipServerAddress = ""
    var deviceName = ""

    /**
     * Starts at UN_LOGIN, so the non-null read in loginState always finds a value.
     */
    private val accountLoginStateSubject = BehaviorSubject.createDefault(LoginState.UN_LOGIN)
    fun setLoginState(value: LoginState) = accountLoginStateSubject.onNext(value)
    val loginState: LoginState
        get() = accountLoginStateSubject.value!!
    val observeLoginState: Observable<LoginState>
        get() = accountLoginStateSubject.distinctUntilChanged()
    var loginRetryCount = 0

    private val activateStateSubject = BehaviorSubject.createDefault(Engine.ActivateState.Activated)
    fun setActivateState(value: Engine.ActivateState) = activateStateSubject.onNext(value)
    /**
     * No distinctUntilChanged here, so setting the same activate state twice reaches observers
     * twice.
     */
    val observeActivateState: Observable<Engine.ActivateState>
        get() = activateStateSubject

    /**
     * A network result set before anyone subscribes is lost, and each read of observeNetworkState
     * builds a new filtered chain.
     */
    private val networkStateSubject = PublishSubject.create<ProcessResult>()
    val observeNetworkState: Observable<ProcessResult>
        get() = networkStateSubject.distinctUntilChanged()
    fun setNetworkState(value: ProcessResult) = networkStateSubject.onNext(value)

    private val registerStateSubject = PublishSubject.create<RegisterState>()
    val observeRegisterState: Observable<RegisterState>
        get() = registerStateSubject.distinctUntilChanged()
    fun setRegisterState(state: RegisterState) = registerStateSubject.onNext(state)

    private val registerInfoSubject = BehaviorSubject.createDefault(RegisterInfo())
    val observeRegisterInfo: Observable<RegisterInfo>
        get() = registerInfoSubject.distinctUntilChanged()

    /**
     * Merges into a copy of the current info: only non-empty fields overwrite, so an info carrying
     * just proxyServer keeps every other stored value, and an empty string can never clear a
     * field.
     */
    fun updateRegisterInfo(info: RegisterInfo) {
        Logger.info("updateRegisterInfo")
        var t = registerInfoSubject.value!!.copy();
        if (info.authUsername.isNotEmpty()) {
            t.authUsername = info.authUsername
        }
        if (info.authPassword.isNotEmpty()) {
            t.authPassword = info.authPassword
        }
        if (info.directoryNumber.isNotEmpty()) {
            t.directoryNumber = info.directoryNumber
        }
        if (info.portalPassword.isNotEmpty()) {
            t.portalPassword = info.portalPassword
        }
        if (info.registrarServer.isNotEmpty()) {
            t.registrarServer = info.registrarServer
        }
        if (info.proxyServer.isNotEmpty()) {
            t.proxyServer = info.proxyServer
        }
        registerInfoSubject.onNext(t)
    }

    /**
     * Emits a default RegisterInfo, the way to clear fields that updateRegisterInfo would skip.
     */
    fun resetRegisterInfo() {
        registerInfoSubject.onNext(RegisterInfo())
    }

    private val initServerStateSubject = BehaviorSubject.createDefault(InitState.UN_INIT)
    fun setInitServerState(value: InitState) = initServerStateSubject.onNext(value)
    val initServerState: InitState
        get() = initServerStateSubject.value!!
    val observeInitServerState: Observable<InitState>
        get() = initServerStateSubject.distinctUntilChanged()

    fun self(): LoginModel = this
}
