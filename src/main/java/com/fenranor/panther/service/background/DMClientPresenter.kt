package com.fenranor.panther.service.background

import android.content.Context
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.model.app.login.RegisterInfo
import com.fenranor.panther.model.app.login.RegisterState
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

/**
 * Hands what the device-management client receives on to the login model, and the code typed on
 * the register page on to the device manager.
 */
class DMClientPresenter(
    private val mContext: Context,
    private val mLoginInfo: LoginModel
) : AbstractPresenter<DMClientView>() {

    override fun onViewAttached(view: DMClientView) {
        subscribeTo(mLoginInfo.observeRegisterState.observeOn(AndroidSchedulers.mainThread())) {
            if (it == RegisterState.REGISTER_ING) view.showMessage(mLoginInfo.directoryNumber)
        }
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
