package com.netflix.mediaclient.service.msl.volley

import com.android.volley.NetworkResponse
import com.android.volley.ParseError
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.VolleyError
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.android.app.StatusImpl
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import com.netflix.mediaclient.servicemgr.NetflixDataRequest
import com.netflix.msl.client.d.RequestSender
import com.netflix.msl.client.d.ResponseData
import java.nio.charset.StandardCharsets

/**
 * A data request that the network agent's volley queue sends through the message-security layer: MSLHttpStack hands it to
 * executeRequest, which posts its JSON body with the MSL client; the answer's headers and text go to parseResponse, its
 * result to onSuccess, a failure to onFailure.
 */
abstract class MSLVolleyRequest<T> : Request<T>(Method.POST, null, null), NetflixDataRequest {
    private val headers = HashMap<String, String>()
    private var sender: RequestSender? = null
    private var endpointUrl: String? = null

    /** The headers sent with the request; subclasses add theirs. */
    fun requestHeaders(): MutableMap<String, String> = headers

    override fun getHeaders(): MutableMap<String, String> = headers

    override fun getUrl(): String = endpointUrl ?: ""

    /** Set by the MSL agent (initRequest) before the queue runs the request: the MSL client's sender and the URL to post to. */
    fun setMslSender(sender: RequestSender, url: String) {
        this.sender = sender
        this.endpointUrl = url
    }

    abstract fun logTag(): String

    abstract fun jsonBody(): String

    /** The endpoint kind the request is for ([com.netflix.mediaclient.net.Endpoint]). */
    abstract fun getHttpRequestType(): Any

    /** Whether the request is to carry the user's tokens (read by the MSL agent when it inits the request). */
    open fun shouldSendUserTokens(): Boolean = false

    abstract fun parseResponse(rawData: MutableMap<*, *>, status: String): T

    abstract fun onSuccess(response: T?)

    abstract fun onFailure(status: Status)

    /** Posts the JSON body with the request's and the queue's headers through the MSL client and returns its answer. */
    fun executeRequest(additionalHeaders: Map<String, String>): ResponseData {
        val all = HashMap(headers)
        all.putAll(additionalHeaders)
        val mslSender = checkNotNull(sender) { "${logTag()}: request was not initialized by the MSL agent" }
        return mslSender.sendRequest(url, jsonBody().toByteArray(StandardCharsets.UTF_8), all, null, null, true,
            getHttpRequestType(), emptyList(), false, false)
    }

    override fun parseNetworkResponse(response: NetworkResponse): Response<T> = try {
        Response.success(parseResponse(HashMap(response.headers ?: emptyMap()), String(response.data, StandardCharsets.UTF_8)), null)
    } catch (e: Exception) {
        Response.error(ParseError(e))
    }

    override fun deliverResponse(response: T) {
        onSuccess(response)
    }

    override fun deliverError(error: VolleyError) {
        val code = (error as? StatusCodeError)?.statusCode
            ?: if (error is ParseError) StatusCode.RESPONSE_PARSE_ERROR else StatusCode.NET_GENERAL_NETWORK_ERROR
        onFailure(StatusImpl(code).also { it.setError(error) })
    }
}
