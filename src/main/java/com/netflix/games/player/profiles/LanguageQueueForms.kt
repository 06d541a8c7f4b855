package com.netflix.games.player.profiles

import com.netflix.mediaclient.Log
import com.netflix.mediaclient.util.PreferenceStore

/*
 * The names in which the queued language request (CompositeMetrics) keeps its language in the app's
 * settings and writes its log: the stored language of a profile is read, written, stored and removed;
 * the steps are logged as debug lines, the final failure as an error.
 */

internal fun PreferenceStore.diff(key: String): String? = getString(key)

internal fun PreferenceStore.getMetric(key: String, value: String) = putString(key, value)

internal fun PreferenceStore.getMetric() = apply()

internal fun PreferenceStore.putMetric(key: String) = remove(key)

internal fun Log.putMetric(tag: String, msg: String) = d(tag, msg)

internal fun Log.getMetric(tag: String, msg: String) = e(tag, msg)
