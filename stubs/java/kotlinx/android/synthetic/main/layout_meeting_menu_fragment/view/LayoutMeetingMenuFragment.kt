// Stand-in for the view properties the Kotlin Android Extensions plugin (no longer in Kotlin) generated
// for layout layout_meeting_menu_fragment: each one a findViewById of the id.
package kotlinx.android.synthetic.main.layout_meeting_menu_fragment.view

import android.view.View
import android.widget.FrameLayout
import com.fenranor.panther.R

val View.containerRootLayout: FrameLayout get() = findViewById(R.id.containerRootLayout)
val View.container: FrameLayout get() = findViewById(R.id.container)
