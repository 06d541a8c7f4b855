package com.netflix.mediaclient.service.webclient.volley

import com.android.volley.Request
import com.android.volley.Response
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.logging.LoggingAgent
import com.netflix.mediaclient.service.user.UserAgent
import com.netflix.mediaclient.service.webclient.WebClientCredentials
import com.netflix.mediaclient.servicemgr.NetflixDataRequest

/**
 * A data request that the network agent's volley queue sends directly over HTTPS (not through the message-security
 * layer). Before queueing it the agent hands it its retry policy, the device-auth, logging and user agents and the
 * device credentials; subclasses read them when they build the request.
 */
abstract class HttpsVolleyRequest(method: Int, url: String?, errorListener: Response.ErrorListener?) :
    Request<Any?>(method, url, errorListener), NetflixDataRequest {
    protected var deviceAuthAgent: DeviceAuthAgent? = null
        private set
    protected var loggingAgent: LoggingAgent? = null
        private set
    protected var userAgent: UserAgent? = null
        private set
    protected var credentials: WebClientCredentials? = null
        private set

    fun setDeviceAuthAgent(agent: DeviceAuthAgent?) {
        deviceAuthAgent = agent
    }

    fun setLoggingAgent(agent: LoggingAgent?) {
        loggingAgent = agent
    }

    fun setUserAgent(agent: UserAgent?) {
        userAgent = agent
    }

    fun setCredentials(credentials: WebClientCredentials?) {
        this.credentials = credentials
    }

    /** The tag the request was given (volley's tag): names it in the agent's log when its class has no name. */
    fun getRequestTag(): Any? = tag
}
