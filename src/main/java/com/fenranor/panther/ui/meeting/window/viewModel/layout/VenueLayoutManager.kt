/*
 * Positions a RecyclerView's items as fixed, non-scrolling tiles over a pixel area given at
 * construction, instead of measuring a list. Each layout pass scraps every attached view, then
 * fetches, adds and measures each position in order, and picks a rectangle from a hard-coded table
 * keyed first by the total item count and, for 13 items only, by the string set through
 * setLayoutType. All rectangles come from integer fractions of width and height, so tile edges
 * round down and the last row or column absorbs any remainder. A setLayoutType call takes effect
 * only on the next layout pass.
 */
package com.fenranor.panther.ui.meeting.window.viewModel.layout

import android.content.Context
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.maxhub.logger.Logger

/**
 * The width and height passed in are the pixel area that every multi-item arrangement divides up;
 * they are copied once in init and never change, so a resized container keeps the old tile grid.
 */
class VenueLayoutManager(mContext: Context, mWidth: Int, mHeight: Int) : RecyclerView.LayoutManager() {

    private val width: Int
    private val height: Int
    /**
     * Starts as "Single" and is read only when there are exactly 13 items; "ThirteenL" picks one
     * 13-tile arrangement and any other value picks the other.
     */
    private var layoutType = "Single"

    /**
     * Only stores the value and does not request a new layout, so the new arrangement shows on the
     * next pass that RecyclerView runs.
     */
    fun setLayoutType(type: String) {
        layoutType = type
    }

    init {
        this.width = mWidth
        this.height = mHeight
    }

    /**
     * Views without their own params get WRAP_CONTENT, so the measure step below sizes them to
     * their content; only the single-item case uses that measured size.
     */
    override fun generateDefaultLayoutParams(): RecyclerView.LayoutParams {
        return RecyclerView.LayoutParams(
            RecyclerView.LayoutParams.WRAP_CONTENT,
            RecyclerView.LayoutParams.WRAP_CONTENT
        )
    }

