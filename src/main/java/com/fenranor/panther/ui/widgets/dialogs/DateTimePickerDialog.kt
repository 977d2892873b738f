/*
 * Lets the user pick a date, an hour and a quarter-hour minute from three wheels and reports them
 * through OnDateTimeSelectedListener. show() inflates the layout and binds the wheels and buttons
 * in createContentView, then the base class displays it. The lateinit wheel fields exist only
 * after that, so onClick depends on show() having run. Confirm reads all the wheels, notifies the
 * listener, then dismisses; cancel only dismisses, and both routes go through dismissDialog.
 */
package com.fenranor.panther.ui.widgets.dialogs

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.github.gzuliyujiang.wheelpicker.widget.DateWheelLayout
import com.github.gzuliyujiang.wheelpicker.widget.OptionWheelLayout
import com.fenranor.panther.R

class DateTimePickerDialog(context: Context) : BaseDialog(context), View.OnClickListener {
    private lateinit var mDateWheelLayout: DateWheelLayout
    private lateinit var mHourWheelLayout: OptionWheelLayout
    private lateinit var mMinuteWheelLayout: OptionWheelLayout
    private var listener: OnDateTimeSelectedListener? = null

    init {
        // Not cancelable, so back does not close it and the buttons are the way out.
        setCancelable(false)
    }

    override fun createContentView(): View {
        // Inflated again on every show, so each showing gets new wheel views.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_date_time_picker, null)
        mDateWheelLayout = view.findViewById(R.id.dateWheelLayout)
        mHourWheelLayout = view.findViewById(R.id.hourWheelLayout)
        mMinuteWheelLayout = view.findViewById(R.id.minuteWheelLayout)

        setupWheels()

        view.findViewById<View>(R.id.cancelBtn).setOnClickListener(this)
        view.findViewById<View>(R.id.fitBtn).setOnClickListener(this)

        return view
    }

    fun setListener(callback: OnDateTimeSelectedListener) {
        this.listener = callback
    }

    private fun setupWheels() {
        // 设置日期格式
        mDateWheelLayout.setDateFormatter(DateFormatter())

        // 设置小时滚轮数据
        mHourWheelLayout.setData(getHourData())

        // 设置分钟滚轮数据
        mMinuteWheelLayout.setData(getMinuteData())
    }

    override fun onClick(view: View) {
        when (view.id) {
            R.id.cancelBtn -> {
                dismissDialog()
            }

            R.id.fitBtn -> {
                val year = mDateWheelLayout.selectedYear
                val month = mDateWheelLayout.selectedMonth
                val day = mDateWheelLayout.selectedDay
                // Hour rows run 0 to 23 in order, so the row position is the hour itself.
                val hour = mHourWheelLayout.wheelView.currentPosition
                // Minute rows are 0, 15, 30 and 45, so position 2 maps to 30.
                val minute = mMinuteWheelLayout.wheelView.currentPosition * 15
                // The listener is called before dismissal; if none is set, only the dialog closes.
                listener?.onDateTimeSelected(year, month, day, hour, minute)

                dismissDialog()
            }
        }
    }

    private fun getHourData(): List<String> {
        val hourData = ArrayList<String>()
        for (i in 0..23) {
            hourData.add("${i}时")
        }
        return hourData
    }

    private fun getMinuteData(): List<String> {
        val minuteData = ArrayList<String>()
        // Four rows, at 0, 15, 30 and 45. Their order must match the multiply-by-15 in onClick.
        for (i in 0..45 step 15) {
            minuteData.add("${i}分")
        }
        return minuteData
    }

    interface OnDateTimeSelectedListener {
        fun onDateTimeSelected(year: Int, month: Int, day: Int, hour: Int, minute: Int)
    }
}
