/*
 * Draws a keypad with a text field and lets the user drag it around. Each key press goes to the
 * delegate set by the presenter and is then appended to the text field, and the close button calls
 * the delegate's hangUp. Touch moves on the layout become position deltas for the listener that
 * owns the window.
 */
package com.fenranor.panther.ui.meeting.window.keyboard

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import com.fenranor.panther.R
import com.fenranor.panther.ui.widgets.OnPositionChangedListener
import kotlinx.android.synthetic.main.view_keyboard.view.*

class KeyboardView : FrameLayout, KeyboardWindowView {
    // Receives drag deltas in pixels; KeyboardWindow sets itself here.
    private var updatePositionDelegate: OnPositionChangedListener? = null
    // Raw screen coordinates of the last touch event, so each move reports only the distance since
    // the previous one.
    private var lastRawX = 0f
    private var lastRawY = 0f
    private var dragging = false

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initViews(context)
    }

    private var delegate: KeyboardDelegate? = null
    override fun setDelegate(delegate: KeyboardDelegate) {
        this.delegate = delegate
    }

    fun setUpdatePositionDelegate(delegate: OnPositionChangedListener) {
        this.updatePositionDelegate = delegate
    }

    fun clearInput() {
        keyboardInputEditText.setText("")
    }

    private val numberClickListener = View.OnClickListener {
        // The key's label is what gets sent, and only its first character counts.
        val number = (it as TextView).text.toString()
        val originalNumber = keyboardInputEditText.text.toString()
        // Input stops at 50 characters: at that length a press is neither passed to the delegate
        // nor added to the text.
        if (originalNumber.length < 50) {
            delegate?.inputChar(number[0])
            val newNumber = originalNumber + number
            keyboardInputEditText.setText(newNumber)
            // Keeps the cursor after the last character.
            keyboardInputEditText.setSelection(newNumber.length)
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initViews(context: Context) {
        LayoutInflater.from(context).inflate(R.layout.view_keyboard, this)

        val numberList = listOf(
                numberZero,
                numberOne,
                numberTwo,
                numberThree,
                numberFour,
                numberFive,
                numberSix,
                numberSeven,
                numberEight,
                numberNine,
                keyHash,
                keyStar
        )
        numberList.forEach {
            it.setOnClickListener(numberClickListener)
        }

        keyboardCloseButton.setOnClickListener {
            delegate?.hangUp()
        }

        // Returns true for every event so the layout keeps the whole gesture. Example: a down at
        // rawX 100 and a move to 130 report a delta of 30, and the next move is measured from 130.
        keyboardLayout.setOnTouchListener { _, event ->
            when(event.action) {
                MotionEvent.ACTION_DOWN -> {
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                }
                MotionEvent.ACTION_MOVE -> {
                    dragging = true
                    val x = event.rawX - lastRawX
                    val y = event.rawY - lastRawY
                    updatePositionDelegate?.onPositionChanged(x, y)
                    lastRawX = event.rawX
                    lastRawY = event.rawY
                }
                MotionEvent.ACTION_UP -> {
                    if (dragging) {
                        dragging = false
                    }
                }
                else -> {}
            }
            true
        }

        keyboardInputEditText.isFocusable = true
        keyboardInputEditText.isFocusableInTouchMode = true
        keyboardInputEditText.requestFocus()
    }
}
