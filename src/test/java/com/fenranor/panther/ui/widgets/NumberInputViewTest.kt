/*
 * Builds NumberInputView on its own, presses its digit keys and checks that the field groups
 * digits in fours, that delete removes the last one and that confirm passes the number with the
 * spaces removed. The listener only records the code it gets, so the test reads what confirm
 * handed on.
 */
package com.fenranor.panther.ui.widgets

import android.view.View
import android.widget.EditText
import androidx.appcompat.view.ContextThemeWrapper
import com.fenranor.panther.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** Joining by number: the keypad groups the meeting number and confirm hands it on without spaces. */
@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class NumberInputViewTest {

    @Test
    fun keypadGroupsTheNumberAndConfirmSendsItWithoutSpaces() {
        // The view is given an AppCompat theme to inflate with, since the test application
        // supplies none.
        val context = ContextThemeWrapper(RuntimeEnvironment.getApplication(), androidx.appcompat.R.style.Theme_AppCompat)
        val view = NumberInputView(context)
        var confirmed: String? = null
        view.setOnOptionClickListener(object : NumberInputView.OptionClickListener {
            override fun onConfirmWithStates(code: String, cameraOff: Boolean, micOff: Boolean) {
                confirmed = code
            }
        })
        val confirm = view.findViewById<View>(R.id.confirmButton)
        // Confirm is off while no digit is typed.
        assertFalse(confirm.isEnabled)

        // Twelve presses: 1 to 9, then 0, 1 and 2.
        val keys = listOf(R.id.numberOne, R.id.numberTwo, R.id.numberThree, R.id.numberFour, R.id.numberFive,
            R.id.numberSix, R.id.numberSeven, R.id.numberEight, R.id.numberNine, R.id.numberZero, R.id.numberOne,
            R.id.numberTwo)
        keys.forEach { view.findViewById<View>(it).performClick() }
        // Only eleven digits are taken, so the last press of 2 is dropped; they show grouped 4, 4
        // and 3.
        assertEquals("1234 5678 901", view.findViewById<EditText>(R.id.inputCodeEditText).text.toString())

        view.findViewById<View>(R.id.deleteNumber).performClick()
        // Delete removes the last digit, leaving ten in groups of 4, 4 and 2.
        assertEquals("1234 5678 90", view.findViewById<EditText>(R.id.inputCodeEditText).text.toString())
        assertTrue(confirm.isEnabled)
        confirm.performClick()
        // The code handed on has the grouping spaces removed.
        assertEquals("1234567890", confirmed)
    }
}
