/*
 * Drives the home screen from reactive streams: on attach it checks the stored SIP settings, shows
 * the device and user name, and subscribes the view to network type, network availability, Wi-Fi
 * level, SIP server update, meeting subscribe and edit fetches, and user meeting state. Each
 * fetch-style stream follows one pattern: a PROCESSING result shows a progress title, and any
 * other result calls showLoading and then shows a success or failure toast. Every subscription
 * captures the view passed to onViewAttached. exportLog can be called at any time and only hands
 * off to the export service.
 */
package com.fenranor.panther.ui.home

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.model.action.ScheduleFetchState
import com.fenranor.panther.call.CallManager
import com.fenranor.panther.module.meeting.NetworkMonitor
import com.fenranor.panther.module.meetingstate.MeetingState
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.app.udisk.ExportLogService
import com.fenranor.panther.service.persistent.PantherSettings
import com.fenranor.panther.ui.AbstractPresenter
import com.fenranor.panther.ui.widgets.ToastManager
import com.fenranor.panther.util.DeviceInfo
import com.fenranor.panther.util.ProcessResult
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers

class HomePresenter(
        private val mContext: Context,
        private val mNetworkAvailableObservable: Observable<Boolean>,
        private val mNetworkWifiLevelObservable: Observable<Int>,
        private val mNetInfo: NetworkMonitor,
        private val mUserInfo: UserSessionState,
        mCallInfo: CallManager,
        private val mSubscribeInfo: ScheduleFetchState,
        private val mTempPersistent: PantherSettings,
        private val mLoginInfo: LoginModel,
        private val mExportLogServiceImp: ExportLogService
) : AbstractPresenter<HomeView>() {

    override fun onViewAttached(view: HomeView) {
        checkSipServer(view)
        listenNetState(view)
        listenUserState(view)

        // Builds a label of the device name followed by the authenticated user name in full-width
        // parentheses, for example "Room1（user）".
        view.showMessage(DeviceInfo.getDeviceName() + "（" +
                mUserInfo.getAuthInfo().userName
                + "）")

        //初始化网络状态
        mNetInfo.observeNetworkType()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeTo { type ->
                    Logger.debug("checkNetwork network in type: $type")
                    // Only NONE counts as offline; every other access type reports the network as
                    // available together with that type.
                    if (type == NetworkMonitor.NetAccessType.NONE)
                        view.updateNetworkState(false, type)
                    else
                        view.updateNetworkState(true, type)
                }

        // PROCESSING shows the update title; SUCCESS and every other result, failures included,
        // first call showLoading and then pick the toast text.
        mLoginInfo.observeNetworkState
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeTo { result ->
                    Logger.info("setSipServerObservable $result")
                    when (result) {
                        ProcessResult.PROCESSING -> {
                            val title = mContext.getString(R.string.text_update_sip_server)
                            view.showTitle(title)
                        }
                        else -> {
                            view.showLoading()
                            if (result == ProcessResult.SUCCESS) {
                                val success = mContext.getString(R.string.text_update_sip_server_success)
                                ToastManager.showShort(mContext, success)
                            } else {
                                val error = mContext.getString(R.string.text_update_sip_server_fail)
                                ToastManager.showShort(mContext, error)
                            }
                        }
                    }
                }

        //订阅WiFi信号强度
        mNetworkWifiLevelObservable
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeTo { level ->
                    if (mNetInfo.isNetworkAvailable() && mNetInfo.getNetworkType() == NetworkMonitor.NetAccessType.WIFI) {
                        // A level is shown only while the network is up and the current type is
                        // WIFI, so levels that arrive while on another access type are dropped.
                        view.showProgress(level)
                    }
                }

        //订阅会议信息
        mSubscribeInfo.observeSubscribeMeetingFetching()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeTo { result ->
                    if (result == ProcessResult.PROCESSING) {
                        val title = mContext.getString(R.string.text_subscribe_meeting_ing)
                        view.showTitle(title)
                    } else {
                        view.showLoading()
                        //判断成功 or 失败
                        if (result == ProcessResult.SUCCESS) {
                            val success = mContext.getString(R.string.text_subscribe_meeting_success)
                            ToastManager.showShort(mContext, success)
                        } else {
                            // The failure toast shows the text returned by getPageTag rather than
                            // a fixed resource string, and uses the icon variant.
                            ToastManager.showWithIcon(mContext, mSubscribeInfo.getPageTag())
                        }
                    }
                }

        //编辑会议信息
        mSubscribeInfo.observeEditScheduleFetching()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeTo { result ->
                    if (result == ProcessResult.PROCESSING) {
                        val title = mContext.getString(R.string.text_edit_meeting_ing)
                        view.showTitle(title)
                    } else {
                        view.showLoading()
                        //判断成功 or 失败
                        if (result == ProcessResult.SUCCESS) {
                            val success = mContext.getString(R.string.text_edit_meeting_success)
                            ToastManager.showShort(mContext, success)
                            // Among these handlers, only a successful edit calls hideLoading after
                            // showLoading.
                            view.hideLoading()
                        } else {
                            val error = mContext.getString(R.string.text_edit_meeting_fail)
                            ToastManager.showShort(mContext, error)
                        }
                    }
                }
    }

    private fun listenUserState(view: HomeView) {
        mUserInfo.observeUserState().observeOn(AndroidSchedulers.mainThread())
                .subscribeTo {
                    Logger.info("listenMeetingState = ${it.state}, isJoining = ${it.isJoining}")
                    // Only JOINING_MEETING shows the joining title; every other state ends the
                    // loading display and checks for a pending error.
                    if (it.state == MeetingState.JOINING_MEETING) {
                        val title = mContext.getString(R.string.text_joining_meeting)
                        view.showTitle(title)
                    } else {
                        view.showLoading()
                        // The error text is read from getUserState() rather than from the emitted
                        // item it.
                        if (mUserInfo.getUserState().errorMsg.isNotEmpty()) {
                            ToastManager.showWithIcon(mContext, mUserInfo.getUserState().errorMsg)
                            //重置状态
                            mUserInfo.getUserState().errorCode = 0
                            mUserInfo.getUserState().errorMsg = ""
                        }
                    }
                }
    }

    /**
     * Nothing is released here; the subscriptions made in onViewAttached are not touched.
     */
    override fun onViewDetached(view: HomeView) {

    }

    private fun listenNetState(view: HomeView) {
        Logger.debug("listenNetState network out")
        // Unlike the other subscriptions there is no observeOn here, so updateNetworkState runs on
        // whatever thread the observable emits on.
        mNetworkAvailableObservable
                .subscribeTo {
                    // The network type is read from mNetInfo at the moment of emission rather than
                    // carried in the event.
                    Logger.debug("listenNetState network in: ${it}" + " NetworkType: " + mNetInfo.getNetworkType())
                    view.updateNetworkState(it, mNetInfo.getNetworkType())
                }
    }

    private fun checkSipServer(view: HomeView) {
        Logger.info("check sip server")
        val sipUrl = mTempPersistent.sipUrl
        val sipServer = mTempPersistent.sipServer
        val sipAccount = mTempPersistent.sipAccount
        val sipPassword = mTempPersistent.sipPassword
        // If any one of the four stored SIP values is empty the view is finished; the method does
        // not return a result, so onViewAttached still sets up its subscriptions afterwards.
        if (sipUrl.isEmpty() || sipServer.isEmpty()
                || sipAccount.isEmpty() || sipPassword.isEmpty()) {
            view.finishView()
        }
    }

    /**
     * Delegates directly to the export service; the presenter does not observe or report the
     * outcome.
     */
    fun exportLog() {
        mExportLogServiceImp.exportLog()
    }
}
