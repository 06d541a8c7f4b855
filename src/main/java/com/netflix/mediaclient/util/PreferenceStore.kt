package com.netflix.mediaclient.util

import android.content.Context

/** The app's settings (PreferenceUtils) bound to one context; an absent long reads as -1. */
class PreferenceStore(private val context: Context) {
    fun putLong(key: String, value: Long) = PreferenceUtils.putLong(context, key, value)

    fun getLong(key: String): Long = PreferenceUtils.getLong(context, key, -1L)

    fun remove(key: String) = PreferenceUtils.remove(context, key)

    fun getString(key: String): String? = PreferenceUtils.getString(context, key, null)

    fun putString(key: String, value: String) = PreferenceUtils.putString(context, key, value)

    /** Removes a flag (a boolean setting); the same as [remove]. */
    fun removeBoolean(key: String) = PreferenceUtils.remove(context, key)

    /** Waits until the removals and writes made so far are stored. */
    fun apply() = PreferenceUtils.apply(context)
}
