/*
 * Converts the ResetPreferredLanguageMutation result between JSON and its model classes.
 * ResetPreferredLanguageFieldAdapter reads Data and passes the ngpPlayer_resetPreferredLanguage
 * object to ResetPreferredLanguageResultAdapter, which reads __typename and then runs a type check
 * for each of two parts: PreferredLanguageAdapter fills the success part and
 * ErrorDescriptionAdapter fills the error part. Each part stays null unless its check passed, so
 * callers look at which part is non-null. Writing emits __typename followed by the fields of
 * whichever parts are set. Fields are matched by their index in each adapter's RESPONSE_NAMES
 * list.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ResetPreferredLanguageAdapters {

    /**
     * Reads the mutation's Data, whose only field may be absent from the response.
     */
    object ResetPreferredLanguageFieldAdapter :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.Data> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.Data {
            var ngpPlayer_resetPreferredLanguage:
                com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.NgpPlayer_resetPreferredLanguage? =
                null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 ->
                        ngpPlayer_resetPreferredLanguage =
                            Adapters.b(Adapters.c(ResetPreferredLanguageResultAdapter, true))
                                .fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If ngpPlayer_resetPreferredLanguage never appears, the variable keeps null, so Data
            // is built with null rather than failing.
            return com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.Data(
                ngpPlayer_resetPreferredLanguage = ngpPlayer_resetPreferredLanguage
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.Data,
        ) {
            // This uses the same Adapters.b and Adapters.c wrapping as fromJson, so change both
            // sides together.
            writer.name("ngpPlayer_resetPreferredLanguage")
            Adapters.b(Adapters.c(ResetPreferredLanguageResultAdapter, true))
                .toJson(writer, customScalarAdapters, value.ngpPlayer_resetPreferredLanguage)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("ngpPlayer_resetPreferredLanguage")
    }

    /**
     * Reads the success case, which holds the preferred language string for the game; that field
     * is required.
     */
    object PreferredLanguageAdapter :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageSuccess> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageSuccess {
            var preferredLanguageForGame: kotlin.String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> preferredLanguageForGame = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A success object without preferredLanguageForGame throws NullPointerException from
            // !!.
            return com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageSuccess(
                preferredLanguageForGame = preferredLanguageForGame!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageSuccess,
        ) {
            writer.name("preferredLanguageForGame")
            Adapters.a.toJson(writer, customScalarAdapters, value.preferredLanguageForGame)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("preferredLanguageForGame")
    }

    /**
     * Reads the error case; unlike the success field, description has no !!, so the error part can
     * exist with a null description.
     */
    object ErrorDescriptionAdapter :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageError> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageError {
            var description: kotlin.String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> description = Adapters.i.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageError(
                description = description
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageError,
        ) {
            // The description name is always written, whatever its value.
            writer.name("description")
            Adapters.i.toJson(writer, customScalarAdapters, value.description)
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("description")
    }

    /**
     * Reads the result: __typename first, then the fields of each type whose check passes.
     */
    object ResetPreferredLanguageResultAdapter :
        Adapter<com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.NgpPlayer_resetPreferredLanguage> {
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters,
        ): com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.NgpPlayer_resetPreferredLanguage {
            var __typename: kotlin.String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // The type checks below need __typename, so without it parsing stops with
            // IllegalStateException.
            checkNotNull(__typename) { "__typename was not found" }

            var onNGPPlayer_ResetPreferredLanguageSuccess:
                com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageSuccess? =
                null
            var onNGPPlayer_ResetPreferredLanguageError:
                com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.OnNGPPlayer_ResetPreferredLanguageError? =
                null

            // Each inline fragment is read only when __typename matches its type.
            reader.b()
            // The condition passes the literal name NGPPlayer_ResetPreferredLanguageSuccess,
            // customScalarAdapters.c() and the read __typename to f_2.a; the success fields are
            // parsed only when it returns true, and otherwise that part stays null.
            if (
                com.apollographql.apollo3.api.f_2.a(
                    com.apollographql.apollo3.api.f_2.c("NGPPlayer_ResetPreferredLanguageSuccess"),
                    customScalarAdapters.c(),
                    __typename,
                )
            ) {
                onNGPPlayer_ResetPreferredLanguageSuccess =
                    PreferredLanguageAdapter.fromJson(reader, customScalarAdapters)
            }
            // reader.b() is repeated before the error check whether or not the success branch ran,
            // the same step taken before the first check.
            reader.b()
            // This is the same test with the error type name, and it runs regardless of how the
            // success check turned out.
            if (
                com.apollographql.apollo3.api.f_2.a(
                    com.apollographql.apollo3.api.f_2.c("NGPPlayer_ResetPreferredLanguageError"),
                    customScalarAdapters.c(),
                    __typename,
                )
            ) {
                onNGPPlayer_ResetPreferredLanguageError =
                    ErrorDescriptionAdapter.fromJson(reader, customScalarAdapters)
            }

            // When neither condition holds, the result carries only __typename, with both parts
            // null.
            return com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.NgpPlayer_resetPreferredLanguage(
                __typename = __typename,
                onNGPPlayer_ResetPreferredLanguageSuccess = onNGPPlayer_ResetPreferredLanguageSuccess,
                onNGPPlayer_ResetPreferredLanguageError = onNGPPlayer_ResetPreferredLanguageError,
            )
        }

        /**
         * Writes __typename, then the success fields, then the error fields, all flat in one
         * object; a null part writes nothing, so only the parts that fromJson filled come back
         * out.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: com.netflix.nfgsdk.internal.graphql.data.ResetPreferredLanguageMutation.NgpPlayer_resetPreferredLanguage,
        ) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            value
                .onNGPPlayer_ResetPreferredLanguageSuccess
                ?.let { PreferredLanguageAdapter.toJson(writer, customScalarAdapters, it) }
            value.onNGPPlayer_ResetPreferredLanguageError?.let {
                ErrorDescriptionAdapter.toJson(writer, customScalarAdapters, it)
            }
        }

        @JvmField
        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
}
