package com.netflix.mediaclient.service.logging

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.nfgsdk.internal.PlatformClientContext

/**
 * The platform's logging agent: its start gives the CL logger the SDK's platform and the device, app
 * and SDK contexts ([LoggingSetup.init]); [reinit] adds those contexts again (the user agent calls it on
 * logout).
 */
class LoggingAgent(
    clientContext: PlatformClientContext,
    private val dependencies: LoggingDependencies,
    dependencyNames: List<String>,
    clLogger: ClLogger,
) : ServiceAgent(clientContext, dependencyNames, clLogger) {

    override fun getAgentName(): String = "LoggingAgent"

    override fun initAgent() {
        LoggingSetup.init(dependencies.context)
        onInitComplete(CommonStatus.OK)
    }

    fun reinit() {
        Log.d(TAG, "Re-adding logging contexts")
        LoggingSetup.addContexts(dependencies.context)
    }

    /** Called before a profile switch; none of the logging contexts belongs to a profile. */
    fun onProfileSwitchStarting() {
        Log.d(TAG, "Profile switch starting")
    }

    private companion object {
        const val TAG = "nf_logging_agent"
    }
}
