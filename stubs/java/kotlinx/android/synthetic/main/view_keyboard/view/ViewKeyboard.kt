// Stand-in for the view properties the Kotlin Android Extensions plugin (no longer in Kotlin) generated
// for layout view_keyboard: each one a findViewById of the id.
package kotlinx.android.synthetic.main.view_keyboard.view

import android.view.View
import android.widget.EditText
import android.widget.ImageButton
import android.widget.LinearLayout
import android.widget.TextView
import com.fenranor.panther.R

/**
 * Exposes the keyboard's layout, input field, close button and key views as View properties, each
 * found by its id on every read.
 */
val View.keyboardLayout: LinearLayout get() = findViewById(R.id.keyboardLayout)
val View.keyboardInputEditText: EditText get() = findViewById(R.id.keyboardInputEditText)
val View.keyboardCloseButton: ImageButton get() = findViewById(R.id.keyboardCloseButton)
val View.numberZero: TextView get() = findViewById(R.id.numberZero)
val View.numberOne: TextView get() = findViewById(R.id.numberOne)
val View.numberTwo: TextView get() = findViewById(R.id.numberTwo)
val View.numberThree: TextView get() = findViewById(R.id.numberThree)
val View.numberFour: TextView get() = findViewById(R.id.numberFour)
val View.numberFive: TextView get() = findViewById(R.id.numberFive)
val View.numberSix: TextView get() = findViewById(R.id.numberSix)
val View.numberSeven: TextView get() = findViewById(R.id.numberSeven)
val View.numberEight: TextView get() = findViewById(R.id.numberEight)
val View.numberNine: TextView get() = findViewById(R.id.numberNine)
val View.keyHash: TextView get() = findViewById(R.id.keyHash)
val View.keyStar: TextView get() = findViewById(R.id.keyStar)
