/*
 * Backs the account settings page: on attach it registers itself as the view's ConfirmCallback and
 * fills both text fields from the auth info. A confirmation then triggers logout through
 * mLoginService.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.account

import android.content.Context
import com.maxhub.logger.Logger
import com.fenranor.panther.module.meetingstate.UserSessionState
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.ui.AbstractPresenter

class AccountSettingPresenter(
    mContext: Context,
    private val mLoginService: LoginCallback,
    private val mUserInfo: UserSessionState
) : AbstractPresenter<ConfirmView>(),
    ConfirmCallback {

    override fun onViewAttached(view: ConfirmView) {
        view.setDelegate(this)
        view.showName(mUserInfo.getAuthInfo().userName)
        view.showAccount(mUserInfo.getAuthInfo().userName)
    }

    override fun onViewDetached(view: ConfirmView) {}

    /**
     * AccountSettingView sends both its logout and change-account clicks here, so either button
     * ends in mLoginService.logout().
     */
    override fun onConfirm() {
        Logger.log("logout")
        mLoginService.logout()
    }
}
