// Stand-in for the view properties the Kotlin Android Extensions plugin (no longer in Kotlin) generated
// for layout fragment_meeting_new: each one a findViewById of the id in the fragment's view.
package kotlinx.android.synthetic.main.fragment_meeting_new

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.fenranor.panther.R

val Fragment.videoLayout: FrameLayout get() = requireView().findViewById(R.id.videoLayout)
