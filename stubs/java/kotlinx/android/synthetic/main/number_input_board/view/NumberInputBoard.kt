// Stand-in for the view properties the Kotlin Android Extensions plugin (no longer in Kotlin) generated
// for layout number_input_board: each one a findViewById of the id.
package kotlinx.android.synthetic.main.number_input_board.view

import android.view.View
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.fenranor.panther.R

/**
 * Exposes the number input board's buttons, check boxes, text field, tip views and layouts as
 * properties of any View. Each property runs findViewById with the id of the same name in that
 * view's tree every time it is read.
 */
val View.confirmButton: Button get() = findViewById(R.id.confirmButton)
val View.cancelButton: Button get() = findViewById(R.id.cancelButton)
val View.inputCodeEditText: EditText get() = findViewById(R.id.inputCodeEditText)
val View.cameraCheckLayout: LinearLayout get() = findViewById(R.id.cameraCheckLayout)
val View.cameraCheckBox: CheckBox get() = findViewById(R.id.cameraCheckBox)
val View.micCheckLayout: LinearLayout get() = findViewById(R.id.micCheckLayout)
val View.mircophoneCheckBox: CheckBox get() = findViewById(R.id.mircophoneCheckBox)
val View.cameraCheckTextView: TextView get() = findViewById(R.id.cameraCheckTextView)
val View.mircophoneTextView: TextView get() = findViewById(R.id.mircophoneTextView)
val View.inputBottomLine: View get() = findViewById(R.id.inputBottomLine)
val View.passwordEye: ImageView get() = findViewById(R.id.passwordEye)
val View.checkboxLayout: LinearLayout get() = findViewById(R.id.checkboxLayout)
val View.liveCodeTipLayout: LinearLayout get() = findViewById(R.id.liveCodeTipLayout)
val View.liveCodeTip: TextView get() = findViewById(R.id.liveCodeTip)
val View.liveCodeTipImageView: ImageView get() = findViewById(R.id.liveCodeTipImageView)
val View.numberZero: Button get() = findViewById(R.id.numberZero)
val View.numberOne: Button get() = findViewById(R.id.numberOne)
val View.numberTwo: Button get() = findViewById(R.id.numberTwo)
val View.numberThree: Button get() = findViewById(R.id.numberThree)
val View.numberFour: Button get() = findViewById(R.id.numberFour)
val View.numberFive: Button get() = findViewById(R.id.numberFive)
val View.numberSix: Button get() = findViewById(R.id.numberSix)
val View.numberSeven: Button get() = findViewById(R.id.numberSeven)
val View.numberEight: Button get() = findViewById(R.id.numberEight)
val View.numberNine: Button get() = findViewById(R.id.numberNine)
val View.deleteNumber: Button get() = findViewById(R.id.deleteNumber)
val View.clearNumber: Button get() = findViewById(R.id.clearNumber)
