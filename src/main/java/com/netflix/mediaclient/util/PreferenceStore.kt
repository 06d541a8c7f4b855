package com.netflix.mediaclient.util

import android.content.Context

/** The app's settings (PreferenceUtils) bound to one context; an absent long reads as -1. */
class PreferenceStore(private val context: Context) {
    fun putLong(key: String, value: Long) = PreferenceUtils.putLong(context, key, value)

    fun getLong(key: String): Long = PreferenceUtils.getLong(context, key, -1L)
}
