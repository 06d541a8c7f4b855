/*
 * Writes the variables of an operation that takes an InputOperation, putting its input object
 * under the "input" key. It works only for writing, not reading.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.InputOperation
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.OperationInputAdapter

object InputOperationVariablesAdapter : Adapter<InputOperation> {

	override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): InputOperation {
		// Every call fails with IllegalStateException, so this adapter can never build an
		// InputOperation from JSON.
		throw IllegalStateException("Input type used in output position")
	}

	override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: InputOperation) {
		writer.name("input")
		OperationInputAdapter.obj().toJson(writer, customScalarAdapters, value.input)
	}
}
