/*
 * A LinearLayout that inflates a numeric keypad board and collects a code in its text field for
 * one of three modes read from XML: conference authentication, verification code or live code.
 * Digit and delete buttons feed synthetic key-down events to the field, and clear resets it
 * through setText, so every edit passes through the field's length filter and the
 * NumberTextWatcher. That watcher groups conference numbers with spaces, resizes the text, enables
 * the confirm button and rewires D-pad focus links after each change. Confirm hands the code, with
 * spaces stripped, plus the camera and microphone choices to the single OptionClickListener. The
 * live-code tip opens a PopupWindow that is dismissed when the view detaches.
 */
package com.fenranor.panther.ui.widgets

import android.content.Context
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.AttributeSet
import android.view.ActionMode
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import androidx.annotation.StringRes
import androidx.appcompat.content.res.AppCompatResources

import com.fenranor.panther.R
import com.fenranor.panther.ui.widgets.OnCloseClickListener
import com.fenranor.panther.util.AnalyticsHelper
import com.fenranor.panther.util.ContextUtils2
import com.fenranor.panther.util.StringUtil
import com.maxhub.logger.Logger
import kotlinx.android.synthetic.main.number_input_board.view.*

/**
 * 按键输入键盘
 * 只有数字和删除功能，有确认、取消快捷功能按钮
 */
class NumberInputView : LinearLayout, View.OnClickListener {
    // Values of the mode attribute read in initView; setUpNumberInputViewMode and updateFocusLinks
    // branch on them, and any other value skips all mode-specific setup.
    companion object {
        const val MODE_CONFERENCE_AUTH = 0
        const val MODE_VERIFICATION_CODE = 1
        const val MODE_LIVE_CODE = 2
    }

    // Latest tip popup from showTipPopup; each call replaces it with a new window, and
    // onDetachedFromWindow dismisses whatever it holds.
    private var popWindow: PopupWindow? = null

    private var mode: Int = 0

    // Single receiver for confirm and cancel; a later setOnOptionClickListener call replaces it,
    // and with none set those clicks are ignored.
    private var optionListener: OptionClickListener? = null
    @StringRes
    private var hintResId = R.string.issoft_conference_pwd_hint
    // conection code max length
    private var maxCodeLength: Int = 13

    @StringRes
    private var tipResId = R.string.issoft_live_code_error_tip

    // These listeners are created by property initializers, which Kotlin runs before any secondary
    // constructor body, so they already exist when initView wires them up.
    private val textWatcher = NumberTextWatcher(this)
    private val numberClickListener = NumberClickListener(this)
    private val deleteClickListener = DeleteClickListener(this)
    private val clearClickListener = ClearClickListener(this)


    // Read fresh on each access, so it mirrors the field; stripping spaces undoes the grouping the
    // watcher adds in conference mode, e.g. a shown "12 34" is reported as "1234".
    private val mCode: String
        get() {
            var mCode = inputCodeEditText.text.toString()
            //remove spaces contained in mCode that valuing from inputCodeView, need to be deleted.
            mCode = StringUtil.removeSpaces(mCode)
            return mCode
        }

    fun setOnCloseBtnClickListener(listener: OnCloseClickListener) {
    }

    fun setOnOptionClickListener(listener: OptionClickListener) {
        this.optionListener = listener
    }

    // onCancel and onConfirm have empty default bodies, so implementers only have to supply
    // onConfirmWithStates; on confirm both are called, onConfirmWithStates first.
    interface OptionClickListener {
        fun onCancel() {}
        fun onConfirm(code: String) {}

        /**
         * cameraOff and micOff are the inverse of the checkbox states: a checked camera box gives
         * cameraOff false. The boxes are read even in modes that hide them.
         */
        fun onConfirmWithStates(
            code: String,
            cameraOff: Boolean,
            micOff: Boolean
        )
    }

    // Every constructor ends in initView; this one passes null attributes, so all styled values
    // fall back to their defaults.
    constructor(context: Context) : super(context) {
        initView(context, null)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        initView(context, attrs)
    }

    constructor(context: Context, attrs: AttributeSet, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        initView(context, attrs)
    }

