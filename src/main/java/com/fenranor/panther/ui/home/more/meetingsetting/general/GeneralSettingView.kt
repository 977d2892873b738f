/*
 * Renders the general settings page: five on/off option icons, plus a venue name editor with
 * colour, font size and position pickers. initView finds the views and wires each icon so that a
 * tap flips its local flag, redraws the icon and forwards the new value to the GeneralCallback.
 * The GeneralView setters update the flag and icon without calling back. The picker choices live
 * in selectedColor, selectedFontSize and selectedPosition; setGeneralInfo overwrites them from
 * stored info, and onPause sends them back through saveMeetingSetting.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.general

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.module.color.ColorItem
import com.fenranor.panther.module.color.VenueNameInfo
import com.fenranor.panther.ui.widgets.navigator.BasePage
import com.fenranor.panther.util.ContextUtils2

class GeneralSettingView(context: Context, presenter: GeneralSettingPresenter?) :
    BasePage<GeneralView>(context, presenter),
    GeneralView {

    /**
     * Set by the presenter in attachView. Until then, taps still flip the icons, but nothing is
     * forwarded, because every call goes through a safe call.
     */
    private var callback: GeneralCallback? = null;

    private var optionOneIcon: ImageView? = null

    private var optionTwoIcon : ImageView? = null

    private var optionThreeIcon : ImageView? = null

    private var optionFourIcon : ImageView? = null

    private var optionFiveIcon : ImageView? = null

    private var meetingNameInput: EditText? = null;

    private var colorButton : View? = null;

    private var fontSizeButton : View? = null;

    private var positionButton : View? = null;

    private var colorPreview : ImageView? = null;

    private var fontSizeText : TextView? = null;

    private var positionText : TextView? = null;

    /**
     * Local mirror of each option's on/off state. The click handlers toggle from these values, so
     * the setters below must keep them in step with the icons.
     */
    private var optionOne = false;
    private var optionTwo = false;
    private var optionThree = false;
    private var optionFour = false;
    private var optionFive = false;

    private lateinit var colorSelectView : ColorSelectPopup
    private lateinit var fontSizeSelectView : TextSelectPopup
    private lateinit var positionSelectView : TextSelectPopup
    /**
     * Defaults shown before setGeneralInfo supplies stored values. The font size and position
     * defaults are entries of the lists built in initFontSizeSelect and initPositionSelect.
     */
    private var selectedColor = ColorItem(0xffffff, R.drawable.color_radio_bg_one)
    private var selectedFontSize = "中（推荐）"
    private var selectedPosition = "右上"

    override fun createView(inflater: LayoutInflater): View {
        return inflater.inflate(R.layout.setting_page_general_setting, null);
    }

    override fun initView() {
        optionOneIcon = rootView?.findViewById(R.id.general_setting_option_one_state)
        optionTwoIcon = rootView?.findViewById(R.id.general_setting_option_two_state)
        optionThreeIcon = rootView?.findViewById(R.id.general_setting_option_three_state)
        optionFourIcon = rootView?.findViewById(R.id.general_setting_option_four_state)
        optionFiveIcon = rootView?.findViewById(R.id.general_setting_option_five_state)

        meetingNameInput = rootView?.findViewById(R.id.meeting_name_edit)
        colorButton = rootView?.findViewById(R.id.venue_bg_color_layout)
        fontSizeButton = rootView?.findViewById(R.id.venue_font_size_layout)
        positionButton = rootView?.findViewById(R.id.venue_text_position_layout)

        colorPreview = rootView?.findViewById(R.id.venue_bg_color_image)
        fontSizeText = rootView?.findViewById(R.id.venue_font_size_text)
        positionText = rootView?.findViewById(R.id.venue_text_position_text)

        // The order is flip, redraw, then report, so the presenter gets the value the icon now
        // shows. For example, optionOne false becomes true, shows meeting_setting_selected_icon
        // and calls setAutoJoin(true).
        optionOneIcon?.setOnClickListener {
            optionOne = !optionOne;
            setOptionOneIcon(optionOne)
            callback?.setAutoJoin(optionOne);
        }

        optionTwoIcon?.setOnClickListener {
            optionTwo = !optionTwo
            setOptionTwoIcon(optionTwo)
            callback?.setEnabled(optionTwo);
        }

        optionThreeIcon?.setOnClickListener {
            optionThree = !optionThree
            setOptionThreeIcon(optionThree)
            callback?.setMuted(optionThree);
        }

        optionFourIcon?.setOnClickListener {
            optionFour = !optionFour
            setOptionFourIcon(optionFour)
            callback?.setNotify(optionFour);
        }

        optionFiveIcon?.setOnClickListener {
            optionFive = !optionFive
            setOptionFiveIcon(optionFive)
            callback?.setVideoEnabled(optionFive);
        }

        // These create the three lateinit popups. setGeneralInfo uses them, so it must not run
        // before initView.
        initColorSelect();
        initFontSizeSelect();
        initPositionSelect();
    }

    private fun initColorSelect() {

        // The listener reads colorSelectView only when clicked, after the assignment below has
        // run. Wiring it first therefore never touches the uninitialized lateinit field.
        colorButton?.let {
            it.setOnClickListener { v ->
                colorSelectView.show(v, 0, ContextUtils2.getDimenPx(context,
                    R.dimen.padding_100))
            }
        }

        colorSelectView = ColorSelectPopup(context)
        colorPreview?.setBackgroundResource(selectedColor.resId)
        // A pick becomes selectedColor, its drawable fills the preview and the popup closes. The
        // colour reaches the presenter only in onPause.
        colorSelectView.setSelectListener(object : Function1<ColorItem,kotlin.Unit> {
            override fun invoke(p1: ColorItem) {
                selectedColor = p1
                colorPreview?.setBackgroundResource(selectedColor.resId)
                colorSelectView.dismissPopup()
            }
        })

    }

    private fun initFontSizeSelect() {

        fontSizeButton?.let {
            it.setOnClickListener {
                // Opens below the tapped row, shifted down by the padding_100 dimension converted
                // to pixels.
                fontSizeSelectView.showAt(it, 0, ContextUtils2.getDimenPx(context,
                    R.dimen.padding_100))
            }
        }

        fontSizeSelectView = TextSelectPopup(context)
        // The label text itself is what gets stored and later sent to the presenter, not an index
        // into this list.
        val fontSizeList : ArrayList<String> = arrayListOf("特小","小","中（推荐）","大","特大")
        fontSizeSelectView.setItems(fontSizeList)
        fontSizeText?.text = selectedFontSize
        fontSizeSelectView.setOnItemSelected {
            selectedFontSize = it
            fontSizeText?.text = it
            fontSizeSelectView.dismiss()
        }

    }

    private fun initPositionSelect() {

        positionButton?.let {
            it.setOnClickListener {
                positionSelectView.showAt(it, 0, ContextUtils2.getDimenPx(context,
                    R.dimen.padding_100))
            }
        }

        positionSelectView = TextSelectPopup(context)
        val positionList = arrayListOf("左上","右上","左下","右下")
        positionSelectView.setItems(positionList)
        positionText?.text = selectedPosition
        positionSelectView.setOnItemSelected {
            selectedPosition = it;
            positionText?.text = it;
            positionSelectView.dismiss()
        }
    }

    /**
     * true shows meeting_setting_selected_icon and false shows
     * meeting_setting_selected_icon_small. The five helpers differ only in which ImageView they
     * draw.
     */
    private fun setOptionOneIcon(useSmallIcon: Boolean) {
        optionOneIcon?.setImageResource(
            if (useSmallIcon) R.drawable.meeting_setting_selected_icon else R.drawable.meeting_setting_selected_icon_small
        )
    }

    private fun setOptionTwoIcon(useSmallIcon: Boolean) {
        optionTwoIcon?.setImageResource(
            if (useSmallIcon) R.drawable.meeting_setting_selected_icon else R.drawable.meeting_setting_selected_icon_small
        )
    }

    private fun setOptionThreeIcon(useSmallIcon: Boolean) {
        optionThreeIcon?.setImageResource(
            if (useSmallIcon) R.drawable.meeting_setting_selected_icon else R.drawable.meeting_setting_selected_icon_small
        )
    }

    private fun setOptionFourIcon(useSmallIcon: Boolean) {
        optionFourIcon?.setImageResource(
            if (useSmallIcon) R.drawable.meeting_setting_selected_icon else R.drawable.meeting_setting_selected_icon_small
        )
    }

    private fun setOptionFiveIcon(useSmallIcon: Boolean) {
        optionFiveIcon?.setImageResource(
            if (useSmallIcon) R.drawable.meeting_setting_selected_icon else R.drawable.meeting_setting_selected_icon_small
        )
    }

    override fun setCallback(delegate: GeneralCallback) {
        this.callback = delegate;
    }

    /**
     * Called from attachView to show stored state. Unlike the click handlers, it does not call
     * back, so restoring state writes no settings.
     */
    override fun setRecordEnabled(enable: Boolean) {
        optionOne = enable
        setOptionOneIcon(optionOne)
    }

    override fun setAutoSave(enable: Boolean) {
        optionTwo = enable;
        setOptionTwoIcon(optionTwo);
    }

    override fun setSpeakerEnabled(enable: Boolean) {
        optionThree = enable;
        setOptionThreeIcon(optionThree)
    }

    override fun setCameraEnabled(enable: Boolean) {
        optionFour = enable;
        setOptionFourIcon(optionFour)
    }

    override fun setMicEnabled(enable: Boolean) {
        optionFive = enable;
        setOptionFiveIcon(optionFive)
    }

    /**
     * Copies the stored name, colour, font size and position into the fields, the popups' current
     * selection and the visible labels. It throws UninitializedPropertyAccessException if called
     * before initView has created the popups.
     */
    override fun setGeneralInfo(info: VenueNameInfo) {
        meetingNameInput?.let {
            it.setText(info.venueName)
        }
        selectedColor = info.colorItem
        selectedFontSize = info.fontSize
        selectedPosition = info.position
        colorSelectView.setSelectedColor(selectedColor)
        colorPreview?.setBackgroundResource(info.colorItem.resId)
        fontSizeSelectView.selectItem(selectedFontSize)
        fontSizeText?.setText(selectedFontSize)
        positionSelectView.selectItem(selectedPosition)
        positionText?.text = selectedPosition
    }

    // Hands the edited venue name settings to the presenter when leaving the page
    override fun onPause() {
        // If the input view was not found, the safe call gives null, and toString() turns that
        // into the text "null".
        var meetingName = meetingNameInput?.text.toString()
        // Sends the current picks even when nothing changed, so every pause replaces the stored
        // venue name info.
        callback?.saveMeetingSetting(meetingName,selectedColor,selectedFontSize,selectedPosition)
        super.onPause()
    }
}
