/*
 * Converts the JSON response of the synthetic-test allocation operation into its Data and
 * Allocation objects, and back again. AllocateSyntheticTestsDataAdapter reads the top-level
 * allocateSyntheticTests field. It hands each array element to SyntheticTestAdapter through the
 * obj, list and nullable wrappers, which open each object, walk the array and let a JSON null
 * become a null list. Both adapters use the same loop: match a key against RESPONSE_NAMES, decode
 * its value, and stop on any other result.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj

object AllocateSyntheticTestsAdapters {
    object SyntheticTestAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation.Allocation> {
        /**
         * The order matters because selectName returns the position of the matched key in this
         * list, so index 0 means testId and index 1 means cell.
         */
        val RESPONSE_NAMES: List<String> = listOf(
                "testId",
                "cell"
        )
    
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation.Allocation {
            var testId: Int? = null
            var cell: Int? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> testId = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> cell = IntAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A key that was never matched leaves its variable null, and the !! then throws
            // NullPointerException. For example, {"testId": 7, "cell": 2} gives Allocation(testId
            // = 7, cell = 2), while a response without cell fails here.
            return com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation.Allocation(
                testId = testId!!,
                cell = cell!!
            )
        }
    
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation.Allocation
        ) {
            // Writes only the name/value pairs; the obj() wrapper at the call site opens and
            // closes the surrounding object.
            writer.name("testId")
            IntAdapter.toJson(writer, customScalarAdapters, value.testId)
            writer.name("cell")
            IntAdapter.toJson(writer, customScalarAdapters, value.cell)
        }
    }

    object AllocateSyntheticTestsDataAdapter : Adapter<com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation.Data> {
        val RESPONSE_NAMES: List<String> = listOf(
                "allocateSyntheticTests"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation.Data {
            var allocateSyntheticTests: List<com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation.Allocation>? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> allocateSyntheticTests = SyntheticTestAdapter.obj().list().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing allocateSyntheticTests key and a JSON null both give allocations = null,
            // not an empty list.
            return com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation.Data(
                allocations = allocateSyntheticTests
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.AllocateSyntheticTestsOperation.Data
        ) {
            writer.name("allocateSyntheticTests")
            SyntheticTestAdapter.obj().list().nullable().toJson(writer, customScalarAdapters, value.allocations)
        }
    }
}
