// Stand-in for the view properties the Kotlin Android Extensions plugin (no longer in Kotlin) generated
// for layout widget_loading_view: each one a findViewById of the id.
package kotlinx.android.synthetic.main.widget_loading_view.view

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.fenranor.panther.R

val View.loadingImageView: ImageView get() = findViewById(R.id.loadingImageView)
val View.contentTextView: TextView get() = findViewById(R.id.contentTextView)
