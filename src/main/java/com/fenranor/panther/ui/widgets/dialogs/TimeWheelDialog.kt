/*
 * Lets the user pick a duration on a wheel, from half an hour to six hours in half-hour steps, and
 * reports it in hours. createContentView fills the wheel and wires the cancel and confirm views to
 * onClick, so it runs before any click. Confirm turns the wheel position back into hours for the
 * listener set through getCancelCallback, then closes. Cancel closes with no callback, and the
 * dialog itself cannot be cancelled.
 */
package com.fenranor.panther.ui.widgets.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.fenranor.panther.R

/**
 * 选择时长的滚轮弹窗
 */
class TimeWheelDialog constructor(
    context: Context
) : BaseDialog(context), View.OnClickListener {

    interface OnTimeSelectListener {
        fun onTimeSelected(time: Double)
    }

    /**
     * Assigned in createContentView; the confirm branch of onClick reads it, so createContentView
     * must have run first.
     */
    private lateinit var mTimeWheelLayout: OptionWheelLayout
    private var listener: OnTimeSelectListener? = null

    init {
        setCancelable(false)
    }

    override fun createContentView(): View {
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_time_wheel, null)

        mTimeWheelLayout = view.findViewById(R.id.timeWheelLayout)

        mTimeWheelLayout.setData(buildTimeOptions())

        val cancelView = view.findViewById<View>(R.id.viewCancel)
        val confirmView = view.findViewById<View>(R.id.viewConfirm)
        cancelView.setOnClickListener(this)
        confirmView.setOnClickListener(this)

        return view
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.viewCancel -> {
                // 取消按钮点击
                dismissDialog()
            }

            R.id.viewConfirm -> {
                val wheelView = mTimeWheelLayout.wheelView
                // This is the inverse of buildTimeOptions: position p shows option i = p + 1,
                // which is (p + 1) / 2.0 hours. So position 0 gives 0.5 and position 11 gives 6.0.
                val currentPosition = wheelView.currentPosition
                // 确认按钮点击
                val selectedTime =
                    (currentPosition + 1) / 2.0 // 计算选择的小时数（每0.5小时一个单位）
                listener?.onTimeSelected(selectedTime)
                dismissDialog()
            }
        }
    }

    private fun buildTimeOptions(): List<String> {
        val timeOptions = mutableListOf<String>()
        // Builds twelve options of i / 2.0 hours each (0.5, 1.0, up to 6.0), so whole hours print
        // with a trailing ".0" before the unit text.
        for (i in 1..12) {
            val hours = i / 2.0
            timeOptions.add("${hours}小时")
        }
        return timeOptions
    }

    /**
     * Stores the selection listener, replacing any earlier one. With none set, confirm only closes
     * the dialog.
     */
    fun getCancelCallback(listener: OnTimeSelectListener) {
        this.listener = listener
    }
}
