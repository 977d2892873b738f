/*
 * Passes only REGISTER_SUCCESS on to the view's register(); every other register state is ignored.
 */
package com.fenranor.panther.ui.main.register

import com.fenranor.panther.model.app.login.RegisterState

class RegisterStateObserver(private val view: RegisterView) : Function1<RegisterState, Unit> {
    override fun invoke(it: RegisterState) {
        if (it == RegisterState.REGISTER_SUCCESS) {
            view.register()
        }
    }
}
