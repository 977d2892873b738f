/*
 * Maps a result code to user-facing text: 10148 gets its own string resource, and any other code
 * gets the generic error text with the code appended; for example, code 5 gives that text followed
 * by "5".
 */
package com.fenranor.panther.util.message

import android.content.Context

import com.fenranor.panther.R

object MessageFormatter {
    fun getMessage(
            context: Context,
            code: Int
    ): String {
        return if (code == 10148) {
            context.getString(R.string.text_request_processing)
        } else {
             context.getString(R.string.session_error_code_unkown) + code
        }
    }
}
