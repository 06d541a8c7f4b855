package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.buildJsonString
import com.apollographql.apollo3.api.json.jsonReader

/** The JSON of an operation's variables, as the server is sent them. */
internal fun variables(op: Operation<*>): String = buildJsonString {
  beginObject(); op.serializeVariables(this, CustomScalarAdapters.Empty); endObject()
}

/** A server answer read into the operation's data. */
internal fun <D : Operation.Data> data(op: Operation<D>, json: String): D =
    op.adapter().fromJson(jsonReader(json), CustomScalarAdapters.Empty)

/** The response keys the operation's selections ask for: they must be the ones its response adapter reads. */
internal fun rootFields(op: Operation<*>): List<String> = op.rootField().selections.map { (it as CompiledField).responseName }
