/*
 * Reads and writes AggregatedStatOutcome (imported as StatValueResult), a result whose parts
 * depend on __typename. StatValidityAdapter reads __typename first. Then, for each of three type
 * names, it calls reader.b() and runs the f_2.a test on that name, customScalarAdapters.c() and
 * __typename. When a test passes, the matching adapter reads the same object. The outcome
 * therefore carries __typename plus up to three nullable parts, filled by StatValueAdapter,
 * UnknownDefinitionAdapter or NotFoundAdapter. Writing emits __typename and then each part that is
 * not null.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AggregatedStatOutcome as StatValueResult

object StatValidityAdapters {
    /**
     * The three part variables start null and only a branch whose test passes assigns one, so an
     * unmatched __typename leaves all three null.
     */
    object StatValidityAdapter : Adapter<StatValueResult> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult {
            var __typename: String? = null
            var success: StatValueResult.StatValueSuccess? = null
            var unknownDefinition: StatValueResult.UnknownStatDefinitionError? = null
            var notFound: StatValueResult.StatValueNotFoundError? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    // Only __typename is scanned here, and the part fields are left for the
                    // adapters called below.
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // check throws IllegalStateException when __typename is missing, so no part adapter
            // runs and no outcome is built.
            check(__typename != null) {
                "__typename was not found"
            }
            // Each possible type is read from the start of the same object
            reader.b()
            if (com.apollographql.apollo3.api.f_2.a(
                    com.apollographql.apollo3.api.f_2.c(
                        "NGPStat_StatValueSuccess"
                    ), customScalarAdapters.c(), __typename
                )
            ) {
                success =
                        StatValueAdapter.fromJson(reader, customScalarAdapters)
            }
            // As with the first call, reader.b() runs before this test whether or not the previous
            // branch read anything.
            reader.b()
            if (com.apollographql.apollo3.api.f_2.a(
                    com.apollographql.apollo3.api.f_2.c(
                        "NGPStat_UnknownStatDefinitionError"
                    ), customScalarAdapters.c(), __typename
                )
            ) {
                unknownDefinition =
                        UnknownDefinitionAdapter.fromJson(reader, customScalarAdapters)
            }
            reader.b()
            // The tests are separate ifs, not else-ifs, so if more than one passes for the same
            // __typename, more than one part gets filled.
            if (com.apollographql.apollo3.api.f_2.a(
                    com.apollographql.apollo3.api.f_2.c(
                        "NGPStat_StatValueNotFoundError"
                    ), customScalarAdapters.c(), __typename
                )
            ) {
                notFound =
                        NotFoundAdapter.fromJson(reader, customScalarAdapters)
            }
            return StatValueResult(
                __typename = __typename,
                onNGPStat_StatValueSuccess = success,
                onNGPStat_UnknownStatDefinitionError = unknownDefinition,
                onNGPStat_StatValueNotFoundError = notFound
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: StatValueResult) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
            // Each non-null part writes its fields into the same object after __typename, so with
            // two parts set, both sets of fields end up in one object.
            if (value.onNGPStat_StatValueSuccess != null) {
                StatValueAdapter.toJson(writer, customScalarAdapters, value.onNGPStat_StatValueSuccess)
            }
            if (value.onNGPStat_UnknownStatDefinitionError != null) {
                UnknownDefinitionAdapter.toJson(writer, customScalarAdapters, value.onNGPStat_UnknownStatDefinitionError)
            }
            if (value.onNGPStat_StatValueNotFoundError != null) {
                NotFoundAdapter.toJson(writer, customScalarAdapters, value.onNGPStat_StatValueNotFoundError)
            }
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
    /**
     * The __typename property holds statDefinitionName and value holds aggregatedStatValueAsInt,
     * and both are required.
     */
    object StatValueAdapter : Adapter<StatValueResult.StatValueSuccess> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            StatValueResult.StatValueSuccess {
            var statDefinitionName: String? = null
            var aggregatedStatValueAsInt: Int? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> statDefinitionName = Adapters.a.fromJson(reader, customScalarAdapters)
                    1 -> aggregatedStatValueAsInt = Adapters.b.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The !! operators throw NullPointerException if either value is still null, so a
            // success part always has both.
            return StatValueResult.StatValueSuccess(
                __typename =
                        statDefinitionName!!,
                value =
                        aggregatedStatValueAsInt!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StatValueResult.StatValueSuccess
        ) {
            // statDefinitionName is written from the __typename property, the reverse of the
            // mapping in fromJson.
            writer.name("statDefinitionName")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("aggregatedStatValueAsInt")
            Adapters.b.toJson(writer, customScalarAdapters, value.value)
        }

        val RESPONSE_NAMES: List<String> = listOf("statDefinitionName", "aggregatedStatValueAsInt")
    }
    /**
     * Reads only __typename into the error part, and the !! below throws NullPointerException
     * instead of building the part when that key is missing.
     */
    object UnknownDefinitionAdapter : Adapter<StatValueResult.UnknownStatDefinitionError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            StatValueResult.UnknownStatDefinitionError {
            var typename: String? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return StatValueResult.UnknownStatDefinitionError(
                __typename = typename!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StatValueResult.UnknownStatDefinitionError
        ) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
    /**
     * Has the same shape as UnknownDefinitionAdapter and differs only in the result type it builds
     * and returns.
     */
    object NotFoundAdapter : Adapter<StatValueResult.StatValueNotFoundError> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): StatValueResult.StatValueNotFoundError {
            var typename: String? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return StatValueResult.StatValueNotFoundError(
                __typename = typename!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: StatValueResult.StatValueNotFoundError
        ) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
