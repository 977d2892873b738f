/*
 * Runs the login screen. It inflates the layout and hands each user action either to the presenter
 * (login, log export) or to the host's LoginListener (forgot password, privacy, register). Text
 * watchers and focus listeners keep the clear buttons, the show-password button and the login
 * button's look in step with the two input fields. The only state it keeps is the password masking
 * flag, which setPasswordVisible both applies and records. rootView must be assigned before
 * bindListeners runs, because every listener and style helper reads it.
 */
package com.fenranor.panther.ui.main.login

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.content.res.AppCompatResources
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.util.RapidClickGuard

class LoginFragment : PresenterBaseFragment<LoginView>(), LoginView, View.OnClickListener {

    private lateinit var rootView: View
    /**
     * Password masking state. It starts false, so bindListeners masks the field on first bind, and
     * only setPasswordVisible changes it.
     */
    private var passwordVisible: Boolean = false

    /**
     * Filled in onCreateView from the base class's getPresenter(). Callers use ?., so a login or
     * export click before that does nothing.
     */
    private var presenter: LoginPresenter? = null
    /**
     * Set by the host through setLoginListener. If it is never set, forget, privacy and register
     * clicks are silently ignored.
     */
    private var loginListener: LoginListener? = null

    override fun getPresenterView(): LoginView {
        return this
    }

