package com.netflix.mediaclient.util

import android.app.Application
import android.os.Process

object ProcessUtils {
    /** Ends this app's process (SdkBaseActivity.killApp, after its screen has finished). */
    @JvmStatic
    fun killProcess(application: Application) {
        Process.killProcess(Process.myPid())
    }
}
