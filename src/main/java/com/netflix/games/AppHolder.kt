package com.netflix.games

import android.app.Application
import android.content.Context

object AppHolder {
    private lateinit var app: Application

    @JvmStatic
    fun initialize(context: Context) {
        // Keeps the application context rather than the given one. The cast throws if that context
        // is not an Application.
        app = context.applicationContext as Application
    }

    fun getApplication(): Application = app

    /** The application, as the SDK's settings read it. */
    val context: Context
        get() = app
}
