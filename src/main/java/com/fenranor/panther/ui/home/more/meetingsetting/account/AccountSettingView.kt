/*
 * Account settings page: initView looks up the three buttons and two text fields in the inflated
 * layout and wires their clicks. The presenter then installs itself as the delegate and supplies
 * the texts through showName and showAccount. Logout and change-account clicks both forward to the
 * delegate's onConfirm, while change password opens a ChangePasswordFragment on the hosting
 * activity's fragment manager.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.account

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.maxhub.logger.Logger
import com.fenranor.panther.R
import com.fenranor.panther.ui.widgets.changepassword.ChangePasswordFragment
import com.fenranor.panther.ui.widgets.navigator.BasePage

/**
 * Account page. showName fills the name field and showAccount fills the account field; the
 * presenter passes authInfo.userName to both.
 */
class AccountSettingView(context: Context, presenter: AccountSettingPresenter?) :
    BasePage<ConfirmView>(context, presenter), ConfirmView {
    /**
     * Set by the presenter in onViewAttached and null until then, so logout and change-account
     * clicks that happen before attach do nothing.
     */
    private var delegate: ConfirmCallback? = null
    private var logoutView: View? = null
    private var changeAccountView: View? = null
    private var changePasswordView: View? = null
    private var nameText: TextView? = null
    private var accountText: TextView? = null
    /**
     * Holds the fragment that showChangePasswordFragment last found or created; each call replaces
     * it.
     */
    private var changePasswordFragment: ChangePasswordFragment? = null

    /**
     * Inflated without a parent, so the layout params of the XML root element are not resolved
     * against any container.
     */
    override fun createView(inflater: LayoutInflater): View = inflater.inflate(R.layout.layout_setting_account, null)

    override fun initView() {
        // Any lookup stays null if rootView is null or the id is absent from the layout, and the
        // safe calls below then skip attaching that listener.
        logoutView = rootView?.findViewById(R.id.comm_btn_exit)
        changeAccountView = rootView?.findViewById(R.id.account_btn_exit)
        changePasswordView = rootView?.findViewById(R.id.btn_CP)
        nameText = rootView?.findViewById(R.id.user_name)
        accountText = rootView?.findViewById(R.id.user_account)
        logoutView?.setOnClickListener {
            Logger.log("mDelegate logout click")
            delegate?.onConfirm()
        }
        // Changing the account goes through the same logout flow
        changeAccountView?.setOnClickListener {
            Logger.log("mDelegate change account click")
            delegate?.onConfirm()
        }

        changePasswordView?.setOnClickListener {
            showChangePasswordFragment()
        }
    }

    override fun setDelegate(delegate: ConfirmCallback) {
        this.delegate = delegate
    }

    override fun showName(name: String) {
        nameText?.text = name
    }

    override fun showAccount(account: String) {
        accountText?.text = account
    }

    private fun showChangePasswordFragment() {
        // context must be a FragmentActivity; any other Context makes this cast throw
        // ClassCastException.
        val activity = context as FragmentActivity
        val fm = activity.supportFragmentManager
        // Reuses a ChangePasswordFragment already registered under this tag and builds a new one
        // only when none is found. Together with the isAdded check below, repeated taps therefore
        // do not stack a second copy.
        val defaultFragment: Fragment? = fm.findFragmentByTag("ChangePasswordFragment")
        if (defaultFragment != null && defaultFragment is ChangePasswordFragment) {
            changePasswordFragment = defaultFragment
        } else {
            changePasswordFragment = ChangePasswordFragment()
        }
        if (changePasswordFragment == null) {
            return
        }
        // show registers the fragment under the same tag the lookup above searches for, so the
        // next click finds and reuses it.
        if (!changePasswordFragment!!.isAdded) {
            changePasswordFragment!!.show(fm, "ChangePasswordFragment")
        }
    }
}
