/*
 * Holds the one SharedPreferences handle for new delegates, and initialize must run first. A
 * delegate keeps the handle current at its creation, even if initialize later switches files.
 */
package com.fenranor.panther.service.persistent

import android.content.Context
import android.content.SharedPreferences
import kotlin.properties.Delegates
import kotlin.properties.ReadWriteProperty

object  Preferences
{
    private var sp: SharedPreferences by Delegates.notNull()

    fun initialize(context: Context, spName: String) {
        sp = context.getSharedPreferences(spName, Context.MODE_PRIVATE)
    }

    fun<T> preference(key: String, defaultValue: T): ReadWriteProperty<Any?, T>
        = PreferenceDelegate(sp, key, defaultValue)
}
