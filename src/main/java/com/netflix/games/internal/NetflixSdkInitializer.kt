/*
 * An androidx.startup Initializer that prepares the SDK at app start and returns the NetflixGames
 * instance. create first applies the manifest logging switch and then initializes AppHolder with
 * the context. Only while Log reports enabled does it check that required library classes are
 * present, before returning NetflixGames.getInstanceInternal(). Log and MetricsLogs are the same
 * class under two names, so both logging calls act on one Log.
 */
package com.netflix.games.internal

import android.content.Context
import android.content.pm.PackageManager
import android.os.Bundle

import androidx.startup.Initializer
import com.netflix.games.AppHolder as ContextProvider
import com.netflix.games.NetflixGames
import com.netflix.games.internal.TestParamsInitializer as PrerequisiteInitializer
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.Log as MetricsLogs

class NetflixSdkInitializer : Initializer<NetflixGames> {
    companion object {
        const val TAG = "nf_NetflixSdkInitializer"
    }

    private fun areClassesAvailable(classNames: Array<String>): Map<String, Boolean> {
        // associateWith keeps the input order. A class counts as present when Class.forName loads
        // it, and only ClassNotFoundException marks it absent, so other loading errors propagate
        // to the caller.
        return classNames.associateWith { className ->
            try {
                Class.forName(className)
                true
            } catch (e: ClassNotFoundException) {
                false
            }
        }
    }

    private fun checkDependencies() {
        var missingClassesMessage = "\n Missing dependencies: \n"
        val classAvailability =
            areClassesAvailable(
                arrayOf(
                    "androidx.compose.ui.platform.ComposeView",
                    "com.google.gson.Gson",
                    "net.zetetic.database.sqlcipher.SQLiteDatabase",
                ),
            ).filterNot { it.value }
        // After filterNot only absent classes remain. For example, if Gson alone is missing, the
        // one line "Class com.google.gson.Gson is missing" is appended and the exception below is
        // thrown.
        for ((className) in classAvailability) {
            missingClassesMessage += "Class $className is missing \n"
        }
        if (classAvailability.isNotEmpty()) {
            val missingMessage =
                "Missing dependencies: " + "Please ensure that all required Netflix SDK dependencies are included in your project. " + missingClassesMessage
            throw RuntimeException(missingMessage)
        }
    }

    private fun toggleLoggingState(context: Context) {
        try {
            val packageManager = context.packageManager
            val appInfo =
                packageManager.getApplicationInfo(
                    context.packageName,
                    PackageManager.GET_META_DATA,
                )
            val metaData: Bundle? = appInfo.metaData
            // A missing meta-data bundle gives null and a missing key gives false, and neither
            // disables logging. Only an explicit true does.
            val isLoggingDisabled = metaData?.getBoolean("com.netflix.nfgsdk.ngpDisableLogs", false)
            if (isLoggingDisabled == true) {
                Log.disableLogging()
                MetricsLogs.disable()
            }
        } catch (e: PackageManager.NameNotFoundException) {
            // If the app's own package info cannot be read, logging is turned off as well.
            e.printStackTrace()
            Log.disableLogging()
            MetricsLogs.disable()
        }
    }

    override fun create(context: Context): NetflixGames {
        toggleLoggingState(context)
        Log.info(TAG, "create($context)")

        ContextProvider.initialize(context)

        if (MetricsLogs.isEnabled()) {
            checkDependencies()
        }
        return NetflixGames.getInstanceInternal()
    }

    /**
     * androidx.startup calls dependencies() before create(), so this test sees the logging state
     * before toggleLoggingState runs for this initializer. TestParamsInitializer is run first only
     * when logging is enabled at that moment.
     */
    override fun dependencies(): List<Class<out Initializer<*>>> {
        Log.info(TAG, "dependencies()")
        return if (MetricsLogs.isEnabled()) listOf(PrerequisiteInitializer::class.java) else emptyList()
    }
}
