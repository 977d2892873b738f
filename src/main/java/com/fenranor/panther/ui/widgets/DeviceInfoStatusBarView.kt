package com.fenranor.panther.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.fenranor.panther.R

/** The home screen's status bar: device name and network signal icon. */
class DeviceInfoStatusBarView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    init {
        LayoutInflater.from(context).inflate(R.layout.view_device_info_status_bar, this, true)
    }
}
