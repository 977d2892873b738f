/*
 * Runs the reset-password screen, with fields for the mobile number, the verification code and the
 * new password. Each click goes through onClick, which reads the raw field text and passes it to
 * the presenter's sendVerificationCode or resetPassword. The presenter then calls back through the
 * FindPasswordView methods to drive the countdown label. rootView and presenter are set in
 * onCreateView, and every later method reads rootView. A text watcher enables the submit button
 * only while the new-password field is non-empty.
 */
package com.fenranor.panther.ui.main.findpassword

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
import android.widget.ImageView
import android.widget.TextView

import androidx.appcompat.content.res.AppCompatResources

import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.ui.main.MainListener

/**
 * Implements FindPasswordView so the presenter can update the get-code label, and acts as the one
 * click listener for every control that initViews registers.
 */
class FindPasswordFragment : PresenterBaseFragment<FindPasswordView>(), FindPasswordView, View.OnClickListener {

    private lateinit var rootView: View
    private var callback: MainListener? = null
    /**
     * Starts false, so the new password is masked when the view is first built; setPasswordVisible
     * is the only method that changes it.
     */
    private var passwordVisible = false
    /**
     * Set in onCreateView by casting getPresenter(), so a presenter of another type throws
     * ClassCastException there.
     */
    private var presenter: FindPasswordPresenter? = null


    override fun getPresenterView(): FindPasswordView {
        return this
    }

    /**
     * Called by the presenter when the countdown reaches zero; it restores the orange color and
     * the get-code text that showMessage and hideProgress replaced.
     */
    override fun showResetPage() {
        rootView.findViewById<TextView>(R.id.getAuthCodeTextView).setTextColor(context.getColor(R.color.colorDeepOrang_FF9231))
        rootView.findViewById<TextView>(R.id.getAuthCodeTextView).text = context.getString(R.string.get_auth_code)
    }

    /**
     * Receives each countdown string from the presenter, for example the message formatted with 59
     * after the first tick.
     */
    override fun showMessage(content: String) {
        rootView.findViewById<TextView>(R.id.getAuthCodeTextView).text = content
    }

    override fun hideProgress() {
        // Only recolors the label to the window background color; the presenter calls it just
        // after the first showMessage of a countdown.
        rootView.findViewById<TextView>(R.id.getAuthCodeTextView).setTextColor(context.getColor(R.color.colorWindowBackground))
    }

    /**
     * Returns the host activity cast to Context, which gives callers such as showResetPage a
     * non-null type.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // rootView must be assigned before initViews runs, because initViews and every
        // FindPasswordView method read this lateinit field.
        rootView = inflater.inflate(R.layout.fragment_find_password, container, false)
        presenter = getPresenter() as FindPasswordPresenter
        initViews(rootView)
        return rootView
    }

    fun setCallback(callback: MainListener) {
        this.callback = callback
    }

    /**
     * Every button and the label share this fragment as listener, and onClick tells them apart by
     * view id.
     */
    private fun initViews(rootView: View) {
        rootView.findViewById<ImageView>(R.id.passwordBackButton).visibility = View.VISIBLE
        rootView.findViewById<ImageView>(R.id.passwordBackButton).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.getAuthCodeTextView).setOnClickListener(this)
        rootView.findViewById<ImageButton>(R.id.newPasswordClearButton).setOnClickListener(this)
        rootView.findViewById<ImageButton>(R.id.authCodeClearButton).setOnClickListener(this)
        rootView.findViewById<ImageButton>(R.id.passwordVisiableButton).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.setNewPasswordButton).setOnClickListener(this)
        rootView.findViewById<EditText>(R.id.newPasswordEditText).addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // The clear button is shown only while the field has text: typing one character
                // shows it, and deleting that character hides it again.
                rootView.findViewById<ImageButton>(R.id.newPasswordClearButton)?.run { visibility = if (editable.isNotEmpty()) View.VISIBLE else View.GONE }
                // Only the new-password field gates the submit button; the mobile and code fields
                // are not checked here.
                if (editable.isNotEmpty()) {
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).setBackgroundResource(R.drawable.long_btn_selector)
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).setTextColor(AppCompatResources.getColorStateList(getContext()!!, R.color.selector_white_6e748f))
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).isEnabled = true
                } else {
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).setBackgroundResource(R.drawable.long_btn_disabled_shape)
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).setTextColor(context.getColor(R.color.colorMainTextDefaultD89))
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }
        })

        // Applies the initial masked state so that the field, the eye icon and the flag agree from
        // the start.
        setPasswordVisible(passwordVisible)
    }

    override fun onClick(view: View) {
        when (view.id) {
            // If setCallback was never called, callback is null and the back tap does nothing.
            R.id.passwordBackButton -> callback?.onActionTriggered()
            R.id.getAuthCodeTextView -> {
                // The number is passed exactly as typed; the presenter starts the countdown
                // whatever it contains.
                val phone = rootView.findViewById<EditText>(R.id.mobileEditText).text.toString()
                presenter?.sendVerificationCode(phone)
            }
            // Clearing the text fires the watcher above, which hides this clear button and
            // disables submit.
            R.id.newPasswordClearButton -> rootView.findViewById<EditText>(R.id.newPasswordEditText).setText("")
            R.id.authCodeClearButton -> rootView.findViewById<EditText>(R.id.authCodeEditText).setText("")
            R.id.passwordVisiableButton -> setPasswordVisible(!passwordVisible)
            R.id.setNewPasswordButton -> {
                val mobile = rootView.findViewById<EditText>(R.id.mobileEditText).text.toString()
                val authCode = rootView.findViewById<EditText>(R.id.authCodeEditText).text.toString()
                val newPassword = rootView.findViewById<EditText>(R.id.newPasswordEditText).text.toString()
                // All three values are sent as raw strings, and the presenter reports the outcome
                // in a toast.
                presenter?.resetPassword(mobile, authCode, newPassword)
            }
        }
    }


    /**
     * HideReturnsTransformationMethod shows the text in plain form, while
     * PasswordTransformationMethod masks it; the eye icon is switched to match.
     */
    private fun setPasswordVisible(isVisiable: Boolean) {
        if (isVisiable) {
            rootView.findViewById<EditText>(R.id.newPasswordEditText).transformationMethod = HideReturnsTransformationMethod()
            rootView.findViewById<ImageButton>(R.id.passwordVisiableButton).setBackgroundResource(R.drawable.eye_pressed)
        } else {
            rootView.findViewById<EditText>(R.id.newPasswordEditText).transformationMethod = PasswordTransformationMethod.getInstance()
            rootView.findViewById<ImageButton>(R.id.passwordVisiableButton).setBackgroundResource(R.drawable.eye_normal)
        }
        // Moves the cursor after the last character, for example to position 8 for an 8-character
        // password, so typing continues at the end after a toggle.
        val lastCursorPosition = rootView.findViewById<EditText>(R.id.newPasswordEditText).length()
        rootView.findViewById<EditText>(R.id.newPasswordEditText).setSelection(lastCursorPosition)
        passwordVisible = isVisiable
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
