/*
 * Activation screen that copies a code typed into one edit text across sixteen text views, shows a
 * QR bitmap from its presenter and forwards button presses. Input passes through CodeInputFilter
 * and a 16-character length cap. The text watcher then calls displayCode on every change, so the
 * sixteen views always reflect the field. Confirm hands the field text to
 * ActivationPresenter.submitLicense, and ignore only runs the callback set through setCallback.
 * rootView is assigned in onCreateView and must exist before showQrCode runs.
 */
package com.fenranor.panther.ui.main.activation

import android.content.Context
import android.graphics.Bitmap
import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.Spanned
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.ui.PresenterBaseFragment
import com.fenranor.panther.util.KeyboardHelper

class ActivationFragment : PresenterBaseFragment<ActivationView>(), ActivationView {
    private var callback: (() -> Unit)? = null

    private var presenter: ActivationPresenter? = null
    override fun getPresenterView() = this

    /**
     * Casts the host activity, so this is valid only while the fragment is attached to an
     * activity.
     */
    override fun getContext(): Context {
        return activity as Context
    }

    private lateinit var rootView: View
    private lateinit var textViews: ArrayList<TextView>

    fun setCallback(callback: () -> Unit) {
        this.callback = callback
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        rootView = inflater.inflate(R.layout.fragment_activation, container, false)

        // The base class supplies the presenter, and the cast throws if it is not an
        // ActivationPresenter.
        presenter = getPresenter() as ActivationPresenter
        initViews(rootView)

        return rootView
    }

    private fun initViews(view: View) {

        // Index 0 shows the first character of the code and index 15 the sixteenth, which
        // displayCode relies on.
        textViews = arrayListOf(
                view.findViewById(R.id.activeCodeTextOne),
                view.findViewById(R.id.activeCodeTextTwo),
                view.findViewById(R.id.activeCodeTextThree),
                view.findViewById(R.id.activeCodeTextFour),
                view.findViewById(R.id.activeCodeTextFive),
                view.findViewById(R.id.activeCodeTextSix),
                view.findViewById(R.id.activeCodeTextSeven),
                view.findViewById(R.id.activeCodeTextEight),
                view.findViewById(R.id.activeCodeTextNine),
                view.findViewById(R.id.activeCodeTextTen),
                view.findViewById(R.id.activeCodeTextEleven),
                view.findViewById(R.id.activeCodeTextTwelve),
                view.findViewById(R.id.activeCodeTextThirteen),
                view.findViewById(R.id.activeCodeTextFourteen),
                view.findViewById(R.id.activeCodeTextFifteen),
                view.findViewById(R.id.activeCodeTextSixteen)
        )

        view.findViewById<LinearLayout>(R.id.activeCodeLayout)
            .setOnClickListener {
                // The edit text is made focusable only on demand, and then focus is requested and
                // the keyboard shown, so a tap on the code row starts input.
                view.findViewById<EditText>(R.id.activeCodeEditText).isFocusable = true
                view.findViewById<EditText>(R.id.activeCodeEditText).isFocusableInTouchMode = true
                view.findViewById<EditText>(R.id.activeCodeEditText).requestFocus()
                KeyboardHelper.show(context, view.findViewById(R.id.activeCodeEditText))
            }

        view.findViewById<Button>(R.id.activeConfirmButton)
            .setOnClickListener {
                // The text is sent as typed, and the presenter does the uppercasing and the length
                // check.
                val activeCode = view.findViewById<EditText>(R.id.activeCodeEditText).text.toString()
                presenter?.submitLicense(activeCode)
            }

        view.findViewById<Button>(R.id.activeIgnoreButton)
                .setOnClickListener {
                    callback?.invoke()
                }

        view.findViewById<EditText>(R.id.activeCodeEditText).addTextChangedListener(object: TextWatcher{
            override fun afterTextChanged(s: Editable?) {

            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                displayCode(s.toString())
            }

        })

        view.findViewById<EditText>(R.id.activeCodeEditText)
            .filters = arrayOf(CodeInputFilter, InputFilter.LengthFilter(16))

    }

    override fun showQrCode(bitmap: Bitmap) {
        rootView.findViewById<ImageView>(R.id.qrcodeImageView).setImageBitmap(bitmap)
    }

    // Accepts input only when it contains at least one letter or digit
    private object CodeInputFilter : InputFilter {
        /**
         * The regex is tested against the whole inserted chunk, so pasting "AB-12" keeps all five
         * characters including the dash, while typing "-" alone is replaced by "" and dropped.
         * Deletions arrive with an empty source, which returns "" and lets the removal go ahead.
         */
        override fun filter(source: CharSequence?, start: Int, end: Int, dest: Spanned?, dstart: Int, dend: Int): CharSequence {
            return if ("""[a-zA-Z0-9]""".toRegex().containsMatchIn(source.toString())) {
                source ?: ""
            } else {
                ""
            }
        }
    }

    /**
     * Each view gets the uppercased character at its index, or is blanked past the end. For "ab3",
     * views 0 to 2 show "A", "B", "3" and views 3 to 15 become empty.
     */
    private fun displayCode(code: String) {
        textViews.forEachIndexed { index, textView ->
            textView.text = code.getOrNull(index)?.toString()?.uppercase().orEmpty()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }


}
