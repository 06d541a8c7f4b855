package com.netflix.mediaclient.util

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.netflix.android.volley.NoConnectionError
import com.netflix.android.volley.ServerError
import com.netflix.android.volley.VolleyError
import com.netflix.mediaclient.Log
import com.netflix.mediaclient.StatusCode
import com.netflix.mediaclient.android.app.StatusImpl
import com.netflix.mediaclient.service.webclient.volley.ParseException
import com.netflix.mediaclient.service.webclient.volley.ParsingException
import com.netflix.mediaclient.service.webclient.volley.StatusCodeError
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException

/**
 * Maps network exceptions (Volley, Apollo, java.net) to [StatusCode] and [StatusImpl].
 */
object NetworkStatusMapper {

    /** Converts a Volley error into a [StatusImpl], preserving the raw error. */
    @JvmStatic
    fun statusFromVolley(error: VolleyError, defaultCode: StatusCode?): StatusImpl {
        // The first matching branch wins. Only errors matching none of the listed types have their
        // causes inspected.
        val statusCode = when (error) {
            is ParsingException -> ParsingException.statusCodeFor(error.message)
            is ParseException -> StatusCode.RESPONSE_PARSE_ERROR
            is ServerError -> StatusCode.SERVER_ERROR
            is NoConnectionError -> StatusCode.NO_CONNECTIVITY
            is StatusCodeError -> error.statusCode
            else -> statusCodeFromCause(error) ?: defaultCode
        }
        Log.i("nf_volleyutils", "getStatus statusCode: $statusCode")
        val status = StatusImpl(statusCode)
        // The raw error is kept on the status so callers can still inspect the original exception.
        status.setError(error)
        return status
    }

    /**
     * Looks at the cause of a [VolleyError], then at that cause's cause,
     * for a `java.net.*` exception we know how to label.
     */
    @JvmStatic
    fun statusCodeFromCause(error: VolleyError): StatusCode? {
        // The direct cause takes precedence. Only two levels are examined, so a java.net exception
        // nested deeper yields null.
        val direct = networkCodeFor(error.cause)
        if (direct != null) return direct
        return networkCodeFor(error.cause?.cause)
    }

    private fun networkCodeFor(t: Throwable?): StatusCode? = when (t) {
        is UnknownHostException -> StatusCode.NET_UNKNOWN_HOST_EXCEPTION
        is ConnectException -> StatusCode.NET_CONNECTION_EXCEPTION
        is SocketTimeoutException -> StatusCode.NET_SOCKET_TIMEOUT_EXCEPTION
        else -> null
    }

    /**
     * Uses the status code of a `StatusCodeError` attached as cause of the
     * `IOException` held by the `ApolloNetworkException` when present,
     * otherwise falls back to the generic network-error code.
     */
    fun statusCodeFromApollo(error: ApolloNetworkException): StatusCode {
        // A cause that is not an IOException, or has no StatusCodeError under it, falls back to
        // NET_GENERAL_NETWORK_ERROR.
        val ioCause = error.a() as? IOException
        val statusCodeError = ioCause?.cause as? StatusCodeError
        return statusCodeError?.statusCode ?: StatusCode.NET_GENERAL_NETWORK_ERROR
    }
}
