/*
 * Runs a non-cancelable dialog where the user enters a mobile number, an auth code and a new
 * password, and asks a ChangePasswordPresenter to send a code or reset the password. All button
 * clicks go through onClick, which reads the current field text and calls presenter.startCountdown
 * or presenter.resetPassword. The presenter calls back showCountdown, onCountdownStarted and
 * onCountdownFinished, which restyle the auth-code label. Every view lookup goes through rootView,
 * so onCreateView must run before any click or presenter callback. passwordVisible holds the
 * show/hide state of the new-password field, and only setPasswordVisible changes it.
 */
package com.fenranor.panther.ui.widgets.changepassword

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
import com.fenranor.panther.dagger.BaseDialogFragment

class ChangePasswordFragment : BaseDialogFragment<ChangePasswordView>(), ChangePasswordView,
    View.OnClickListener {
    /**
     * Assigned in onCreateView from mPresenter; until then the presenter?. calls in onClick do
     * nothing.
     */
    private var presenter: ChangePasswordPresenter? = null
    /**
     * Assigned in onCreateView; reading it earlier, including from a presenter callback, throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rootView: View
    /**
     * Starts false, so the new password is masked when the dialog first opens.
     */
    private var passwordVisible = false
    override val uiView: ChangePasswordView
        get() = this

    init {
        // Back press and outside touches do not dismiss the dialog; the close button calls
        // dismissAllowingStateLoss instead.
        isCancelable = false
    }

    override fun getContext(): Context {
        // The cast throws if the fragment has no host activity, so the callbacks that use context
        // need an attached fragment.
        return activity as Context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.fragment_change_password, null)
        // Throws ClassCastException if mPresenter supplies any other presenter type.
        presenter = mPresenter.get() as ChangePasswordPresenter
        // Must be assigned before initViews, because setPasswordVisible reads this.rootView rather
        // than the parameter.
        rootView = view
        initViews(view)
        return view
    }

    private fun initViews(rootView: View) {
        rootView.findViewById<TextView>(R.id.titleTextView).text = getString(R.string.tip_change_password)
        rootView.findViewById<ImageButton>(R.id.closeButton).visibility = View.VISIBLE
        rootView.findViewById<ImageButton>(R.id.closeButton).setOnClickListener(this)
        rootView.findViewById<TextView>(R.id.getAuthCodeTextView).setOnClickListener(this)
        rootView.findViewById<ImageButton>(R.id.authCodeClearButton).setOnClickListener(this)
        rootView.findViewById<ImageButton>(R.id.newPasswordClearButton).setOnClickListener(this)
        rootView.findViewById<ImageButton>(R.id.passwordVisiableButton).setOnClickListener(this)
        rootView.findViewById<Button>(R.id.setNewPasswordButton).setOnClickListener(this)
        rootView.findViewById<EditText>(R.id.newPasswordEditText).addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                rootView.findViewById<ImageButton>(R.id.newPasswordClearButton)?.visibility = if (editable.isNotEmpty()) View.VISIBLE else View.GONE
                // The submit button is enabled and styled as active only while the new password is
                // non-empty; the mobile and auth-code fields are not checked here.
                if (editable.isNotEmpty()){
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).setBackgroundResource(R.drawable.shape_rectangle_radius_50_primary_500)
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).setTextColor(AppCompatResources.getColorStateList(context,R.color.primary_white))
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).isEnabled = true
                }else{
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).setBackgroundResource(R.drawable.shape_rectangle_radius_50_gray_center_white_200)
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).setTextColor(context.getColor(R.color.primary_gray_200))
                    rootView.findViewById<Button>(R.id.setNewPasswordButton).isEnabled = false
                }
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        // Applies the starting state to the field's transformation and the toggle icon so they
        // match passwordVisible.
        setPasswordVisible(passwordVisible)
    }

    fun clearCache() {
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.closeButton -> dismissAllowingStateLoss()
            R.id.getAuthCodeTextView -> {
                val phone =
                    rootView.findViewById<EditText>(R.id.mobileEditText).text.toString()
                // The phone text is passed as it is, even when empty.
                presenter?.startCountdown(phone)
            }
            R.id.authCodeClearButton -> {
                rootView.findViewById<EditText>(R.id.authCodeEditText).setText("")
            }
            R.id.newPasswordClearButton -> {
                rootView.findViewById<EditText>(R.id.newPasswordEditText).setText("")
            }
            R.id.passwordVisiableButton -> {
                setPasswordVisible(!passwordVisible)
            }
            R.id.setNewPasswordButton -> {
                val mobile =
                    rootView.findViewById<EditText>(R.id.mobileEditText).text.toString()
                val newPassword = rootView.findViewById<EditText>(R.id.newPasswordEditText).text.toString()
                val authCode = rootView.findViewById<EditText>(R.id.authCodeEditText).text.toString()
                // The argument order matches the presenter's resetPassword(mobile, authCode,
                // newPwd) signature.
                presenter?.resetPassword(mobile,authCode,newPassword)
            }
        }


    }

    /**
     * Swaps the text transformation and the toggle icon, then puts the cursor back at the end and
     * saves the new state.
     */
    private fun setPasswordVisible(isVisiable: Boolean) {
        if (isVisiable) {
            rootView.findViewById<EditText>(R.id.newPasswordEditText).transformationMethod =
                HideReturnsTransformationMethod()
            rootView.findViewById<ImageButton>(R.id.passwordVisiableButton)
                .setBackgroundResource(R.drawable.ic_password_visiable)
        } else {
            rootView.findViewById<EditText>(R.id.newPasswordEditText).transformationMethod =
                PasswordTransformationMethod.getInstance()
            rootView.findViewById<ImageButton>(R.id.passwordVisiableButton)
                .setBackgroundResource(R.drawable.ic_password_invisiable)
        }
        // Replacing the transformation method resets the cursor, so the selection is set back to
        // the end; for example, with 8 characters it is set to 8.
        val lastCursorPosition = rootView.findViewById<EditText>(R.id.newPasswordEditText).length()
        rootView.findViewById<EditText>(R.id.newPasswordEditText).setSelection(lastCursorPosition)
        // Saved last, so the next toggle flips from the state just shown.
        this.passwordVisible = isVisiable
    }

    /**
     * Called at the end of the countdown; it restores the cyan color and the default label text.
     */
    override fun onCountdownFinished() {
        rootView.findViewById<TextView>(R.id.getAuthCodeTextView).setTextColor(context.getColor(R.color.primary_cyan))
        rootView.findViewById<TextView>(R.id.getAuthCodeTextView).text = context.getString(R.string.tip_get_auth_code)
    }

    /**
     * Only grays the label; showCountdown supplies the text.
     */
    override fun onCountdownStarted() {
        rootView.findViewById<TextView>(R.id.getAuthCodeTextView).setTextColor(context.getColor(R.color.primary_gray_600))
    }

    override fun showCountdown(content: String) {
        // Shows the per-second countdown text on the auth-code label.
        rootView.findViewById<TextView>(R.id.getAuthCodeTextView).text = content
    }
}
