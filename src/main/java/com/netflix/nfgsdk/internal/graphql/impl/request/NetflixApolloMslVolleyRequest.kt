/*
 * Wraps an Apollo HTTP request as an MSL Volley GraphQL request. The request's headers are copied
 * into the Volley headers. Its body is read as UTF-8 and re-serialized as JSON. Results go to an
 * optional Listener: a parsed response is reported as status 200, with the raw map's entries as
 * headers and the response string as the body. A failure is reported as an IOException wrapping a
 * StatusCodeError.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.netflix.mediaclient.android.app.Status
import com.netflix.mediaclient.net.Endpoint
import com.netflix.mediaclient.service.msl.volley.GraphQLMSLVolleyRequest
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import okhttp3.ResponseBody.Companion.toResponseBody
import okio.Buffer
import okio.BufferedSource
import org.json.JSONException
import org.json.JSONObject
import com.apollographql.apollo3.api.http.HttpHeader as c_2
import com.apollographql.apollo3.api.http.HttpRequest as d_2

class NetflixApolloMslVolleyRequest(
    private val request: d_2,
    private val callback: Listener?
) : GraphQLMSLVolleyRequest() {

    private val userTokensEnabled: Boolean

    init {
        for (header in request.headers) {
            requestHeaders().put(header.name, header.value)
        }

        // User tokens are sent only when this header is present with a value equal to "true" in
        // any case: "TRUE" enables them, while a missing header or "yes" does not.
        userTokensEnabled = (request.headers.find { it.name == INTERNAL_REQUEST_USER_TOKENS }
            ?.value
            ?.toBoolean() == true)
    }

    interface Listener {
        fun onResponse(statusCode: Int, headers: List<c_2>, bodySource: BufferedSource?)
        fun onError(e: IOException?)
    }

    override fun logTag(): String {
        return "nf_NetflixApolloMslVolleyRequest"
    }

    @Throws(JSONException::class)
    override fun jsonBody(): String {
        // Parsing and then re-serializing requires the body to be a JSON object; any other body
        // throws JSONException.
        return JSONObject(graphQLRequestBody()).toString()
    }

    override fun onFailure(status: Status) {
        callback?.onError(
            IOException(
                StatusCodeError(status.statusCode,
                    status.message
                        ?: "Null Status message in NetflixApolloMslVolleyRequest.onFailure with code ${status.statusCode}"
                )
            )
        )
    }

    override fun shouldSendUserTokens(): Boolean {
        return userTokensEnabled
    }

    override fun parseResponse(
        rawData: MutableMap<*, *>,
        status: String
    ): Any {
        // The status argument carries the response payload; every key and value in rawData must be
        // a String, or the casts throw ClassCastException.
        callback?.onResponse(
            200,
            rawData.map { c_2(it.key as String, it.value as String) },
            status.toResponseBody().source()
        )
        return status
    }

    override fun graphQLRequestBody(): String {
        // A request without a body fails here with IllegalStateException.
        val body = request.body ?: error("request.body() was null in NetflixApolloVolleyWebClientRequest")

        val buffer = Buffer()
        body.writeTo(buffer)
        return buffer.readUtf8()
    }

    override fun onSuccess(response: Any?) {
    }

    override fun getHttpRequestType(): Any {
        return Endpoint.BROWSE
    }

    companion object {
        private const val INTERNAL_REQUEST_USER_TOKENS = "X-Netflix-Internal-Request-User-Tokens"
    }
}
