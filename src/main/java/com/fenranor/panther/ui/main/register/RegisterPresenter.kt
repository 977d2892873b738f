/*
 * Links the register view to the login model and service. On attach it subscribes a
 * RegisterStateObserver for that view to mLoginInfo's register-state stream, and submitCode passes
 * the entered code to mLoginService.showMessage.
 */
package com.fenranor.panther.ui.main.register

import android.content.Context
import com.fenranor.panther.model.app.login.LoginModel
import com.fenranor.panther.service.app.login.LoginCallback
import com.fenranor.panther.ui.AbstractPresenter
import io.reactivex.android.schedulers.AndroidSchedulers

class RegisterPresenter(mContext: Context,
                        private val mLoginService: LoginCallback,
                        private val mLoginInfo: LoginModel
) : AbstractPresenter<RegisterView>() {



    override fun onViewDetached(view: RegisterView) {
    }

    override fun onViewAttached(view: RegisterView) {
        // Delivery moves to the main thread because the observer ends up touching the fragment's
        // views.
        subscribeTo(
            mLoginInfo.observeRegisterState
                .observeOn(AndroidSchedulers.mainThread()),
            RegisterStateObserver(view)
        )
    }

    fun submitCode(code: String) {
        mLoginService.showMessage(code)
    }
}
