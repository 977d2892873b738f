package com.fenranor.panther.ui.widgets

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatCheckBox

/**
 * A check box whose tap does not toggle it: the click listener decides, and the owner sets the
 * checked state.
 */
class CustomClickCheckBox @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatCheckBox(context, attrs) {

    override fun toggle() {
    }
}
