/*
 * Manages the device's video input sources through the HAL SDK and reads the device serial number.
 * startServices connects to the HAL, registers a change listener, caches the filtered source list
 * in the shared HALInfo, starts polling, and then fetches the serial. Connection changes and
 * MdaCallback messages both lead to selectInputSource, which switches the source and later
 * refreshes the cache. One disposable holds the pending refresh timer, so each new timer replaces
 * the last. stopServices unregisters the listener and cancels that timer.
 */
package com.fenranor.panther.service.mda

import android.content.Context
import android.os.RemoteException
import com.evrebex.maxhub.mau.hal.api.entity.InputSource
import com.evrebex.maxhub.mau.hal.api.listener.IHALInputSourceChangeListener
import com.evrebex.maxhub.mau.hal.rxsdk.RxHALManager
import com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALDeviceActivate
import com.evrebex.maxhub.mau.hal.rxsdk.api.RxHALInputSource
import com.maxhub.logger.Logger
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.model.app.mda.HALInfo
import com.fenranor.panther.service.RxService
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.util.AnalyticsHelper
import com.tencent.bugly.nativecrashreport2.Engine
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

/**
 * Receives source ids through MdaCallback.notifyMessage. The two executors are only passed on to
 * RxService, while the HAL work here runs on the Rx io and main schedulers.
 */
