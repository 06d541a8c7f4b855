/*
 * Turns each Apollo request into an HTTP request aimed at the one endpoint given at construction.
 * compose first writes the whole body to a JSON string, then wraps its bytes in an HttpBody whose
 * length is known before sending. It then joins the request's own headers with a Content-Type
 * header.
 */
package com.netflix.nfgsdk.internal.graphql.impl.request

import com.apollographql.apollo3.api.ApolloRequest
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.http.HttpBody
import com.apollographql.apollo3.api.http.HttpHeader
import com.apollographql.apollo3.api.http.HttpMethod
import com.apollographql.apollo3.api.http.HttpRequest
import com.apollographql.apollo3.api.http.HttpRequestComposer
import com.apollographql.apollo3.api.json.buildJsonString
import okio.BufferedSink

/**
 * Builds the HTTP request of a GraphQL operation for [endpoint]: a JSON POST of the operation's name, its variables and
 * its persisted id (the operations carry no document); the document is added only when the request asks for it.
 */
class RequestComposer(private val endpoint: String) : HttpRequestComposer {
    override fun <D : Operation.Data> compose(apolloRequest: ApolloRequest<D>): HttpRequest {
        val operation = apolloRequest.operation
        val json = buildJsonString {
            beginObject()
            name("operationName").value(operation.name())
            name("variables").beginObject()
            // serializeVariables writes only the inner fields, and the surrounding begin/end pair
            // supplies the braces, so an operation with no variables still sends "variables":{}.
            operation.serializeVariables(this, CustomScalarAdapters.Empty)
            endObject()
            name("extensions").beginObject()
            name("persistedQuery").beginObject()
            name("version").value(1)
            name("id").value(operation.id())
            endObject()
            endObject()
            // sendDocument is a nullable Boolean, so null and false both leave out the query key.
            if (apolloRequest.sendDocument == true) {
                name("query").value(operation.document())
            }
            endObject()
        }
        // The string is encoded once to bytes so contentLength matches exactly what writeTo emits;
        // toByteArray uses UTF-8, so a body containing "é" is one byte longer than its character
        // count.
        val bytes = json.toByteArray()
        val body = object : HttpBody {
            override val contentType = "application/json"
            override val contentLength = bytes.size.toLong()
            override fun writeTo(bufferedSink: BufferedSink) {
                bufferedSink.write(bytes)
            }
        }
        // A null httpMethod falls back to POST.
        return HttpRequest(
            apolloRequest.httpMethod ?: HttpMethod.Post,
            endpoint,
            apolloRequest.httpHeaders + HttpHeader("Content-Type", body.contentType),
            body
        )
    }
}
