/*
 * Converts the OAuth2 PKCE init query response between JSON and Kotlin objects.
 * PKCEInitResponseAdapter reads the single top-level field and requires it to be present.
 * OAuth2PKCEInitAdapter reads __typename and then reads the same JSON object again through
 * AuthDataAdapter, so the auth fields sit beside __typename rather than in a nested object. toJson
 * reverses this by writing __typename and then the AuthData fields into one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.OAuth2PKCEInitQuery
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object OAuth2PKCEInitQueryAdapter {
    object PKCEInitResponseAdapter : Adapter<OAuth2PKCEInitQuery.PKCEInitResponse> {

        val names = listOf(
            "oAuth2PKCEInit"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): OAuth2PKCEInitQuery.PKCEInitResponse {
            var oAuth2PKCEInit: OAuth2PKCEInitQuery.OAuth2PKCEInit? = null
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> {
                        // obj(true) buffers the whole object before handing it over, which the
                        // second pass over the same object in OAuth2PKCEInitAdapter.fromJson
                        // depends on.
                        oAuth2PKCEInit = OAuth2PKCEInitAdapter.obj(true).fromJson(reader, customScalarAdapters)
                    }
                    else -> break@loop
                }
            }

            // Unlike the nullable fields in the other adapters, a missing oAuth2PKCEInit makes the
            // !! throw NullPointerException.
            return OAuth2PKCEInitQuery.PKCEInitResponse(
                oAuth2PKCEInit = oAuth2PKCEInit!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OAuth2PKCEInitQuery.PKCEInitResponse
        ) {
            writer.name("oAuth2PKCEInit")
            OAuth2PKCEInitAdapter.obj(true).toJson(writer, customScalarAdapters, value.oAuth2PKCEInit)
        }
    }

    object OAuth2PKCEInitAdapter : Adapter<OAuth2PKCEInitQuery.OAuth2PKCEInit> {

        val names = listOf(
            "__typename"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): OAuth2PKCEInitQuery.OAuth2PKCEInit {
            var __typename: String? = null
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A missing __typename throws IllegalStateException with this message before any auth
            // data is read.
            check(__typename != null) { "__typename was not found" }
            // Rewind so the remaining fields are read from the start of the object
            reader.b()
            // Second pass over the same object, in which AuthDataAdapter matches its own names;
            // {"__typename":"T","codeChallenge":"abc"} gives codeChallenge "abc" with state and
            // authorizeUrl null.
            val authData = AuthDataAdapter.fromJson(reader, customScalarAdapters)
            return OAuth2PKCEInitQuery.OAuth2PKCEInit(
                __typename = __typename,
                authData = authData
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OAuth2PKCEInitQuery.OAuth2PKCEInit) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written for authData, so its fields land in the same object as
            // __typename, matching how fromJson reads them.
            AuthDataAdapter.toJson(writer, customScalarAdapters, value.authData)
        }
    }

    object AuthDataAdapter : Adapter<OAuth2PKCEInitQuery.AuthData> {

        /**
         * "authorize_url" is the JSON key, while the Kotlin property is authorizeUrl; both
         * spellings must stay as they are for the mapping to hold.
         */
        val names = listOf(
            "codeChallenge",
            "state",
            "authorize_url"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): OAuth2PKCEInitQuery.AuthData {
            var codeChallenge: String? = null
            var state: String? = null
            var authorizeUrl: String? = null
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> codeChallenge = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> state = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> authorizeUrl = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // codeChallenge is required: if it is absent the !! throws, whereas state and
            // authorizeUrl may stay null.
            return OAuth2PKCEInitQuery.AuthData(
                codeChallenge = codeChallenge!!,
                state = state,
                authorizeUrl = authorizeUrl
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OAuth2PKCEInitQuery.AuthData
        ) {
            writer.name("codeChallenge")
            StringAdapter.toJson(writer, customScalarAdapters, value.codeChallenge)

            writer.name("state")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.state)

            writer.name("authorize_url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.authorizeUrl)

        }
    }
}
