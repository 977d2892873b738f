/*
 * Collects an activation code and lets the user confirm it once it is at least six characters
 * long. onCreateView inflates the layout, keeps its root in mView, takes the presenter from the
 * base class and wires the listeners in initViews. Confirm hands the typed text to
 * RegisterPresenter.submitCode. When the presenter's observer sees a successful registration it
 * calls register(), which notifies the MainListener from setCallback, just as the back button
 * does.
 */
package com.fenranor.panther.ui.main.register

import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import androidx.appcompat.content.res.AppCompatResources
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.ui.main.MainListener

/**
 * 注册Fragment
 *
 */
class RegisterFragment : PresenterBaseFragment<RegisterView>(),
    RegisterView {

    /**
     * Assigned in onCreateView before the text watcher exists, so updateConfirmButton always reads
     * an initialised root.
     */
    private lateinit var mView: View

    private var presenter: RegisterPresenter? = null

    override fun getPresenterView(): RegisterView = this

    override fun getContext(): Context {
        return activity as Context
    }

    private var callback: MainListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view = inflater.inflate(R.layout.fragment_register, container, false)
        mView = view

        // If the base class yields no presenter, this stays null and confirm taps do nothing.
        presenter = getPresenter() as RegisterPresenter?

        initViews(view)

        return view
    }

    fun setCallback(callback: MainListener) {
        this.callback = callback
    }

    fun initViews(view: View) {
        view.findViewById<ImageView>(R.id.backButton).setOnClickListener {
            callback?.onActionTriggered()
        }

        view.findViewById<Button>(R.id.confirmButton).setOnClickListener {
            val activationCode =
                view.findViewById<EditText>(R.id.activationCodeEditText).text.toString()
            presenter?.submitCode(activationCode)
        }

        view.findViewById<EditText>(R.id.activationCodeEditText).addTextChangedListener(object :
            TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                // Enablement is recomputed on every edit: a length of 5 disables the button, 6 or
                // more enables it, and deleting back to 5 disables it again. Until the first edit
                // the button keeps the state it has in the layout.
                updateConfirmButton(editable.length >= 6)
            }

            override fun beforeTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }

            override fun onTextChanged(p0: CharSequence?, p1: Int, p2: Int, p3: Int) {

            }
        })
    }

    override fun register() {
        callback?.onActionTriggered()
    }

    /**
     * Background, text colour and enabled flag change together, so the button's look matches
     * whether it can be pressed.
     */
    private fun updateConfirmButton(enable: Boolean) {
        if (enable) {
            mView.findViewById<Button>(R.id.confirmButton)?.setBackgroundResource(R.drawable.shape_bg_btn_selected)
            mView.findViewById<Button>(R.id.confirmButton)?.setTextColor(
                AppCompatResources.getColorStateList(context, R.color.white)
            )
            mView.findViewById<Button>(R.id.confirmButton).isEnabled = true
        } else {
            mView.findViewById<Button>(R.id.confirmButton)?.setBackgroundResource(R.drawable.shape_bg_btn_unselected)
            mView.findViewById<Button>(R.id.confirmButton)?.setTextColor(context!!.getColor(R.color.white_500a))
            mView.findViewById<Button>(R.id.confirmButton).isEnabled = false
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()

    }
}
