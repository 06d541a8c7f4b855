// TEMPORARY (p5user local trial only, not for the build)
package com.netflix.mediaclient.service.user
class GuestAccountSignup(
    userAgent: UserAgentImpl, mslManager: com.netflix.mediaclient.service.msl.MslAgent,
    clLogger: com.netflix.games.cl.ClLogger, loggingAgent: com.netflix.mediaclient.service.logging.LoggingAgent,
) {
    fun createGuestAccount(callback: UserAgent.NgpSignupStepCallback) {}
}
