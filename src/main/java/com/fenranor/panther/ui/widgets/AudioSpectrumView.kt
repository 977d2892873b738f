package com.fenranor.panther.ui.widgets

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/** A level meter for the microphone and speaker tests: the level is the progress. */
class AudioSpectrumView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal)
