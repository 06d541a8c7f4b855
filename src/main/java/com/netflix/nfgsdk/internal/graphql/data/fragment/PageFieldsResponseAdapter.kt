/*
 * Converts PageFields and its nested tracking and game identity objects to and from JSON.
 * PageFieldsAdapter reads the top-level names and hands "trackingInfo" to TrackingAdapter.
 * TrackingAdapter reads its own two names, rewinds, and passes the same object to
 * GameIdentityAdapter, but only when __typename names the PinotGamesSdkPageTrackingInfo type.
 * Writing follows the same path, and the identity fields go flat into the tracking object rather
 * than under a name of their own.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.PageFields

object PageFieldsResponseAdapter {
    object PageFieldsAdapter : Adapter<PageFields> {
        /**
         * Each name's index is the number matched in fromJson's when branches, so reordering this
         * list changes which variable gets which value.
         */
        val RESPONSE_NAMES: List<String> = listOf("expiresTime", "id", "version", "sessionId",
                "displayString", "trackingInfo")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageFields {
            var reader_expiresTime: Any? = null
            var reader_id: String? = null
            var reader_version: String? = null
            var reader_sessionId: String? = null
            var reader_displayString: String? = null
            var reader_trackingInfo: PageFields.Tracking? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // The value is kept as whatever NullableAnyAdapter produces from the raw JSON,
                    // with no conversion to a time type.
                    0 -> reader_expiresTime = NullableAnyAdapter.fromJson(reader,
                            customScalarAdapters)
                    1 -> reader_id = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> reader_version = NullableStringAdapter.fromJson(reader,
                            customScalarAdapters)
                    3 -> reader_sessionId = NullableStringAdapter.fromJson(reader,
                            customScalarAdapters)
                    4 -> reader_displayString = NullableStringAdapter.fromJson(reader,
                            customScalarAdapters)
                    // Passing true to obj buffers the nested object so that TrackingAdapter can
                    // rewind and read it again. nullable lets a JSON null produce a null
                    // trackingInfo.
                    5 -> reader_trackingInfo = TrackingAdapter.obj(true).nullable().fromJson(reader,
                            customScalarAdapters)
                    else -> break@loop
                }
            }
            // Only id is forced with !!, so a missing id throws, while every other absent name is
            // left as null.
            return PageFields(
                expiresTime = reader_expiresTime,
                id = reader_id!!,
                version = reader_version,
                sessionId = reader_sessionId,
                displayString = reader_displayString,
                trackingInfo = reader_trackingInfo
            )
        }

        /**
         * All six names are written in a fixed order, including nulls, and the caller must supply
         * the enclosing object.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PageFields
        ) {
            writer.name("expiresTime")
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.expiresTime)
            writer.name("id")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("version")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.version)
            writer.name("sessionId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.sessionId)
            writer.name("displayString")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)
            writer.name("trackingInfo")
            // The same buffered, nullable wrapper as in fromJson opens and closes the nested
            // object and writes null when trackingInfo is absent.
            TrackingAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.trackingInfo)
        }
    }

    object TrackingAdapter : Adapter<PageFields.Tracking> {
        val RESPONSE_NAMES: List<String> = listOf("__typename", "requestId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PageFields.Tracking {
            var reader__typename: String? = null
            var reader_requestId: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> reader__typename = StringAdapter.fromJson(reader,
                            customScalarAdapters)
                    1 -> reader_requestId = StringAdapter.fromJson(reader,
                            customScalarAdapters)
                    else -> break@loop
                }
            }
            // A missing __typename throws an IllegalStateException, because the type check below
            // cannot run without it.
            check(reader__typename != null) { "__typename was not found" }
            // Read the same object again for the fields of the inline fragment
            reader.rewind()
            var reader_identity: PageFields.Identity? = null
            // For example, a __typename of "PinotGamesSdkPageTrackingInfo" leads to an identity
            // being read, while any other type name leaves identity null.
            if (possibleTypes("PinotGamesSdkPageTrackingInfo").evaluate(customScalarAdapters.variables(),
                    reader__typename)) {
                // After the rewind, this reads from the start of the same tracking object and
                // takes only the gameId fields.
                reader_identity = GameIdentityAdapter.fromJson(reader, customScalarAdapters)
            }
            return PageFields.Tracking(
                __typename = reader__typename,
                requestId = reader_requestId!!,
                identity = reader_identity
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PageFields.Tracking
        ) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            writer.name("requestId")
            StringAdapter.toJson(writer, customScalarAdapters, value.requestId)
            // The identity fields are written into the tracking object itself, which matches
            // fromJson reading them from that same level.
            if (value.identity != null) {
                GameIdentityAdapter.toJson(writer, customScalarAdapters, value.identity)
            }
        }
    }

    /**
     * Both fields are nullable, so a matching tracking object that lacks them still yields an
     * Identity whose values are null, rather than a null Identity.
     */
    object GameIdentityAdapter : Adapter<PageFields.Identity> {
        val RESPONSE_NAMES: List<String> = listOf("gameId", "gameUnifiedEntityId")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
                PageFields.Identity {
            var reader_gameId: String? = null
            var reader_gameUnifiedEntityId: String? = null
            loop@ while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> reader_gameId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> reader_gameUnifiedEntityId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return PageFields.Identity(
                gameId = reader_gameId,
                gameUnifiedEntityId = reader_gameUnifiedEntityId
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: PageFields.Identity
        ) {
            // Both names are always written, even when their values are null, and the object
            // braces are left to TrackingAdapter's caller.
            writer.name("gameId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameId)
            writer.name("gameUnifiedEntityId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.gameUnifiedEntityId)
        }
    }
}
