/*
 * Screen-layout page with two mutually exclusive options, single flow and double flow, each a
 * clickable row with a checkbox. A row click first updates the checkboxes locally and then reports
 * the chosen ScreenLayout to the delegate. The presenter also calls setScreenMode on attach to
 * show the stored value.
 */
package com.fenranor.panther.ui.home.more.meetingsetting.layout

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.CheckBox
import com.fenranor.panther.R
import com.fenranor.panther.module.color.ScreenLayout
import com.fenranor.panther.ui.widgets.navigator.BasePage

class LayoutSettingView(context: Context, presenter: LayoutSettingPresenter?) : BasePage<ScreenModeView>(context, presenter), ScreenModeView {

    private var singleFlowItem: View? = null
    private var doubleFlowItem: View? = null
    private var singleFlowCheckBox: CheckBox? = null
    private var doubleFlowCheckBox: CheckBox? = null
    /**
     * Null until the presenter attaches; row clicks before then still toggle the checkboxes but
     * report nothing.
     */
    private var delegate: ScreenModeCallback? = null

    override fun createView(inflater: LayoutInflater): View = inflater.inflate(R.layout.layout_setting_screen_mode, null)

    override fun initView() {
        singleFlowItem = rootView?.findViewById(R.id.single_flow_item)
        doubleFlowItem = rootView?.findViewById(R.id.double_flow_item)
        singleFlowCheckBox = rootView?.findViewById(R.id.single_flow_select)
        doubleFlowCheckBox = rootView?.findViewById(R.id.double_flow_select)
        singleFlowItem?.setOnClickListener {
            setScreenMode(ScreenLayout.SINGLE_SCREEN_SINGLE_FLOW)
            delegate?.onResult(ScreenLayout.SINGLE_SCREEN_SINGLE_FLOW)
        }
        doubleFlowItem?.setOnClickListener {
            setScreenMode(ScreenLayout.SINGLE_SCREEN_DOUBLE_FLOW)
            delegate?.onResult(ScreenLayout.SINGLE_SCREEN_DOUBLE_FLOW)
        }
    }

    override fun setDelegate(delegate: ScreenModeCallback) {
        this.delegate = delegate
    }

    /**
     * Both boxes are cleared first, so at most one ends up checked. Any ScreenLayout other than
     * the two listed here leaves both unchecked.
     */
    override fun setScreenMode(layoutType: ScreenLayout) {
        singleFlowCheckBox?.isChecked = false
        doubleFlowCheckBox?.isChecked = false
        when(layoutType) {
            ScreenLayout.SINGLE_SCREEN_SINGLE_FLOW -> {
                singleFlowCheckBox?.isChecked = true
            }
            ScreenLayout.SINGLE_SCREEN_DOUBLE_FLOW -> {
                doubleFlowCheckBox?.isChecked = true
            }
            else -> {
                Unit
            }
        }
    }
}
