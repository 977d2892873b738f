// Stand-in for the view properties the Kotlin Android Extensions plugin (no longer in Kotlin) generated
// for layout layout_meeting_member: each one a findViewById of the id.
package kotlinx.android.synthetic.main.layout_meeting_member.view

import android.view.View
import android.widget.ImageButton
import com.fenranor.panther.R
import com.fenranor.panther.ui.meeting.window.quality.QualityItemView

val View.closeButton: ImageButton get() = findViewById(R.id.closeButton)
val View.audioTitleItemView: QualityItemView get() = findViewById(R.id.audioTitleItemView)
val View.audioSendItemView: QualityItemView get() = findViewById(R.id.audioSendItemView)
val View.audioReceiveItemView: QualityItemView get() = findViewById(R.id.audioReceiveItemView)
val View.videoTitleItemView: QualityItemView get() = findViewById(R.id.videoTitleItemView)
val View.videoSendItemView: QualityItemView get() = findViewById(R.id.videoSendItemView)
val View.videoReceiveItemView: QualityItemView get() = findViewById(R.id.videoReceiveItemView)
val View.contentTitleItemView: QualityItemView get() = findViewById(R.id.contentTitleItemView)
val View.contentSendItemView: QualityItemView get() = findViewById(R.id.contentSendItemView)
val View.contentReceiveItemView: QualityItemView get() = findViewById(R.id.contentReceiveItemView)
