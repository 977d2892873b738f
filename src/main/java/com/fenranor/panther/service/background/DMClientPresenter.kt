package com.fenranor.panther.service.background

import android.content.Context
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.model.app.login.RegisterInfo
import com.fenranor.panther.model.app.login.RegisterState
import com.fenranor.panther.ui.AbstractPresenter

/**
 * Hands what the device-management client receives on to the login model.
 */
class DMClientPresenter(
    private val mContext: Context,
    private val mLoginInfo: LoginModel
) : AbstractPresenter<DMClientView>() {

    override fun onViewAttached(view: DMClientView) {
        view.setCallback(object : DMClientCallback {
            override fun onLoginResult(registerState: RegisterState) {
                mLoginInfo.setRegisterState(registerState)
            }

            override fun onRegisterInfo(registerInfo: RegisterInfo) {
                mLoginInfo.updateRegisterInfo(registerInfo)
            }
        })
    }

    override fun onViewDetached(view: DMClientView) {
    }
}
