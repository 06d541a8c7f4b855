/*
 * Adapts Apollo's suspending HttpEngine to the callback-based MSL Volley request queue. execute
 * wraps the Apollo request in NetflixApolloMslVolleyRequest with a listener, puts it on the queue
 * and suspends. The listener later resumes the coroutine with an HttpResponse or an exception.
 * Cancelling the coroutine cancels the queued request. Beyond the queue, the engine holds no
 * state, which is why dispose has nothing to release.
 */
package com.netflix.nfgsdk.internal.graphql.impl.network.http

import com.apollographql.apollo3.exception.ApolloNetworkException
import com.apollographql.apollo3.network.http.HttpEngine
import com.netflix.mediaclient.service.network.DataRequestSender as RequestQueueManager
import com.netflix.nfgsdk.internal.graphql.impl.request.NetflixApolloMslVolleyRequest
import java.io.IOException
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import okio.BufferedSource
import com.apollographql.apollo3.api.http.HttpHeader as c_2
import com.apollographql.apollo3.api.http.HttpRequest as d_2
import com.apollographql.apollo3.api.http.HttpResponse as e_2

class MslHttpEngine(private val service: RequestQueueManager) : HttpEngine {
    override suspend fun execute(request: d_2): e_2 {
        return suspendCancellableCoroutine { continuation ->
            val listener = object : NetflixApolloMslVolleyRequest.Listener {
                override fun onResponse(
                    statusCode: Int,
                    headers: List<c_2>,
                    bodySource: BufferedSource?
                ) {
                    // A response without a body cannot become an HttpResponse, so the call fails
                    // instead, with the status code in the message.
                    if (bodySource == null) {
                        continuation.resumeWithException(NullPointerException("bodySource was null, statusCode = $statusCode"))
                    } else {
                        continuation.resume(
                            e_2(statusCode, headers, bodySource)
                        )
                    }
                }

                override fun onError(e: IOException?) {
                    // Wrapping the failure in ApolloNetworkException lets Apollo treat it as a
                    // network error; the cause may be null.
                    continuation.resumeWithException(ApolloNetworkException("Failed to execute GraphQL http network request", e))
                }
            }

            val volleyRequest = NetflixApolloMslVolleyRequest(request, listener)

            // A rejected enqueue is reported through the same listener, so the caller gets an
            // ApolloNetworkException instead of staying suspended with no callback to come.
            if (!service.addDataRequest(volleyRequest)) {
                listener.onError(IOException("Could not add to queue, likely sending when profile not ready?"))
            }

            // If the coroutine was already cancelled, this handler runs at once, so the queued
            // request is still cancelled.
            continuation.invokeOnCancellation {
                volleyRequest.cancel()
            }
        }
    }

    override fun dispose() {
        // Nothing to dispose
    }
}