    // Places each item in a fixed tile arrangement chosen by the total item count
    override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
        // Scrapping all attached views first lets getViewForPosition hand the same views back and
        // the loop re-add them from scratch; otherwise a second pass would add views already
        // attached.
        detachAndScrapAttachedViews(recycler)
        val itemCount = itemCount
        // Every position is fetched, added and measured even when the count has no branch below,
        // such as 5 or 7 items; those views are attached but never given bounds.
        for (i in 0 until itemCount) {
            val view = recycler.getViewForPosition(i)
            addView(view)
            // Zero used width and height means each child is measured against the RecyclerView's
            // full space; the result matters only for the one-item case.
            measureChildWithMargins(view, 0, 0)
            val viewWidth = getDecoratedMeasuredWidth(view)
            val viewHeight = getDecoratedMeasuredHeight(view)
            // Logs the same total once per item, so n items give n identical log lines per pass.
            Logger.log("itemCount = ${itemCount}")
            // The branch depends on the total count, not on i; i only selects the tile within the
            // chosen arrangement.
            when (itemCount) {
                1 -> {
                    when (i){
                        // A lone item sits at the origin with its own decorated measured size
                        // rather than filling width by height.
                        0 -> layoutDecorated(view, 0, 0, viewWidth, viewHeight)
                    }
                }

                2 -> {
                    when (i) {
                        // Two full-height halves split at width / 2; with a width of 1001 the left
                        // tile is 500 wide and the right one 501, because the right edge is width
                        // itself.
                        0 -> layoutDecorated(view, 0, 0, width / 2, height)
                        1 -> layoutDecorated(view, width / 2, 0, width, height)
                    }
                }

                3 -> {
                    when (i) {
                        // Three items: two half-width tiles across the top half, then item 2 as
                        // one full-width strip across the bottom half.
                        0 -> layoutDecorated(view, 0, 0, width / 2, height / 2)
                        1 -> layoutDecorated(view, width / 2, 0, width, height / 2)
                        2 -> layoutDecorated(view, 0, height / 2, width, height)
                    }
                }

                4 -> {
                    when (i) {
                        // Four items form a 2×2 grid in row-major order: top-left, top-right,
                        // bottom-left, bottom-right.
                        0 -> layoutDecorated(view, 0, 0, width / 2, height / 2)
                        1 -> layoutDecorated(view, width / 2, 0, width, height / 2)
                        2 -> layoutDecorated(view, 0, height / 2, width / 2, height)
                        3 -> layoutDecorated(view, width / 2, height / 2, width, height)
                    }
                }

                6 -> {
                    when (i) {
                        // Item 0 takes the top-left two thirds in each direction; division runs
                        // before multiplication, so a width of 1000 gives 1000 / 3 = 333, times 2
                        // = 666, and the right column is 334 wide.
                        0 -> layoutDecorated(view, 0, 0, width / 3 * 2, height / 3 * 2)
                        // Items 1 to 3 stack down the right third, each one third of the height
                        // tall.
                        1 -> layoutDecorated(view, width / 3 * 2, 0, width, height / 3)
                        2 -> layoutDecorated(view, width / 3 * 2, height / 3, width, height / 3 * 2)
                        3 -> layoutDecorated(view, width / 3 * 2, height / 3 * 2, width, height)
                        // The bottom row fills right to left, item 4 in the middle third and item
                        // 5 at the left, so the order runs clockwise around the large tile.
                        4 -> layoutDecorated(view, width / 3, height / 3 * 2, width / 3 * 2, height)
                        5 -> layoutDecorated(view, 0, height / 3 * 2, width / 3, height)
                    }
                }

                8 -> {
                    when (i) {
                        // Item 0 covers three quarters in each direction; at 1920×1080 that is
                        // 0..1440 by 0..810, leaving a 480-wide column and a 270-high row.
                        0 -> layoutDecorated(view, 0, 0, width / 4 * 3, height / 4 * 3)
                        // Items 1 to 4 fill the right column top to bottom, each a quarter of the
                        // height.
                        1 -> layoutDecorated(view, width / 4 * 3, 0, width, height / 4)
                        2 -> layoutDecorated(view, width / 4 * 3, height / 4, width, height / 2)
                        3 -> layoutDecorated(view, width / 4 * 3, height / 2, width, height / 4 * 3)
                        4 -> layoutDecorated(view, width / 4 * 3, height / 4 * 3, width, height)

                        // Items 5 to 7 fill the bottom row right to left, continuing clockwise
                        // from the bottom-right corner held by item 4.
                        5 -> layoutDecorated(view, width / 2, height / 4 * 3, width / 4 * 3, height)
                        6 -> layoutDecorated(view, width / 4, height / 4 * 3, width / 2, height)
                        7 -> layoutDecorated(view, 0, height / 4 * 3, width / 4, height)
                    }
                }

                9 -> {
                    when (i) {
                        // Nine items form a 3×3 grid in row-major order, so item i sits in row i /
                        // 3 and column i % 3; item 5, for example, is row 1, column 2.
                        0 -> layoutDecorated(view, 0, 0, width / 3, height / 3)
                        1 -> layoutDecorated(view, width / 3, 0, width / 3 * 2, height / 3)
                        2 -> layoutDecorated(view, width / 3 * 2, 0, width, height / 3)

                        3 -> layoutDecorated(view, 0, height / 3, width / 3, height / 3 * 2)
                        4 -> layoutDecorated(view, width / 3, height / 3, width / 3 * 2, height / 3 * 2)
                        5 -> layoutDecorated(view, width / 3 * 2, height / 3, width, height / 3 * 2)

                        6 -> layoutDecorated(view, 0, height / 3 * 2, width / 3, height)
                        7 -> layoutDecorated(view, width / 3, height / 3 * 2, width / 3 * 2, height)
                        8 -> layoutDecorated(view, width / 3 * 2, height / 3 * 2, width, height)
                    }
                }

                13 -> {
                    // Only this count consults layoutType; any string other than "ThirteenL",
                    // including the default "Single", falls to the else arrangement.
                    when (layoutType) {
                        "ThirteenL" -> {
                            when (i) {
                                // Item 0 fills the top-left quarter of the area (half by half);
                                // items 1 to 4 split the top-right quarter into a 2×2 grid of
                                // quarter-size cells.
                                0 -> layoutDecorated(view, 0, 0, width / 2, height / 2)
                                1 -> layoutDecorated(view, width / 2, 0, width / 4 * 3, height / 4)
                                2 -> layoutDecorated(view, width / 4 * 3, 0, width, height / 4)
                                3 -> layoutDecorated(view, width / 2, height / 4, width / 4 * 3, height / 2)
                                4 -> layoutDecorated(
                                    view,
                                    width / 4 * 3,
                                    height / 4,
                                    width,
                                    height / 2
                                )

                                // Items 5 to 12 fill the lower half as two rows of four cells,
                                // each a quarter of the width and a quarter of the height, in
                                // row-major order.
                                5 -> layoutDecorated(view, 0, height / 2, width / 4, height / 4 * 3)
                                6 -> layoutDecorated(
                                    view,
                                    width / 4,
                                    height / 2,
                                    width / 2,
                                    height / 4 * 3
                                )

                                7 -> layoutDecorated(
                                    view,
                                    width / 2,
                                    height / 2,
                                    width / 4 * 3,
                                    height / 4 * 3
                                )

                                8 -> layoutDecorated(
                                    view,
                                    width / 4 * 3,
                                    height / 2,
                                    width,
                                    height / 4 * 3
                                )

                                9 -> layoutDecorated(
                                    view,
                                    0,
                                    height / 4 * 3,
                                    width / 4,
                                    height
                                )

                                10 -> layoutDecorated(
                                    view,
                                    width / 4,
                                    height / 4 * 3,
                                    width / 2,
                                    height
                                )

                                11 -> layoutDecorated(
                                    view,
                                    width / 2,
                                    height / 4 * 3,
                                    width / 4 * 3,
                                    height
                                )

                                12 -> layoutDecorated(
                                    view,
                                    width / 4 * 3,
                                    height / 4 * 3,
                                    width,
                                    height
                                )

                            }
                        }

                        else -> {
                            // Items 0 to 3 take the top row of a 4×4 cell grid; the rest ring one
                            // large center tile, with items 4 and 6 on one side-row and 7 and 8 on
                            // the next.
                            when (i) {
                                0 -> layoutDecorated(view, 0, 0, width / 4, height / 4)
                                1 -> layoutDecorated(view, width / 4, 0, width / 2, height / 4)
                                2 -> layoutDecorated(view, width / 2, 0, width / 4 * 3, height / 4)
                                3 -> layoutDecorated(view, width / 4 * 3, 0, width, height / 4)

                                4 -> layoutDecorated(view, 0, height / 4, width / 4, height / 2)
                                // Item 5 spans the middle two columns and two rows; at 1920×1080
                                // that is 480..1440 by 270..810, a half-by-half tile surrounded by
                                // the twelve quarter cells.
                                5 -> layoutDecorated(
                                    view,
                                    width / 4,
                                    height / 4,
                                    width / 4 * 3,
                                    height / 4 * 3
                                )

                                6 -> layoutDecorated(
                                    view,
                                    width / 4 * 3,
                                    height / 4,
                                    width,
                                    height / 2
                                )

                                7 -> layoutDecorated(
                                    view,
                                    0,
                                    height / 2,
                                    width / 4,
                                    height / 4 * 3
                                )

                                8 -> layoutDecorated(
                                    view,
                                    width / 4 * 3,
                                    height / 2,
                                    width,
                                    height / 4 * 3
                                )

                                // Items 9 to 12 take the bottom row left to right, closing the
                                // ring around the center tile.
                                9 -> layoutDecorated(
                                    view,
                                    0,
                                    height / 4 * 3,
                                    width / 4,
                                    height
                                )

                                10 -> layoutDecorated(
                                    view,
                                    width / 4,
                                    height / 4 * 3,
                                    width / 2,
                                    height
                                )

                                11 -> layoutDecorated(
                                    view,
                                    width / 2,
                                    height / 4 * 3,
                                    width / 4 * 3,
                                    height
                                )

                                12 -> layoutDecorated(
                                    view,
                                    width / 4 * 3,
                                    height / 4 * 3,
                                    width,
                                    height
                                )

                            }
                        }
                    }
                }

                16 -> {
                    when (i) {
                        // Sixteen items form a 4×4 grid in row-major order, so item i is in row i
                        // / 4 and column i % 4, every cell a quarter by a quarter.
                        0 -> layoutDecorated(view, 0, 0, width / 4, height / 4)
                        1 -> layoutDecorated(view, width / 4, 0, width / 2, height / 4)
                        2 -> layoutDecorated(view, width / 2, 0, width / 4 * 3, height / 4)
                        3 -> layoutDecorated(view, width / 4 * 3, 0, width, height / 4)

                        4 -> layoutDecorated(view, 0, height / 4, width / 4, height / 2)
                        5 -> layoutDecorated(
                            view,
                            width / 4,
                            height / 4,
                            width / 2,
                            height / 2
                        )

                        6 -> layoutDecorated(
                            view,
                            width / 2,
                            height / 4,
                            width / 4 * 3,
                            height / 2
                        )

                        7 -> layoutDecorated(
                            view,
                            width / 4 * 3,
                            height / 4,
                            width,
                            height / 2
                        )

                        8 -> layoutDecorated(
                            view,
                            0,
                            height / 2,
                            width / 4,
                            height / 4 * 3
                        )

                        9 -> layoutDecorated(
                            view,
                            width / 4,
                            height / 2,
                            width / 2,
                            height / 4 * 3
                        )

                        10 -> layoutDecorated(
                            view,
                            width / 2,
                            height / 2,
                            width / 4 * 3,
                            height / 4 * 3
                        )

                        11 -> layoutDecorated(
                            view,
                            width / 4 * 3,
                            height / 2,
                            width,
                            height / 4 * 3
                        )

                        12 -> layoutDecorated(
                            view,
                            0,
                            height / 4 * 3,
                            width / 4,
                            height
                        )

                        13 -> layoutDecorated(
                            view,
                            width / 4,
                            height / 4 * 3,
                            width / 2,
                            height
                        )

                        14 -> layoutDecorated(
                            view,
                            width / 2,
                            height / 4 * 3,
                            width / 4 * 3,
                            height
                        )

                        // The last cell ends exactly at width and height, so any remainder from
                        // the integer quarters lands in the right column and bottom row.
                        15 -> layoutDecorated(
                            view,
                            width / 4 * 3,
                            height / 4 * 3,
                            width,
                            height
                        )
                    }
                }

                20 -> {
                    when (i) {
                        // Twenty items form five columns by four rows in row-major order; at
                        // 1920×1080 the columns start at 0, 384, 768, 1152 and 1536 and the rows
                        // at 0, 270, 540 and 810.
                        0 -> layoutDecorated(view, 0, 0, width / 5, height / 4)
                        1 -> layoutDecorated(view, width / 5, 0, width / 5 * 2, height / 4)
                        2 -> layoutDecorated(view, width / 5 * 2, 0, width / 5 * 3, height / 4)
                        3 -> layoutDecorated(view, width / 5 * 3, 0, width / 5 * 4, height / 4)
                        4 -> layoutDecorated(view, width / 5 * 4, 0, width, height / 4)

                        5 -> layoutDecorated(view, 0, height / 4, width / 5, height / 2)
                        6 -> layoutDecorated(
                            view,
                            width / 5,
                            height / 4,
                            width / 5 * 2,
                            height / 2
                        )

                        7 -> layoutDecorated(
                            view,
                            width / 5 * 2,
                            height / 4,
                            width / 5 * 3,
                            height / 2
                        )

                        8 -> layoutDecorated(
                            view,
                            width / 5 * 3,
                            height / 4,
                            width / 5 * 4,
                            height / 2
                        )

                        9 -> layoutDecorated(
                            view,
                            width / 5 * 4,
                            height / 4,
                            width,
                            height / 2
                        )

                        10 -> layoutDecorated(
                            view,
                            0,
                            height / 2,
                            width / 5,
                            height / 4 * 3
                        )

                        11 -> layoutDecorated(
                            view,
                            width / 5,
                            height / 2,
                            width / 5 * 2,
                            height / 4 * 3
                        )

                        12 -> layoutDecorated(
                            view,
                            width / 5 * 2,
                            height / 2,
                            width / 5 * 3,
                            height / 4 * 3
                        )

                        13 -> layoutDecorated(
                            view,
                            width / 5 * 3,
                            height / 2,
                            width / 5 * 4,
                            height / 4 * 3
                        )

                        14 -> layoutDecorated(
                            view,
                            width / 5 * 4,
                            height / 2,
                            width,
                            height / 4 * 3
                        )

                        15 -> layoutDecorated(
                            view,
                            0,
                            height / 4 * 3,
                            width / 5,
                            height
                        )

                        16 -> layoutDecorated(
                            view,
                            width / 5,
                            height / 4 * 3,
                            width / 5 * 2,
                            height
                        )

                        17 -> layoutDecorated(
                            view,
                            width / 5 * 2,
                            height / 4 * 3,
                            width / 5 * 3,
                            height
                        )

                        18 -> layoutDecorated(
                            view,
                            width / 5 * 3,
                            height / 4 * 3,
                            width / 5 * 4,
                            height
                        )

                        // As in the other grids, the final tile stretches to width and height, so
                        // with a width of 1001 the right column is 201 wide while the others are
                        // 200.
                        19 -> layoutDecorated(
                            view,
                            width / 5 * 4,
                            height / 4 * 3,
                            width,
                            height
                        )

                    }
                }
            }
        }
    }
}
