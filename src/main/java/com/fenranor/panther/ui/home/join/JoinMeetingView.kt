/*
 * Builds the join screen: a number pad for entering a meeting code, a refresh button and a
 * scrollable history list. User actions become JoinMeetingInfo objects or refresh requests, which
 * are passed to callbacks installed through JoinView. History pushed in through setHistoryRecords
 * refills the list shared with the adapter. A translucent overlay stays visible while the list is
 * not scrolled to its bottom.
 */
package com.fenranor.panther.ui.home.join

import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.widget.Button

import androidx.recyclerview.widget.RecyclerView

import com.fenranor.panther.R
import com.fenranor.panther.model.meeting.JoinHistoryRecord
import com.fenranor.panther.model.meeting.JoinMeetingInfo
import com.fenranor.panther.model.meeting.Record
import com.fenranor.panther.ui.widgets.NumberInputView
import com.fenranor.panther.util.RecyclerViewScrollUtils

import java.util.ArrayList

import android.widget.LinearLayout

class JoinMeetingView(val mContext: Context) : LinearLayout(mContext),
    JoinView {

    private var selectedCode: String? = null

    private var muteCamera = false

    private var muteMicrophone: Boolean = false

    /**
     * Always assigned by initHistoryList during construction, so setHistoryRecords can use it at
     * any time afterwards.
     */
    private lateinit var historyAdapter: HistoryRecordAdapter

    // The adapter holds this list itself: setHistoryRecords refills it and tells the adapter.
    private val records = ArrayList<Record>()

    private var joinCallback: ((JoinMeetingInfo) -> Unit)? = null
    private var refreshCallback: (() -> Unit)? = null

    init {
        this.gravity = Gravity.CENTER
        // The layout must be inflated before initViews, since every lookup there finds children of
        // this inflated layout.
        LayoutInflater.from(context).inflate(R.layout.view_join_meeting, this)
        initViews()
    }

    private fun initViews() {
        findViewById<NumberInputView>(R.id.numberInputView)?.let { numberView ->
            numberView.setOnOptionClickListener(object :
                NumberInputView.OptionClickListener {
                // Confirming on the number pad keeps the entered code and both mute states, then
                // sends them in one JoinMeetingInfo. If no join callback is set, nothing is sent.
                override fun onConfirmWithStates(
                    code: String,
                    isMuteCamera: Boolean,
                    isMuteMicrophone: Boolean
                ) {
                    selectedCode = code
                    muteCamera = isMuteCamera
                    muteMicrophone = isMuteMicrophone
                    joinCallback?.invoke(
                        JoinMeetingInfo(code, isMuteCamera = muteCamera, isMuteMicrophone = muteMicrophone)
                    )
                }
            })
        }

        findViewById<Button>(R.id.recordRefreshBtn)?.let {
            it.setOnClickListener {
                refreshCallback?.invoke()
            }
        }
        initHistoryList()
    }

    private fun initHistoryList() {
        findViewById<RecyclerView>(R.id.historyRecordRv)?.run {
            this.isFocusable = false
        }

        // A tap on a history row joins that code with camera and microphone both unmuted, whatever
        // the number pad last chose.
        historyAdapter = HistoryRecordAdapter(records) {
            selectedCode = it
            muteCamera = false
            muteMicrophone = false
            joinCallback?.invoke(
                JoinMeetingInfo(it, isMuteCamera = muteCamera, isMuteMicrophone = muteMicrophone)
            )
        }
        findViewById<RecyclerView>(R.id.historyRecordRv).adapter = historyAdapter

        findViewById<RecyclerView>(R.id.historyRecordRv)?.apply {
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                // The overlay hides once the list reaches its bottom and reappears on any scroll
                // that leaves it. It is only updated when a scroll event fires.
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    // 判断列表是否已经滑到了底部
                    val isBottom = RecyclerViewScrollUtils.isAtBottom(recyclerView)

                    // 处理滚动到底部后的逻辑
                    if (isBottom) {
                        this@JoinMeetingView.findViewById<View>(R.id.translucentRectangle)?.visibility = View.GONE
                    } else {
                        // 未滑动到底部，执行其他操作
                        this@JoinMeetingView.findViewById<View>(R.id.translucentRectangle)?.visibility = View.VISIBLE
                    }
                }
            })
        }
    }

    override fun setJoinMeetingCallback(callback: (JoinMeetingInfo) -> Unit) {
        this.joinCallback = callback
    }

    override fun setRefreshCallback(callback: () -> Unit) {
        this.refreshCallback = callback
    }

    override fun setHistoryRecords(history: JoinHistoryRecord) {
        // Refills the same list instance the adapter holds rather than replacing it, so the
        // adapter sees the new rows. For example, two records replaced by three give three rows
        // after notifyDataSetChanged.
        records.clear()
        records.addAll(history.records)
        historyAdapter.notifyDataSetChanged()
    }
}
