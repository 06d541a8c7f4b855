package com.netflix.mediaclient.service

/**
 * What the user agent records for error reports: how its start found the user and why the user was
 * last logged out (UserAgentImpl's calls; read back with the getters).
 */
object ErrorReportingState {
    @Volatile
    private var initState: String? = null

    @Volatile
    private var logoutReason: String? = null

    fun setInitState(state: String?) {
        initState = state
    }

    fun getInitState(): String? = initState

    fun setLogoutReason(reason: String?) {
        logoutReason = reason
    }

    fun getLogoutReason(): String? = logoutReason
}