class MDAService(
    serviceThread: ScheduledExecutorService,
    workerThread: ScheduledExecutorService,
    private val mAppContext: Context,
    private val mTempPersistent: PantherSettings,
    private val mHALInfo: HALInfo,
    private val mLoginInfo: LoginModel
)
    : RxService(serviceThread, workerThread), MdaCallback {

    /**
     * Holds the single pending 3-second refresh timer. checkInputSource and selectInputSource both
     * dispose it before replacing it, so between them at most one refresh is scheduled.
     */
    private var disposable: Disposable? = null

    /**
     * The HAL connection must come before any RxHALInputSource call. The cache is filled before
     * checkInputSource reads it to decide whether to poll.
     */
    override fun startServices() {
        RxHALManager.connect(mAppContext)
        RxHALInputSource.registerInputSourceChangeListener(mInputSourceListener)
        mHALInfo.setInputSources(getInputSources())
        checkInputSource()
        fetchDeviceSn()
    }

    private fun checkInputSource() {
        Logger.debug(TAG, "checkInputSource, inputSources size ${mHALInfo.getInputSources().size}")
        // Polls every 3 seconds while the cached list is empty. Each tick refreshes the cache
        // through updateInputSource and calls this again, so rescheduling stops once a source
        // other than type 0 or 1 appears.
        if (mHALInfo.getInputSources().isEmpty()) {
            if (disposable != null) {
                disposable!!.dispose()
            }
            disposable = Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    updateInputSource()
                    checkInputSource()
                }
        }

    }

    override fun stopServices(exitCode: Int) {
        // The listener is unregistered first so that no more connection callbacks arrive; then the
        // pending refresh timer is cancelled.
        RxHALInputSource.unregisterInputSourceChangeListener(mInputSourceListener)

        disposable?.dispose()
    }

    private fun updateInputSource() {
        val inputSources = getInputSources()
        val connectedList = inputSources.filter {
            it.isConnected
        }
        // blockingFirst makes each of these HAL reads wait on the calling thread, which is the
        // main thread when a timer drives this method.
        val homeSourceId = getHomeSourceId()
        val currentSourceId = getCurrentSourceId()
        Logger.debug(
            TAG,
            "updateInputSource size: ${inputSources.size} homeSourceId:${homeSourceId}, currentSourceId:${currentSourceId}"
        )
        //如果没有已连接的输入源并且当前不是 home 源，就切换到 home 源
        if (connectedList.isEmpty() && currentSourceId != homeSourceId) {
            Logger.info(TAG, "selected source id: $homeSourceId")
            selectInputSource(homeSourceId)
        }
        mHALInfo.setInputSources(inputSources)
    }


    /**
     * 获取输入源列表，排除类型为 0 和 1（home 源）的输入源
     * @return InputSource
     */
    private fun getInputSources(): List<InputSource> = try {
        RxHALInputSource.getSourceList()
            .blockingFirst()
            .filter {
                it.type != 0 && it.type != 1
            }
    } catch (e: RemoteException) {
        e.printStackTrace()
        AnalyticsHelper.recordCustomException(e)
        ArrayList()
    }

    /**
     * Returns the id of the first source of type 1. It gives an empty string when there is none or
     * when the HAL call throws.
     */
    private fun getHomeSourceId(): String = try {
        RxHALInputSource.getSourceList()
            .blockingFirst()
            .filter { it.type == 1 }.run {
                if (this.isNotEmpty()) {
                    get(0).id
                } else {
                    ""
                }
            }
    } catch (e: RemoteException) {
        e.printStackTrace()
        AnalyticsHelper.recordCustomException(e)
        ""
    }


    //获取当前设备 SN
    private fun fetchDeviceSn() {
        Logger.info("getDeviceSn")
        // The read runs on io and the result arrives on main. A non-empty serial is stored in both
        // HALInfo and the persistent settings, while an empty result or an error marks the login
        // model UnActivate.
        val observable = RxHALDeviceActivate.getSn()
        observable.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                Logger.info("getDeviceSn result = $it")
                if (it.isNotEmpty()) {
                    mHALInfo.setDeviceSn(it)
                    mTempPersistent.deviceSn = it
                } else {
                    mLoginInfo.setActivateState(Engine.ActivateState.UnActivate)
                }
            }, {
                Logger.debug("device sn = $it")
                mLoginInfo.setActivateState(Engine.ActivateState.UnActivate)
            })
    }

    /**
     * As an AIDL Stub its callbacks arrive on a binder thread, so checkInputSource is posted to
     * the main thread instead of being called directly. The signal and current-source callbacks
     * only log.
     */
    private val mInputSourceListener = object : IHALInputSourceChangeListener.Stub() {
        override fun onSignalChange(sourceId: String?, isSignal: Boolean) {
            Logger.info(TAG, "onSignalChange sourceId: $sourceId, isSignal: $isSignal")
        }

        override fun onCurrentSourceChange(sourceId: String?) {
            Logger.info(TAG, "onCurrentSourceChange sourceId: $sourceId")
        }

        override fun onConnectChange(sourceId: String?, isConnected: Boolean) {
            Logger.info(TAG, "onConnectChange sourceId: $sourceId, isConnected: $isConnected")
            if (sourceId == null) return
            val inputSources = getInputSources()
            mHALInfo.setInputSources(inputSources)


            // A newly connected source is selected at once, but a disconnected one causes a switch
            // to home only if it is the current source. For example, if B is unplugged while A is
            // shown, nothing is selected. An id missing from the filtered list, such as a type 0
            // or type 1 source, is ignored.
            inputSources.find {
                it.id == sourceId
            }?.let {
                if (isConnected) {
                    Logger.info(TAG, "select input source id: ${it.id}")
                    selectInputSource(it.id)
                } else if (getCurrentSourceId() == it.id) {
                    val homeSourceId = getHomeSourceId()
                    Logger.info(TAG, "home source id: ${homeSourceId}")
                    selectInputSource(homeSourceId)
                }
            }
            AndroidSchedulers.mainThread().scheduleDirect { checkInputSource() }
        }
    }

    /**
     * The message is treated as a source id and switched to directly.
     */
    override fun notifyMessage(message: String) = selectInputSource(message)

    /**
     * The catch covers only a RemoteException thrown while the chain is being built. A failure
     * that the observable emits goes to the error callback, which only logs it.
     */
    fun selectInputSource(id: String) {
        Logger.info("selectInputSource id: $id")
        try {
            // After the switch completes, waits 500 ms, then re-reads the list 3 seconds later.
            // This replaces any pending poll timer, and the refresh calls checkInputSource to keep
            // polling while the list is empty.
            RxHALInputSource.setCurrentSourceId(id)
                .subscribeOn(Schedulers.io())
                .delay(500, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    Logger.info("finish selectInput $id")
                    disposable?.dispose()
                    disposable = Observable.timer(3, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe {
                            updateInputSource()
                            checkInputSource()
                        }
                }, {
                    Logger.info("selectInput $id fail ${it.message}")
                })

        } catch (e: RemoteException) {
            e.printStackTrace()
            AnalyticsHelper.recordCustomException(e)
        }
    }

    /**
     * Reads the current source state once and blocks until it arrives. On RemoteException the
     * failure is recorded and an empty string is returned.
     */
    private fun getCurrentSourceId(): String = try {
        RxHALInputSource.getCurrentSourceState()
            .blockingFirst().id
    } catch (e: RemoteException) {
        e.printStackTrace()
        AnalyticsHelper.recordCustomException(e)
        ""
    }

    companion object {
        private const val TAG = "MDAService"
    }

}
