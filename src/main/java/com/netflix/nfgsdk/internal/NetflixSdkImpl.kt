/*
 * Boots the SDK once an instance holds a context and a platform. start runs the platform's prepare
 * step and then sets up crash reporting, logging and the QoE API, in that fixed order. Each of
 * these uses the application context rather than the held context. The service manager supplies
 * the app info and the configuration agent that these steps share.
 */
package com.netflix.nfgsdk.internal

import android.content.Context
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.service.NetflixPlatform
import com.netflix.mediaclient.service.config.ConfigurationAgent

internal open class NetflixSdkImpl(@JvmField var context: Context, @JvmField var platform: NetflixPlatform) {
    fun start() {
        with(platform) {
            prepare()
            // Throws IllegalArgumentException if the service manager returns no configuration
            // agent, so start stops before logging and QoE setup run.
            com.netflix.games.performance.crashreporting.CrashReporting.getReporter().initialize(
                context.applicationContext,
                getClientId(),
                getServiceManager().getAppInfo(),
                requireNotNull(getServiceManager().getAgent(ConfigurationAgent::class.java)) as ConfigurationAgent,
            )
            Log.w("nf_nfgSdk", "ngp_user_ver=1.8.1+37.6882f940")
            Log.d("nf_nfgSdk", "Log statement for GLE")
            com.netflix.mediaclient.service.logging.LoggingSetup.install(
                com.netflix.mediaclient.util.DispatcherProvider.get(),
                com.netflix.mediaclient.service.logging.error.ErrorLogger(
                    context.applicationContext,
                    getServiceManager().getAppInfo()
                )
            )
            // Initialize QoeApi
            com.netflix.nfgsdk.internal.qoe.api.QoeApi.initialize(context.applicationContext, platform)
            Log.d("nf_nfgSdk", "NetflixSdkImpl constructor done")
        }
    }

    companion object
}