    // The popup is anchored to a view in this layout, so it is dismissed here to keep it from
    // outliving the view.
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        popWindow?.dismiss()
    }

    private fun initView(context: Context, attrs: AttributeSet?) {
        val array = context.obtainStyledAttributes(attrs, R.styleable.NumberInputView)
        mode = MODE_CONFERENCE_AUTH
        array?.let {
            // Attributes are read by raw index (0 hint, 1 mode, 2 maximum length, 3 tip text), so
            // these numbers must match the order of the generated R.styleable.NumberInputView
            // array; missing ones keep the defaults given.
            mode = it.getInt(1, MODE_CONFERENCE_AUTH)
            hintResId = it.getResourceId(0, R.string.issoft_conference_pwd_hint)
            tipResId = it.getResourceId(3, R.string.issoft_live_code_error_tip)
            maxCodeLength = it.getInt(2, 13)
            it.recycle()
        }
        // With attachToRoot true the board's children are added to this layout and the returned
        // view is this layout itself; every synthetic accessor used below needs this inflation
        // first.
        val view = LayoutInflater.from(context).inflate(R.layout.number_input_board, this, true)
        // Since view is this layout, it shares onClick with confirmButton; onClick ignores every
        // id except the confirm button.
        view.setOnClickListener(this)

        confirmButton.setOnClickListener(this)

        inputCodeEditText.setHint(hintResId)
        // The whole row toggles the checkbox; its background is then picked from focus and the new
        // checked state, the same choice the focus listener further down makes, so the two must
        // stay in sync.
        cameraCheckLayout.setOnClickListener {
            //当选择后，直接切换焦点样式
            cameraCheckBox.isChecked = !cameraCheckBox.isChecked
            if (cameraCheckLayout.isFocused) {
                //聚焦状态
                cameraCheckBox.setBackgroundResource(if (cameraCheckBox.isChecked) R.drawable.btn_checked_selector_selected else R.drawable.btn_checked_selector)
            } else {
                cameraCheckBox.setBackgroundResource(R.drawable.btn_checked_selector_unfoucsedadd2)
            }
        }

        micCheckLayout.setOnClickListener {
            //当选择后，直接切换焦点样式
            mircophoneCheckBox.isChecked = !mircophoneCheckBox.isChecked
            if (micCheckLayout.isFocused) {
                //聚焦状态
                mircophoneCheckBox.setBackgroundResource(if (mircophoneCheckBox.isChecked) R.drawable.btn_checked_selector_selected else R.drawable.btn_checked_selector)
            } else {
                mircophoneCheckBox.setBackgroundResource(R.drawable.btn_checked_selector_unfoucsedadd2)
            }
        }
        // Starts disabled for the empty field; the watcher enables it once any text exists.
        confirmButton.isEnabled = false
        confirmButton.isSelected = false

        // The system keyboard is suppressed because input comes from the on-screen digit buttons
        // through pressKey.
        inputCodeEditText.showSoftInputOnFocus = false
        // Set before setUpNumberInputViewMode because verification mode replaces this whole filter
        // array. The limit counts characters as stored, so in conference mode the spaces added by
        // the watcher count toward maxCodeLength.
        inputCodeEditText.filters = arrayOf(
            InputFilter.LengthFilter(maxCodeLength)
        )

        inputCodeEditText.requestFocus()
        // Together with the next two lines this blocks text selection and the copy and paste menu
        // on the field.
        inputCodeEditText.customSelectionActionModeCallback = SelectionCallback()
        inputCodeEditText.isLongClickable = false
        inputCodeEditText.setTextIsSelectable(false)
        bindNumberButtons()

        // From here on every edit, whether from pressKey or clearInput, runs
        // NumberTextWatcher.afterTextChanged.
        inputCodeEditText.addTextChangedListener(textWatcher)

        cameraCheckLayout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                cameraCheckBox.setBackgroundResource(if (cameraCheckBox.isChecked) R.drawable.btn_checked_selector_selected else R.drawable.btn_checked_selector)
                cameraCheckTextView.setTextColor(context.getColor(R.color.btn_1b6df4))
            } else {
                cameraCheckBox.setBackgroundResource(R.drawable.btn_checked_selector_unfoucsedadd2)
                cameraCheckTextView.setTextColor(context.getColor(R.color.content_465264))
            }
        }

        micCheckLayout.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                mircophoneCheckBox.setBackgroundResource(if (mircophoneCheckBox.isChecked) R.drawable.btn_checked_selector_selected else R.drawable.btn_checked_selector)
                mircophoneTextView.setTextColor(context.getColor(R.color.btn_1b6df4))
            } else {
                mircophoneCheckBox.setBackgroundResource(R.drawable.btn_checked_selector_unfoucsedadd2)
                mircophoneTextView.setTextColor(context.getColor(R.color.content_465264))
            }
        }
        inputCodeEditText.onFocusChangeListener = View.OnFocusChangeListener { _, hasFocus ->
            if(hasFocus){
                inputBottomLine.setBackgroundColor(context.getColor(R.color.btn_blue_enable))
            } else {
                inputBottomLine.setBackgroundColor(context.getColor(R.color.input_number_bottom_line_blue_white))
            }
        }
        // A selected eye shows the code in plain text and an unselected one masks it with dots; of
        // the three modes, only verification makes the eye visible.
        passwordEye.setOnClickListener {
            passwordEye.isSelected = !passwordEye.isSelected
            if (passwordEye.isSelected) {
                inputCodeEditText.transformationMethod = HideReturnsTransformationMethod.getInstance();
            } else {
                inputCodeEditText.transformationMethod = PasswordTransformationMethod.getInstance();
            }
            //since after change the transformation method the cursor will move to the head of the text,
            //so we must restore it to the end.
            inputCodeEditText.setSelection(inputCodeEditText.length())
        }
        cancelButton.setOnClickListener {
            optionListener?.onCancel()
        }
        // Runs after the common setup so mode-specific filters, widths and focus ids override the
        // defaults above.
        setUpNumberInputViewMode(mode)

        // The field is still empty here, so this picks the hint text size.
        setUpTextSize(inputCodeEditText.text.toString())

        updateFocusLinks()
    }

    // Called only from initView, so the layout a mode sets up is fixed for the life of the view.
    private fun setUpNumberInputViewMode(mode: Int) {
        when(mode) {
            MODE_CONFERENCE_AUTH -> {
                passwordEye.visibility = View.INVISIBLE
                checkboxLayout.visibility = View.VISIBLE
                cancelButton.visibility = View.GONE

                // The layout parameters are changed in place; with cancel gone, the confirm button
                // sits centered alone at the small modal width.
                val confirmBtnLayoutParams = confirmButton.layoutParams as LinearLayout.LayoutParams
                confirmBtnLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                confirmBtnLayoutParams.width = ContextUtils2.getDimenPx(context, R.dimen.modal_small_btn_width)
                inputCodeEditText.nextFocusRightId = R.id.cameraCheckBox
                confirmButton.nextFocusLeftId = R.id.clearNumber
                confirmButton.text = context.getString(R.string.issoft_join_conference)
            }
            MODE_VERIFICATION_CODE -> {
                passwordEye.visibility = View.VISIBLE
                checkboxLayout.visibility = View.GONE
                cancelButton.visibility = View.VISIBLE
                inputCodeEditText.setLines(1)
                confirmButton.text = context.getString(R.string.common_confirm)

                // Replaces the maxCodeLength filter, so verification codes are capped at six
                // characters whatever the attribute says.
                inputCodeEditText.filters =
                    arrayOf<InputFilter>(InputFilter.LengthFilter(6))
                // Starts masked, matching the eye's unselected state.
                inputCodeEditText.transformationMethod = PasswordTransformationMethod.getInstance()
                val cancelBtnLayoutParams = cancelButton.layoutParams as LinearLayout.LayoutParams
                cancelBtnLayoutParams.width = ContextUtils2.getDimenPx(context, R.dimen.common_btn_width)
                cancelBtnLayoutParams.rightMargin = ContextUtils2.getDimenPx(context, R.dimen.common_btn_margin)
                val confirmBtnLayoutParams = confirmButton.layoutParams as LinearLayout.LayoutParams
                confirmBtnLayoutParams.width = ContextUtils2.getDimenPx(context, R.dimen.common_btn_width)
            }
            MODE_LIVE_CODE  -> {
                passwordEye.visibility = View.INVISIBLE
                checkboxLayout.visibility = View.GONE
                cancelButton.visibility = View.GONE

                liveCodeTipLayout.visibility = View.VISIBLE
                // The tip label and icon take the activated look while the row has focus.
                liveCodeTipLayout.setOnFocusChangeListener { _, hasFocus ->
                    liveCodeTip.isActivated = hasFocus
                    liveCodeTipImageView.isActivated = hasFocus
                }
                liveCodeTipLayout.setOnClickListener {
                    // Each click builds a new popup showing the tipResId text.
                    showTipPopup(liveCodeTip, context.getString(tipResId))
                }
                val confirmBtnLayoutParams = confirmButton.layoutParams as LinearLayout.LayoutParams
                confirmBtnLayoutParams.gravity = Gravity.CENTER_HORIZONTAL
                confirmBtnLayoutParams.width = ContextUtils2.getDimenPx(context, R.dimen.modal_small_btn_width)

                confirmButton.nextFocusLeftId = R.id.clearNumber
                confirmButton.text = context.getString(R.string.issoft_join_live)
            }
        }
    }

    /**
     * 绑定按钮监听器
     */
    private fun bindNumberButtons() {
        // All ten digit buttons share one listener that reads the digit from the button's label,
        // so each label must be its single digit.
        listOf(
            numberZero, numberOne, numberTwo, numberThree,
            numberFour, numberFive, numberSix, numberSeven,
            numberEight, numberNine
        ).forEach {
            it.setOnClickListener(numberClickListener)
        }
        deleteNumber.setOnClickListener(deleteClickListener)
        clearNumber.setOnClickListener(clearClickListener)
    }

    // Reached from the confirm button and from the root layout; only the confirm id does anything.
    override fun onClick(view: View) {
        if (view.id == R.id.confirmButton) {
            optionListener?.onConfirmWithStates(mCode, !cameraCheckBox.isChecked, !mircophoneCheckBox.isChecked)
            optionListener?.onConfirm(mCode)
        }
    }

    // TextView.textSize takes scaled pixels, so the pixel dimension is divided by scaledDensity,
    // e.g. 48 px at scaledDensity 2.0 gives 24 sp, which renders back as 48 px; toInt first drops
    // any fractional pixel. Non-empty text uses the code size, empty text the hint size.
    private fun setUpTextSize(content: String) {
        if (content.isNotEmpty()) {
            val textSizePx = context.resources.getDisplayMetrics().scaledDensity
            val pix = context.resources.getDimension(R.dimen.auth_input_number_code_text_size).toInt()
            inputCodeEditText.textSize = pix / textSizePx
        }else{
            val textSizePx = context.resources.getDisplayMetrics().scaledDensity
            val pix = context.resources.getDimension(R.dimen.auth_input_number_hint_text_size).toInt()
            inputCodeEditText.textSize = pix / textSizePx
        }
    }

    // A disabled button can't take D-pad focus, so down from the bottom keypad row points at
    // confirm only while it is enabled; otherwise verification mode sends it to cancel and the
    // other modes to the ids in the else branch. Called from initView and after each text change.
    private fun updateFocusLinks() {
        if (confirmButton.isEnabled) {
            numberZero.nextFocusDownId = R.id.confirmButton
            deleteNumber.nextFocusDownId = R.id.confirmButton
            if (mode == MODE_VERIFICATION_CODE) {
                clearNumber.nextFocusDownId = R.id.cancelButton
            } else {
                clearNumber.nextFocusDownId = R.id.confirmButton
            }
        } else {
            if (mode == MODE_VERIFICATION_CODE) {
                clearNumber.nextFocusDownId = R.id.cancelButton
                numberZero.nextFocusDownId = R.id.cancelButton
                deleteNumber.nextFocusDownId = R.id.cancelButton
            } else {
                clearNumber.nextFocusDownId = R.id.deleteNumber
                numberZero.nextFocusDownId = R.id.meetingOffSwitch
                deleteNumber.nextFocusDownId = R.id.liveOffSwitch
            }
        }
    }

    // Calls the field's onKeyDown directly, so the text view inserts or deletes at the cursor as
    // for a hardware key and its filters and watcher run; no key-up event is sent.
    fun pressKey(keycode: Int) {
        val event = KeyEvent(KeyEvent.ACTION_DOWN, keycode)
        inputCodeEditText.onKeyDown(keycode, event)
    }

    // Goes through setText, so the watcher sees the empty text, disables confirm and restores the
    // hint size.
    fun clearInput() {
        inputCodeEditText.setText("")
    }

    /**
     * 输入数字
     */
    private fun inputNumber(numberText: String) {
        // The label is parsed to pick the key code; a parse failure is logged and reported to
        // analytics.
        var number = 0
        try {
            number = numberText.toInt()
        } catch (e: NumberFormatException) {
            Logger.e("onNumberKeyDown NumberFormatException " + e.localizedMessage)
            AnalyticsHelper.recordCustomException(e)
        }
        // KEYCODE_0 through KEYCODE_9 are consecutive, so adding the digit picks its key, e.g. "7"
        // gives KEYCODE_7.
        pressKey(KeyEvent.KEYCODE_0 + number)
    }

    /**
     * 显示提示view
     */
    private fun showTipPopup(view: View, text: String) {
        // A fresh window is built on every call and stored in popWindow for onDetachedFromWindow.
        popWindow = PopupWindow(context)
        // The content view must contain a TextView with id popWindowTip for the next line to work.
        val popLayout = SeekBarPanel(context)
        //对popLayout 进行初始化,显示弹窗的内容;每次调用，都要设置对应的内容Text
        popLayout.findViewById<TextView>(R.id.popWindowTip).text = text
        popWindow?.contentView = popLayout
        popWindow?.width = LayoutParams.WRAP_CONTENT
        popWindow?.height = LayoutParams.WRAP_CONTENT
        // Focusable lets the popup take key input away from this layout while it is shown.
        popWindow?.isFocusable = true
        popWindow?.setBackgroundDrawable(null)
        // Negative offsets shift the popup left and up from the tip label's bottom-left corner.
        popWindow?.showAsDropDown(view,
            -ContextUtils2.getDimenPx(getContext(), R.dimen.number_input_view_popwidow_tip_x_shift),
            -ContextUtils2.getDimenPx(getContext(), R.dimen.number_input_view_popwidow_tip_y_shift))

        // The tip keeps its active colour and image while the popup is shown; the dismiss listener
        // restores the focus-driven colour list and normal image, then returns focus to the tip
        // row so D-pad navigation resumes there.
        liveCodeTip.setTextColor(context.getColor( R.color.chat_tip_text_color))
        liveCodeTipImageView.setImageResource(R.drawable.live_code_tip_active_image)
        popWindow?.setOnDismissListener {
            Logger.log("showQuestionLayout setDismissCallback")
            val csl = AppCompatResources.getColorStateList(context, R.color.number_input_label_text_focused_color)
            liveCodeTip.setTextColor(csl)
            liveCodeTipImageView.setImageResource(R.drawable.live_code_tip_input_image)
            liveCodeTipLayout.requestFocus()
        }
    }

    /**
     * Keeps the text size, the confirm button and the focus links in step with the input. A
     * conference number is shown in groups (StringUtil.insertSpaces); mCode strips the spaces.
     */
    private class NumberTextWatcher(private val view: NumberInputView) : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

        /**
         * In conference mode, when grouping changes the text, replace synchronously re-runs this
         * method on the grouped text and the outer pass returns at once, so the size, button and
         * focus updates happen in that nested pass, provided insertSpaces returns already grouped
         * text unchanged.
         */
        override fun afterTextChanged(s: Editable) {
            val text = s.toString()
            if (view.mode == MODE_CONFERENCE_AUTH) {
                val spaced = StringUtil.insertSpaces(text)
                if (spaced != text) {
                    s.replace(0, s.length, spaced)
                    return
                }
            }
            view.setUpTextSize(text)
            // Any character, spaces included, enables confirm; isSelected mirrors it for the
            // button's selected styling.
            view.confirmButton.isEnabled = text.isNotEmpty()
            view.confirmButton.isSelected = text.isNotEmpty()
            view.updateFocusLinks()
        }
    }

    private class NumberClickListener(private val view: NumberInputView) : View.OnClickListener {
        override fun onClick(v: View) {
            // The cast needs every digit button to be a TextView or subclass such as Button.
            view.inputNumber((v as TextView).text.toString())
        }
    }

    private class DeleteClickListener(private val view: NumberInputView) : View.OnClickListener {
        override fun onClick(v: View) {
            view.pressKey(KeyEvent.KEYCODE_DEL)
        }
    }

    private class ClearClickListener(private val view: NumberInputView) : View.OnClickListener {
        override fun onClick(v: View) {
            view.clearInput()
        }
    }

    /** Refuses the selection and copy menu. */
    private class SelectionCallback : ActionMode.Callback {
        /**
         * Returning false from onCreateActionMode cancels the action mode, so no selection menu
         * appears.
         */
        override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean = false

        override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean = false

        override fun onDestroyActionMode(mode: ActionMode) {}
    }
}
