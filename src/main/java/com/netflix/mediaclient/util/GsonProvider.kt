package com.netflix.mediaclient.util

import com.google.gson.Gson

/** The one Gson instance of the SDK, for what it stores and reads back as JSON. */
object GsonProvider {
    private val shared: Gson by lazy { Gson() }

    @JvmStatic
    fun getGson(): Gson = shared
}