    /**
     * Returns the hosting activity, so it is only usable while the fragment is attached.
     * applyLoginButtonStyle reads colors through it.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Must come before bindListeners, since the lateinit rootView is read by every watcher and
        // by applyLoginButtonStyle.
        rootView = inflater.inflate(R.layout.fragment_login, container, false)
        presenter = getPresenter() as LoginPresenter
        bindListeners(rootView)
        return rootView
    }

    fun setLoginListener(callback: LoginListener) {
        loginListener = callback
    }

    /**
     * Wires up all widgets once per inflated view. It ends by applying the initial login-button
     * style and the password masking to match the current field contents.
     */
    private fun bindListeners(view: View) {
        view.findViewById<ImageButton>(R.id.accountClearButton).setOnClickListener(this)
        view.findViewById<ImageButton>(R.id.passwordClearButton).setOnClickListener(this)
        view.findViewById<Button>(R.id.loginButton).setOnClickListener(this)
        view.findViewById<TextView>(R.id.forgetTextView).setOnClickListener(this)
        view.findViewById<TextView>(R.id.privacyTextView).setOnClickListener(this)
        view.findViewById<TextView>(R.id.registerTextView).setOnClickListener(this)
        view.findViewById<EditText>(R.id.accountEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {
            }

            // The clear button shows only while the account is non-empty. The login button takes
            // the active style only when both fields have text: account "a" with an empty password
            // gives false.
            override fun afterTextChanged(p0: Editable) {
                rootView.findViewById<ImageButton>(R.id.accountClearButton)?.run {
                    visibility = if (p0.length > 0) View.VISIBLE else View.GONE
                }
                applyLoginButtonStyle(p0.length > 0 && rootView.findViewById<EditText>(R.id.passwordEditText).text.length > 0)
            }
        })
        view.findViewById<EditText>(R.id.passwordEditText).addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun afterTextChanged(p0: Editable) {
                rootView.findViewById<ImageButton>(R.id.passwordClearButton)?.run {
                    visibility = if (p0.length > 0) View.VISIBLE else View.GONE
                }
                applyLoginButtonStyle(p0.length > 0 && rootView.findViewById<EditText>(R.id.accountEditText).text.length > 0)
            }

        })
        // This button has its own listener instead of going through onClick. Each press flips the
        // stored flag.
        view.findViewById<ImageButton>(R.id.passwordVisiableButton).setOnClickListener(object : View.OnClickListener {
            override fun onClick(it: View) {
                setPasswordVisible(!passwordVisible)
            }
        })

        view.findViewById<EditText>(R.id.passwordEditText).onFocusChangeListener = object : View.OnFocusChangeListener {
            // The focused view is the password EditText itself, so findViewById on it finds that
            // same field. The clear and eye buttons are shown only while the field has focus.
            override fun onFocusChange(view: View, isFocus: Boolean) {
                if (isFocus) {
                    rootView.findViewById<ImageButton>(R.id.passwordClearButton)?.run {
                        visibility = if (view.findViewById<EditText>(R.id.passwordEditText).text.length > 0) View.VISIBLE else View.GONE
                    }
                    rootView.findViewById<ImageButton>(R.id.passwordVisiableButton).apply {
                        visibility = View.VISIBLE
                    }

                } else {
                    rootView.findViewById<ImageButton>(R.id.passwordClearButton)?.run {
                        visibility = View.GONE
                    }
                    rootView.findViewById<ImageButton>(R.id.passwordVisiableButton).apply {
                        visibility = View.GONE
                    }
                }
            }
        }
        view.findViewById<EditText>(R.id.accountEditText).onFocusChangeListener = object : View.OnFocusChangeListener {
            // The account field gets the same focus rule: its clear button is hidden whenever
            // focus leaves, even if text remains.
            override fun onFocusChange(view: View, isFocus: Boolean) {
                if (isFocus) {
                    rootView.findViewById<ImageButton>(R.id.accountClearButton)?.run {
                        visibility = if (view.findViewById<EditText>(R.id.accountEditText).text.length > 0) View.VISIBLE else View.GONE
                    }
                } else {
                    rootView.findViewById<ImageButton>(R.id.accountClearButton)?.run {
                        visibility = View.GONE
                    }
                }
            }
        }
        // Styles the button for any text already present when binding. Later setText calls restyle
        // it through the watchers.
        applyLoginButtonStyle(rootView.findViewById<EditText>(R.id.accountEditText).text.length > 0 &&
                rootView.findViewById<EditText>(R.id.passwordEditText).text.length > 0)

        // The log export control is registered through RapidClickGuard instead of a plain
        // listener. Its action forwards to the presenter.
        RapidClickGuard.setRapidClickListener(rootView.findViewById<TextView>(R.id.outputLogBtn)) {
            presenter?.exportLog()
        }
        setPasswordVisible(passwordVisible)
    }

    /**
     * setText fires the text watchers above, so clear-button visibility and the login style update
     * as a side effect.
     */
    override fun showCredentials(account: String, password: String) {
        rootView.findViewById<EditText>(R.id.accountEditText).setText(account)
        rootView.findViewById<EditText>(R.id.passwordEditText).setText(password)
    }

    override fun showAccount(account: String) {
        rootView.findViewById<EditText>(R.id.accountEditText).setText(account)
    }

    override fun showPassword(password: String) {
        rootView.findViewById<EditText>(R.id.passwordEditText).setText(password)
    }

    /**
     * Shared handler for the clear buttons, the login button and the three link texts, chosen by
     * view id. Ids not listed fall through with no effect.
     */
    override fun onClick(view: View) {
        when (view.id) {
            R.id.accountClearButton -> {
                requireView().findViewById<EditText>(R.id.accountEditText).setText("")
            }
            R.id.loginButton -> {
                // Missing views or null text become "", so the presenter always receives non-null
                // strings.
                val account: String = rootView.findViewById<EditText>(R.id.accountEditText)?.run {
                    this.text?.toString() ?: ""
                } ?: ""
                val password: String = rootView.findViewById<EditText>(R.id.passwordEditText)?.run {
                    this.text?.toString() ?: ""
                } ?: ""
                presenter?.login(account, password)
            }
            R.id.forgetTextView -> loginListener?.onForgetClick()
            R.id.passwordClearButton -> requireView().findViewById<EditText>(R.id.passwordEditText).setText("")
            R.id.privacyTextView -> loginListener?.onPrivacyClick()
            R.id.registerTextView -> loginListener?.onRegisterClick()
        }
    }

    /**
     * Only changes the background and text color. setEnabled is not called, so the button still
     * delivers clicks to onClick in either state.
     */
    private fun applyLoginButtonStyle(enable: Boolean) {
        if (enable) {
            rootView.findViewById<Button>(R.id.loginButton)?.setBackgroundResource(R.drawable.selector_r_6px_s_664881f3_n_4881f3)
            rootView.findViewById<Button>(R.id.loginButton)?.setTextColor(AppCompatResources.getColorStateList(context, R.color.selector_white_6e748f))
        } else {
            rootView.findViewById<Button>(R.id.loginButton)?.setBackgroundResource(R.drawable.shape_r_6px_bg_664881f3)
            rootView.findViewById<Button>(R.id.loginButton)?.setTextColor(context.getColor(R.color.colorMainTextDefaultD89))
        }
    }

    /**
     * Swaps the transformation method and the eye icon. It then puts the cursor at the end of the
     * text (6 characters gives selection 6) and records the new state last.
     */
    private fun setPasswordVisible(isVisiable: Boolean) {
        if (isVisiable) {
            rootView.findViewById<EditText>(R.id.passwordEditText).transformationMethod = HideReturnsTransformationMethod()
            rootView.findViewById<ImageButton>(R.id.passwordVisiableButton).setBackgroundResource(R.drawable.ic_password_visiable)
        } else {
            rootView.findViewById<EditText>(R.id.passwordEditText).transformationMethod = PasswordTransformationMethod.getInstance()
            rootView.findViewById<ImageButton>(R.id.passwordVisiableButton).setBackgroundResource(R.drawable.ic_password_invisiable)
        }
        val lastCursorPosition = rootView.findViewById<EditText>(R.id.passwordEditText).length()
        rootView.findViewById<EditText>(R.id.passwordEditText).setSelection(lastCursorPosition)
        passwordVisible = isVisiable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    /**
     * Navigation callbacks the host implements. The fragment itself only forwards the clicks.
     */
    interface LoginListener {
        fun onForgetClick()
        fun onPrivacyClick()
        fun onRegisterClick()
    }
}
