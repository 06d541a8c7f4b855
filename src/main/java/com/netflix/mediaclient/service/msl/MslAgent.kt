package com.netflix.mediaclient.service.msl

import com.netflix.games.cl.ClLogger
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.CommonStatus
import com.netflix.mediaclient.service.ServiceAgent
import com.netflix.mediaclient.service.deviceauth.DeviceAuthAgent
import com.netflix.mediaclient.service.deviceauth.EndpointProvider
import com.netflix.mediaclient.service.deviceauth.crypto.CryptoErrorHandler
import com.netflix.mediaclient.service.error.category.ErrorCategory
import com.netflix.mediaclient.service.msl.volley.MSLVolleyRequest
import com.netflix.msl.MslError
import com.netflix.msl.MslException
import com.netflix.msl.c.IdentityAuthData
import com.netflix.msl.client.MslClient
import com.netflix.msl.client.a.isValid as TokenStore
import com.netflix.msl.client.a.setIsValid as MslPlatform
import com.netflix.msl.client.d.HttpConnection
import com.netflix.msl.client.d.RequestSender
import com.netflix.msl.client.d.TokenHeaderListener
import com.netflix.msl.util.MslContext
import com.netflix.nfgsdk.internal.PlatformClientContext
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import com.netflix.msl.client.CompositeMetrics as MslHttpClient

/**
 * The message-security agent ("MSLAgent"; the factory builds it after DeviceAuthAgent): its start builds
 * the MSL client for the device's ESN, over connections to the API endpoint of the settings
 * (EndpointProvider), with a token listener that hands the device-id and SSO tokens of each answer to
 * the device agent. MSL requests get the client's sender and that endpoint (initRequest). It also keeps
 * the profiles MSL holds a user for: a login registers the temporary user and then replaces it by the
 * primary profile. A failed start is reported through the crypto error repository, whose status it ends in.
 * The client's key exchange (the appboot keys) is not handed in: its key material is not the app's.
 */
class MslAgent(
    context: PlatformClientContext,
    private val repository: CryptoErrorHandler,
    dependencies: List<String>,
    logger: ClLogger
) : ServiceAgent(context, dependencies, logger) {
    private val users: MutableSet<String> = Collections.synchronizedSet(LinkedHashSet())

    @Volatile
    private var sender: RequestSender? = null

    @Volatile
    private var endpoint: String? = null

    /** The user MSL signs requests for: the last one registered. */
    val userIdRegistry = UserIdRegistry()

    override fun getAgentName(): String = "MSLAgent"

    override fun initAgent() {
        try {
            val deviceAuth = getHost().getAgent(DeviceAuthAgent::class.java)
                ?: throw IllegalStateException("DeviceAuthAgent is missing")
            val esn = deviceAuth.getEsnProvider()
            val endpoints = EndpointProvider(getPlatformClientContext())
            val mslContext = object : MslContext() {
                override fun getEntityAuthenticationData(reauthCode: ReauthCode?) = IdentityAuthData(esn.getEsn())
            }
            val tokens = object : TokenStore {
                override fun diff(deviceIdToken: String) = deviceAuth.onDeviceIdReceived(deviceIdToken)

                override fun set(ssoToken: String) = deviceAuth.onSsoTokenReceived(ssoToken)
            }
            val client = MslHttpClient(
                mslContext, null, null, MslClient.EsnProvider { esn.getEsn() }, null, null, null,
                Platform(endpoints), TokenHeaderListener(tokens)
            )
            endpoint = endpoints.getApiUrl("/msl").toString()
            sender = RequestSender(client)
            onInitComplete(CommonStatus.OK)
        } catch (e: Exception) {
            repository.onError(ErrorCategory.msl, StatusCode.MSL_FAILED_TO_CREATE_CLIENT, e)
            onInitComplete(repository.getStatus(e))
        }
    }

    /** Hands an MSL request the client's sender and the endpoint; the agent must be ready. */
    fun initRequest(request: MSLVolleyRequest<*>) {
        request.setMslSender(sender ?: throw IllegalStateException("MSL agent is not ready"), endpoint!!)
    }

    fun hasProfile(profileGuid: String): Boolean = users.contains(profileGuid)

    /** What MSL keeps to sign a user in again once its tokens are gone; the MSL stand-in keeps none. */
    fun reauthorizationData(): com.netflix.msl.g.ReauthorizationData? = null

    /** The user's passport, which a gaming web socket token is asked for with; the MSL stand-in receives none. */
    val passport: String?
        get() = null

    /** Signs [data] with the MSL session's HMAC key; the MSL stand-in keeps no session key. */
    fun computeHmac(data: ByteArray): ByteArray = throw UnsupportedOperationException("the MSL stand-in keeps no session key")

    fun isKnownProfile(profileGuid: String): Boolean = hasProfile(profileGuid)

    fun hasUserCredentials(profileGuid: String?): Boolean = profileGuid != null && hasProfile(profileGuid)

    /** On logout: MSL holds no user any more. */
    fun clearUserData() {
        users.clear()
        userIdRegistry.userId = null
    }

    /** Moves the user registered under oldId to newId; throws when no user is registered under oldId. */
    @Throws(MslException::class)
    fun replaceUserId(oldId: String, newId: String) {
        synchronized(users) {
            if (!users.remove(oldId)) {
                throw MslException(MslError.USERIDTOKEN_NOT_FOUND, oldId)
            }
            users.add(newId)
            userIdRegistry.userId = newId
        }
    }

    inner class UserIdRegistry {
        @Volatile
        var userId: String? = null

        fun registerUserId(id: String) {
            users.add(id)
            userId = id
        }
    }

    /** The client's platform: the endpoints of the settings and HTTP connections to them. */
    private class Platform(private val endpoints: EndpointProvider) : MslPlatform {
        override fun isValid() = object : MslPlatform.Endpoints {
            override fun set(): String? = null

            override fun diff(): URL = endpoints.getApiUrl("/msl")

            override fun putMetric(): String? = null

            override fun set(path: String?): String = endpoints.getApiUrl(path).toString()

            override fun getMetric(path: String?): URL = endpoints.getSharkbootUrl(path)

            override fun CompositeMetrics() = false

            override fun CompositeMetrics(url: String, headers: MutableMap<String, String>?, tag: Any?, annotations: MutableList<Any>?): HttpConnection {
                val connection = URL(url).openConnection() as HttpURLConnection
                connection.requestMethod = "POST"
                connection.doOutput = true
                headers?.forEach { (name, value) -> connection.setRequestProperty(name, value) }
                return object : HttpConnection {
                    override fun connect() = connection.connect()

                    override fun getInputStream() = connection.inputStream

                    override fun getOutputStream() = connection.outputStream

                    override fun getHeaders(): Map<String, List<String>> = connection.headerFields.filterKeys { it != null }
                }
            }
        }

        override fun set(message: String?, error: Throwable?, params: MutableMap<String, String>?) {
            Log.e("nf_msl_agent", "$message $params", error)
        }
    }
}
