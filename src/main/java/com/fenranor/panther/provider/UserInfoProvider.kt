/*
 * Serves the current user's identity through a content provider. Only the "user" path under
 * AUTHORITY is matched. A query on that path builds a one-row cursor from the auth info held by
 * AppHolder's injector registry, and any other URI yields null. Insert, update, delete and getType
 * perform no work.
 */
package com.fenranor.panther.provider

import android.content.ContentProvider
import android.content.ContentValues
import android.content.UriMatcher
import android.database.Cursor
import android.database.MatrixCursor
import android.net.Uri
import com.maxhub.logger.Logger
import com.fenranor.panther.dagger.AppHolder

/**
 * description: 提供用户信息
 */
class UserInfoProvider : ContentProvider() {

    /**
     * Code 1 is the value query() checks for; any other URI maps to NO_MATCH (-1).
     */
    private val uriMatcher = UriMatcher(UriMatcher.NO_MATCH).apply {
        addURI(ProviderCompanion.AUTHORITY, "user", 1)
    }

    override fun onCreate(): Boolean {
        return false
    }

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?
    ): Cursor? {
        Logger.i("query $uri")
        val id = uriMatcher.match(uri)
        Logger.d("match id = $id")
        if (id == 1) {
            // If injectorRegistry is null, the row is still added, using these empty strings.
            var userId = ""
            var mobile = ""
            var username = ""
            AppHolder.injectorRegistry?.let {
                userId = it.parentComponent.getAuthInfo().userId
                mobile = it.parentComponent.getAuthInfo().userName
                username = it.parentComponent.getAuthInfo().userName
            }
            return MatrixCursor(arrayOf("userId", "mobile", "username"))
                .apply {
                    val values = arrayOf<Any>(userId, mobile, username)
                    addRow(values)
                    // Lets cursor holders be notified of changes to this URI through the
                    // provider's ContentResolver.
                    setNotificationUri(context!!.contentResolver, uri)
                }
        }
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?
    ): Int {
        return -1
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return -1
    }

    override fun getType(uri: Uri): String? {
        return null
    }

    companion object ProviderCompanion {
        const val AUTHORITY = "com.fenranor.panther.user.provider"
    }
}
