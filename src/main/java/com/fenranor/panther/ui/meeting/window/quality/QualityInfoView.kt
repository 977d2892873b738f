/*
 * Shows a meeting's media quality as a table with three sections: audio, video and content. Each
 * section has a header row, a send row and a receive row. Construction inflates the layout into
 * this FrameLayout, labels every row and fills the stat cells with "-" placeholders. A caller then
 * registers a QualityDelegate through setDelegate and pushes MediaQuality snapshots to
 * showQuality. showQuality formats each field as a string and passes it to the matching
 * set...Stats method, which writes into fixed numbered cells of a row view, so each value's cell
 * must match the cell its header was given in the init methods.
 */
package com.fenranor.panther.ui.meeting.window.quality

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import com.fenranor.panther.R
import com.fenranor.panther.model.meeting.MediaQuality
import kotlinx.android.synthetic.main.layout_meeting_member.view.*

class QualityInfoView : FrameLayout, MediaQualityView {

    // Receives close() when the close button is tapped; it is null until setDelegate runs, and a
    // tap before then does nothing because of the safe call.
    private var delegate: QualityDelegate? = null

    // Routes to the two-argument constructor so the view is built and initialised whichever of the
    // two constructors is used.
    constructor(context: Context) : this(context, null)
    // Passes 0 as the default style attribute to FrameLayout and then runs initView, so every row
    // is labelled before the constructor returns.
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs, 0) {
        initView(context)
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView(context: Context) {
        // Inflating with this as root attaches the layout's children to this view; the synthetic
        // references used below are looked up among those children, so this call has to come
        // before the init methods and any stats setter.
        LayoutInflater.from(context).inflate(R.layout.layout_meeting_member, this)
        initAudioItems()
        initVideoItems()
        initContentItems()
        // The click only notifies the delegate; hiding or removing this view is left to whoever
        // handles close().
        closeButton.setOnClickListener {
            delegate?.close()
        }
    }

    // Puts codec in cell two, rate in three, jitter in four and plr in six of the audio send row,
    // the same cells that initAudioItems gives the matching headers.
    fun setAudioSendStats(
        codec: String, rate: String, jitter: String, pktLost: String,
        plr: String, pktLostCount: String, plrAverage: String
    ) {
        audioSendItemView.setItemTwoText(codec)
        audioSendItemView.setItemThreeText(rate)
        audioSendItemView.setItemFourText(jitter)
        audioSendItemView.setItemSixText(plr)
    }

    // Uses the same cell positions as the audio send row, applied to the audio receive row.
    fun setAudioReceiveStats(
        codec: String, rate: String, jitter: String, pktLost: String,
        plr: String, pktLostCount: String, plrAverage: String
    ) {
        audioReceiveItemView.setItemTwoText(codec)
        audioReceiveItemView.setItemThreeText(rate)
        audioReceiveItemView.setItemFourText(jitter)
        audioReceiveItemView.setItemSixText(plr)
    }

    // Video rows spread over seven cells: codec in two, fps in three, the rotation argument in
    // four, jitter in five and plr in seven, matching the header order set in initVideoItems.
    fun setVideoSendStats(
        codec: String, fps: String, rotation: String, jitter: String,
        pktLost: String, plr: String, pktLostCount: String,
        plrAverage: String
    ) {
        videoSendItemView.setItemTwoText(codec)
        videoSendItemView.setItemThreeText(fps)
        videoSendItemView.setItemFourText(rotation)
        videoSendItemView.setItemFiveText(jitter)
        videoSendItemView.setItemSevenText(plr)
    }

    // Uses the same cell positions as the video send row, applied to the video receive row.
    fun setVideoReceiveStats(
        codec: String, fps: String, rotation: String, jitter: String,
        pktLost: String, plr: String, pktLostCount: String,
        plrAverage: String
    ) {
        videoReceiveItemView.setItemTwoText(codec)
        videoReceiveItemView.setItemThreeText(fps)
        videoReceiveItemView.setItemFourText(rotation)
        videoReceiveItemView.setItemFiveText(jitter)
        videoReceiveItemView.setItemSevenText(plr)
    }

    // Content rows share the video cell layout, which is why initContentItems gives the content
    // header the same texts in the same cells as the video header.
    fun setContentSendStats(
        codec: String, fps: String, rotation: String, jitter: String,
        pktLost: String, plr: String, pktLostCount: String,
        plrAverage: String
    ) {
        contentSendItemView.setItemTwoText(codec)
        contentSendItemView.setItemThreeText(fps)
        contentSendItemView.setItemFourText(rotation)
        contentSendItemView.setItemFiveText(jitter)
        contentSendItemView.setItemSevenText(plr)
    }

    // Uses the same cell positions as the content send row, applied to the content receive row.
    fun setContentReceiveStats(
        codec: String, fps: String, rotation: String, jitter: String,
        pktLost: String, plr: String, pktLostCount: String,
        plrAverage: String
    ) {
        contentReceiveItemView.setItemTwoText(codec)
        contentReceiveItemView.setItemThreeText(fps)
        contentReceiveItemView.setItemFourText(rotation)
        contentReceiveItemView.setItemFiveText(jitter)
        contentReceiveItemView.setItemSevenText(plr)
    }

    // The header row gets columnBackground text on the empty background, the send row gets the
    // regular background and the receive row gets the empty one again, so the rows alternate in
    // colour. Cell one of each row holds its label, and no other code writes cell one afterwards.
    private fun initAudioItems() {
        audioTitleItemView.setTextColor(context.getColor(R.color.columnBackground))
        audioTitleItemView.setLayoutBackgroundColor(context.getColor(R.color.color_display_mode_background_empty))
        audioTitleItemView.setItemOneText(context.getString(R.string.text_quality_name))
        audioTitleItemView.setItemTwoText(context.getString(R.string.text_code_and_decode))
        audioTitleItemView.setItemThreeText(context.getString(R.string.text_media_rate))
        audioTitleItemView.setItemFourText(context.getString(R.string.text_media_jitter))
        audioTitleItemView.setItemSixText(context.getString(R.string.text_media_plr))

        audioSendItemView.setTextColor(context.getColor(R.color.textColorPrimary))
        audioSendItemView.setLayoutBackgroundColor(context.getColor(R.color.color_display_mode_background))
        audioSendItemView.setItemOneText(context.getString(R.string.text_audio_send))
        // The placeholders go through the setter so that the initial "-" values land in exactly
        // the cells that real values use later.
        setAudioSendStats(
            "-", "-", "-", "-",
            "-", "-", "-"
        )

        audioReceiveItemView.setTextColor(context.getColor(R.color.textColorPrimary))
        audioReceiveItemView.setLayoutBackgroundColor(context.getColor(R.color.color_display_mode_background_empty))
        audioReceiveItemView.setItemOneText(context.getString(R.string.text_audio_receive))
        setAudioReceiveStats(
            "-", "-", "-", "-",
            "-", "-", "-"
        )
    }

    // Follows the same colouring and placeholder pattern as the audio section. The video header
    // puts fps and rotation in cells three and four, and so moves jitter to five and plr to seven.
    private fun initVideoItems() {
        videoTitleItemView.setTextColor(context.getColor(R.color.columnBackground))
        videoTitleItemView.setLayoutBackgroundColor(context.getColor(R.color.color_display_mode_background_empty))
        videoTitleItemView.setItemOneText(context.getString(R.string.text_quality_name))
        videoTitleItemView.setItemTwoText(context.getString(R.string.text_code_and_decode))
        videoTitleItemView.setItemThreeText(context.getString(R.string.text_media_fps))
        videoTitleItemView.setItemFourText(context.getString(R.string.text_media_rotation))
        videoTitleItemView.setItemFiveText(context.getString(R.string.text_media_jitter))
        videoTitleItemView.setItemSevenText(context.getString(R.string.text_media_plr))

        videoSendItemView.setTextColor(context.getColor(R.color.textColorPrimary))
        videoSendItemView.setLayoutBackgroundColor(context.getColor(R.color.color_display_mode_background))
        videoSendItemView.setItemOneText(context.getString(R.string.text_video_send))
        setVideoSendStats(
            "-", "-", "-", "-", "-",
            "-", "-", "-"
        )

        videoReceiveItemView.setTextColor(context.getColor(R.color.textColorPrimary))
        videoReceiveItemView.setLayoutBackgroundColor(context.getColor(R.color.color_display_mode_background_empty))
        videoReceiveItemView.setItemOneText(context.getString(R.string.text_video_receive))
        setVideoReceiveStats(
            "-", "-", "-", "-", "-",
            "-", "-", "-"
        )
    }

    // Repeats the video header texts and cell positions, so content rows line up with video rows
    // column for column.
    private fun initContentItems() {
        contentTitleItemView.setTextColor(context.getColor(R.color.columnBackground))
        contentTitleItemView.setLayoutBackgroundColor(context.getColor(R.color.color_display_mode_background_empty))
        contentTitleItemView.setItemOneText(context.getString(R.string.text_quality_name))
        contentTitleItemView.setItemTwoText(context.getString(R.string.text_code_and_decode))
        contentTitleItemView.setItemThreeText(context.getString(R.string.text_media_fps))
        contentTitleItemView.setItemFourText(context.getString(R.string.text_media_rotation))
        contentTitleItemView.setItemFiveText(context.getString(R.string.text_media_jitter))
        contentTitleItemView.setItemSevenText(context.getString(R.string.text_media_plr))

        contentSendItemView.setTextColor(context.getColor(R.color.textColorPrimary))
        contentSendItemView.setLayoutBackgroundColor(context.getColor(R.color.color_display_mode_background))
        contentSendItemView.setItemOneText(context.getString(R.string.text_content_send))
        setContentSendStats(
            "-", "-", "-", "-", "-",
            "-", "-", "-"
        )

        contentReceiveItemView.setTextColor(context.getColor(R.color.textColorPrimary))
        contentReceiveItemView.setLayoutBackgroundColor(context.getColor(R.color.color_display_mode_background_empty))
        contentReceiveItemView.setItemOneText(context.getString(R.string.text_content_receive))
        setContentReceiveStats(
            "-", "-", "-", "-", "-",
            "-", "-", "-"
        )
    }

    // Replaces any earlier delegate, so only the most recently set one receives close().
    override fun setDelegate(delegate: QualityDelegate) {
        this.delegate = delegate
    }

    // Each call overwrites all six rows from one snapshot, and nothing is kept between calls. An
    // empty codec is shown as "-", the same as the initial placeholder. Jitter gets an "ms"
    // suffix, plr and plrAverage get "%", and the packet counts are printed as they are.
    override fun showQuality(mediaQuality: MediaQuality) {
        // The rate is divided by 1024 before "kbps" is appended, so a rate of 131072 gives 128
        // before the suffix. With an integer rate any remainder is dropped, so 1500 shows as
        // 1kbps.
        setAudioSendStats(
            if (mediaQuality.audioSnd.codec.isEmpty()) "-" else mediaQuality.audioSnd.codec,
            "${mediaQuality.audioSnd.rate / 1024}kbps", "${mediaQuality.audioSnd.jitter}ms",
            "${mediaQuality.audioSnd.pktLost}", "${mediaQuality.audioSnd.plr}%",
            "${mediaQuality.audioSnd.pktLostCount}", "${mediaQuality.audioSnd.plrAverage}%"
        )

        // Formats the audio receive stats from audioRcv in the same way as the send row above.
        setAudioReceiveStats(
            if (mediaQuality.audioRcv.codec.isEmpty()) "-" else mediaQuality.audioRcv.codec,
            "${mediaQuality.audioRcv.rate / 1024}kbps", "${mediaQuality.audioRcv.jitter}ms",
            "${mediaQuality.audioRcv.pktLost}", "${mediaQuality.audioRcv.plr}%",
            "${mediaQuality.audioRcv.pktLostCount}", "${mediaQuality.audioRcv.plrAverage}%"
        )

        // For video the rotation parameter receives width and height joined by "x", so a 1280 by
        // 720 stream shows 1280x720 in cell four under the rotation header. fps is printed without
        // a suffix.
        setVideoSendStats(
            if (mediaQuality.videoSnd.codec.isEmpty()) "-" else mediaQuality.videoSnd.codec,
            "${mediaQuality.videoSnd.fps}", "${mediaQuality.videoSnd.width}x${mediaQuality.videoSnd.height}",
            "${mediaQuality.videoSnd.jitter}ms", "${mediaQuality.videoSnd.pktLost}",
            "${mediaQuality.videoSnd.plr}%", "${mediaQuality.videoSnd.pktLostCount}",
            "${mediaQuality.videoSnd.plrAverage}%"
        )

        // Formats the video receive stats from videoRcv in the same way as the video send row.
        setVideoReceiveStats(
            if (mediaQuality.videoRcv.codec.isEmpty()) "-" else mediaQuality.videoRcv.codec,
            "${mediaQuality.videoRcv.fps}", "${mediaQuality.videoRcv.width}x${mediaQuality.videoRcv.height}",
            "${mediaQuality.videoRcv.jitter}ms", "${mediaQuality.videoRcv.pktLost}",
            "${mediaQuality.videoRcv.plr}%", "${mediaQuality.videoRcv.pktLostCount}",
            "${mediaQuality.videoRcv.plrAverage}%"
        )

        // Content send uses the video formatting applied to contentSnd, with the resolution
        // likewise going to the rotation cell.
        setContentSendStats(
            if (mediaQuality.contentSnd.codec.isEmpty()) "-" else mediaQuality.contentSnd.codec,
            "${mediaQuality.contentSnd.fps}", "${mediaQuality.contentSnd.width}x${mediaQuality.contentSnd.height}",
            "${mediaQuality.contentSnd.jitter}ms", "${mediaQuality.contentSnd.pktLost}",
            "${mediaQuality.contentSnd.plr}%", "${mediaQuality.contentSnd.pktLostCount}",
            "${mediaQuality.contentSnd.plrAverage}%"
        )

        // Content receive uses the same formatting applied to contentRcv; this is the last row
        // written, after which all six rows reflect the given snapshot.
        setContentReceiveStats(
            if (mediaQuality.contentRcv.codec.isEmpty()) "-" else mediaQuality.contentRcv.codec,
            "${mediaQuality.contentRcv.fps}", "${mediaQuality.contentRcv.width}x${mediaQuality.contentRcv.height}",
            "${mediaQuality.contentRcv.jitter}ms", "${mediaQuality.contentRcv.pktLost}",
            "${mediaQuality.contentRcv.plr}%", "${mediaQuality.contentRcv.pktLostCount}",
            "${mediaQuality.contentRcv.plrAverage}%"
        )
    }
}
