/*
 * Backs a Kotlin property with one SharedPreferences entry and picks the typed getter or putter at
 * run time. Only String, Boolean, Int, Long and Float are handled. Any other type throws
 * IllegalArgumentException on first access, not when the property is declared.
 */
package com.fenranor.panther.service.persistent

import android.content.SharedPreferences
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

class PreferenceDelegate<T>(
    private val preferences: SharedPreferences,
    private val key: String,
    private val defaultValue: T)
    : ReadWriteProperty<Any?, T>
{
    override fun getValue(thisRef: Any?, property: KProperty<*>): T
    {
        // An empty key falls back to the delegated property's name
        val spKey = if (key.isEmpty()) property.name else key
        // Reads branch on the default's type, so the cast back to T matches. If the file holds
        // another type under the key, SharedPreferences throws ClassCastException.
        @Suppress("IMPLICIT_CAST_TO_ANY", "UNCHECKED_CAST")
        return when (defaultValue) {
            is String -> preferences.getString(spKey, defaultValue) ?: defaultValue
            is Boolean -> preferences.getBoolean(spKey, defaultValue)
            is Int -> preferences.getInt(spKey, defaultValue)
            is Long -> preferences.getLong(spKey, defaultValue)
            is Float -> preferences.getFloat(spKey, defaultValue)
            else -> throw IllegalArgumentException("the type of defaultValue is not accepted")
        } as T
    }

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T)
    {
        val spKey = if (key.isEmpty()) property.name else key
        // Each write applies its own editor, so reads see the value at once. A null value matches
        // no branch and throws.
        when (value) {
            is String -> preferences.edit().putString(spKey, value).apply()
            is Boolean -> preferences.edit().putBoolean(spKey, value).apply()
            is Int -> preferences.edit().putInt(spKey, value).apply()
            is Long -> preferences.edit().putLong(spKey, value).apply()
            is Float -> preferences.edit().putFloat(spKey, value).apply()
            else ->throw IllegalArgumentException("the type of value is not accepted")
        }
    }
}
