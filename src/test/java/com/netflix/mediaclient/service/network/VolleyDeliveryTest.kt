/*
 * Drives BaseVolleyDelivery's performRequest against an in-memory HTTP stack and uses a subclass
 * that records each hook to check the order in which the delivery calls its hooks. A stack
 * answering 200 should give the request, headers and response hooks, and performRequest should
 * return that response. A stack answering 503 should give the request, headers and error hooks,
 * and then ServerError should leave performRequest. Each Recorder keeps its own list, so the two
 * runs are checked apart.
 */
package com.netflix.mediaclient.service.network

import android.content.Context
import com.android.volley.NetworkResponse
import com.android.volley.Request
import com.android.volley.Response
import com.android.volley.ServerError
import com.android.volley.VolleyError
import com.android.volley.toolbox.BaseHttpStack
import com.android.volley.toolbox.HttpResponse
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The request delivery that every SDK request goes through: listeners see the request, its headers,
 * then its answer; a failed request is reported to them and still reaches the caller.
 */
@RunWith(RobolectricTestRunner::class)
class VolleyDeliveryTest {
  /**
   * Overrides all four delivery hooks so each appends a label to calls, which lets the test assert
   * both which hooks ran and in what order; the response label carries the status and body, the
   * error label the error's simple class name.
   */
  private class Recorder(context: Context, stack: BaseHttpStack) : BaseVolleyDelivery(context, stack) {
    val calls = mutableListOf<String>()
    override fun onRequest(request: Request<*>) { calls += "request" }
    override fun onHeaders(request: Request<*>, map: MutableMap<String, String>) { calls += "headers" }
    override fun onResponse(request: Request<*>, response: NetworkResponse) { calls += "response ${response.statusCode} ${String(response.data)}" }
    override fun onError(request: Request<*>, volleyError: VolleyError) { calls += "error ${volleyError.javaClass.simpleName}" }
  }

  /**
   * Ignores the request and answers with the given status, no headers and a body built from that
   * status, so 200 gives the body {"ok":200} that the response label is expected to show.
   */
  private fun server(status: Int) = object : BaseHttpStack() {
    override fun executeRequest(request: Request<*>, additionalHeaders: MutableMap<String, String>): HttpResponse =
        HttpResponse(status, emptyList(), "{\"ok\":$status}".toByteArray())
  }

  /**
   * Parsing and delivery do nothing because the test calls performRequest itself and inspects only
   * the NetworkResponse; the URL is never contacted, since the stack answers in memory.
   */
  private val request = object : Request<String>(Method.GET, "http://localhost/", null) {
    override fun parseNetworkResponse(response: NetworkResponse): Response<String>? = null
    override fun deliverResponse(response: String) {}
  }

  @Test
  fun listenersSeeTheRequestItsHeadersAndItsAnswerAndAFailureStillReachesTheCaller() {
    val ok = Recorder(RuntimeEnvironment.getApplication(), server(200))
    // The queue calls performRequest; it goes through the delivery.
    assertEquals(200, ok.performRequest(request).statusCode)
    assertEquals(listOf("request", "headers", "response 200 {\"ok\":200}"), ok.calls)

    val failing = Recorder(RuntimeEnvironment.getApplication(), server(503))
    try {
      failing.performRequest(request)
      fail("a 503 answer must fail the request")
    } catch (e: ServerError) {
      // The error hook has already run when the exception reaches this catch, so the list is
      // complete here.
      assertEquals(listOf("request", "headers", "error ServerError"), failing.calls)
    }
  }
}
