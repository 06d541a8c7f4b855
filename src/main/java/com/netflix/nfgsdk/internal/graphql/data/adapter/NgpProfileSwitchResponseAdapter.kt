/*
 * Converts the JSON response of ProfileSwitchQuery to and from its Kotlin data classes, with one
 * Adapter object per response type nested under a single holder. DataAdapter reads the top-level
 * ngpProfileSwitch field and hands it to NgpProfileSwitchAdapter, which first finds __typename and
 * then reads the success fragment, the failure fragment, or both from that same object. The
 * fragment adapters pass their nested objects to small leaf adapters for the token, profile, user
 * and localized string. Every read runs the same loop over a fixed list of field names, and every
 * write emits its fields in list order, so each read and write mirror each other field for field.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery.AccessToken
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery.LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery.NgpAuthenticatedUser
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery.NgpProfile
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery.NgpProfileSwitch
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery.OnNGPProfileSwitchFailure
import com.netflix.nfgsdk.internal.graphql.data.ProfileSwitchQuery.OnNGPProfileSwitchSuccess
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.GameplayStopAdapter

/**
 * Holds no state of its own; each nested adapter keeps only an immutable list of field names, so
 * the singletons can be shared between calls.
 */
object NgpProfileSwitchResponseAdapter {

    object DataAdapter: Adapter<Data> {
        /**
         * Entries line up by position with the numbered branches in read (0 for the first name),
         * so adding or reordering a name needs a matching change to those branches.
         */
        val RESPONSE_NAMES: List<String> = listOf(
            "ngpProfileSwitch"
        )

        /**
         * fromJson and toJson only forward to read and write, which stay public so
         * NgpProfileSwitchAdapter can call the fragment adapters' read and write directly.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: Data
        ) = write(writer, customScalarAdapters, value)

        /**
         * ngpProfileSwitch is never checked with !!, so an object without that field yields
         * Data(ngpProfileSwitch = null) instead of an error.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var ngpProfileSwitch: NgpProfileSwitch? = null

            // The else branch is the only exit from the loop; if a field appears twice, the later
            // value overwrites the earlier one.
            loop@ while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> ngpProfileSwitch = Adapters.b(Adapters.c(NgpProfileSwitchAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return Data(
                ngpProfileSwitch = ngpProfileSwitch
            )
        }

        /**
         * Emits only a name and its value and opens no object itself, so it relies on the caller
         * already being inside one; a null ngpProfileSwitch goes through the same wrapped adapter
         * as a non-null one.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("ngpProfileSwitch")
            Adapters.b(
                Adapters.c(NgpProfileSwitchAdapter, true)
            ).toJson(writer, customScalarAdapters, value.ngpProfileSwitch)
        }
    }

    /**
     * Handles the union-like result whose concrete shape is chosen by __typename, with each
     * possible shape held in its own nullable fragment field.
     */
    object NgpProfileSwitchAdapter: Adapter<NgpProfileSwitch> {
        val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProfileSwitch = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfileSwitch
        ) = write(writer, customScalarAdapters, value)

        /**
         * Works in two stages: the loop looks only for __typename, and the fragment reads below
         * use that value to decide which fields to read next.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProfileSwitch {
            var __typename: String? = null

            loop@ while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A missing __typename fails here with IllegalStateException before any fragment is
            // tried, since both type tests below need it.
            check(__typename != null) { "__typename was not found" }

            // Each fragment is read from the start of the object when __typename matches its type
            reader.b()

            // The two tests are separate ifs rather than else-if, so the result can carry either
            // fragment, both or neither, depending on what f_2.a returns for each type name; a
            // fragment whose test fails stays null.
            val onNGPProfileSwitchSuccess = if (f_2.a(f_2.c("NGPProfileSwitchSuccess"), customScalarAdapters.c(), __typename)) {
                OnNGPProfileSwitchSuccessAdapter.read(reader, customScalarAdapters)
            } else null

            // Repeated before the second fragment so it also starts from the same point as the
            // first, as the note above describes.
            reader.b()

            val onNGPProfileSwitchFailure = if (f_2.a(f_2.c("NGPProfileSwitchFailure"), customScalarAdapters.c(), __typename)) {
                OnNGPProfileSwitchFailureAdapter.read(reader, customScalarAdapters)
            } else null

            // __typename is kept exactly as read, so write can emit it unchanged.
            return NgpProfileSwitch(
                __typename = __typename,
                onNGPProfileSwitchSuccess = onNGPProfileSwitchSuccess,
                onNGPProfileSwitchFailure = onNGPProfileSwitchFailure
            )
        }

        /**
         * Fragment fields are written with no field name of their own, so they land flat in the
         * same object right after __typename; a null fragment is skipped entirely.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProfileSwitch) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)

            if (value.onNGPProfileSwitchSuccess != null) {
                OnNGPProfileSwitchSuccessAdapter.write(writer, customScalarAdapters, value.onNGPProfileSwitchSuccess)
            }

            if (value.onNGPProfileSwitchFailure != null) {
                OnNGPProfileSwitchFailureAdapter.write(writer, customScalarAdapters, value.onNGPProfileSwitchFailure)
            }
        }
    }

    /**
     * Reads and writes the fields that exist only when __typename passes the success test.
     */
    object OnNGPProfileSwitchSuccessAdapter: Adapter<OnNGPProfileSwitchSuccess> {
        val RESPONSE_NAMES: List<String> = listOf(
            "accessToken",
            "ngpProfile",
            "ngpAuthenticatedUser"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPProfileSwitchSuccess = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OnNGPProfileSwitchSuccess
        ) = write(writer, customScalarAdapters, value)

        /**
         * accessToken and ngpProfile are required: the !! below throws NullPointerException if
         * either is still null after the loop, while ngpAuthenticatedUser may stay null.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPProfileSwitchSuccess {
            var accessToken: AccessToken? = null
            var ngpProfile: NgpProfile? = null
            var ngpAuthenticatedUser: NgpAuthenticatedUser? = null

            loop@ while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> accessToken = Adapters.c(AccessTokenAdapter, false).fromJson(reader, customScalarAdapters)
                    1 -> ngpProfile = Adapters.c(NgpProfileAdapter, false).fromJson(reader, customScalarAdapters)
                    // Only the fields that may stay null (ngpAuthenticatedUser here, like
                    // localizedString and ngpProfileSwitch) get the extra Adapters.b wrapper; the
                    // fields later checked with !! do not.
                    2 -> ngpAuthenticatedUser = Adapters.b(Adapters.c(NgpAuthenticatedUserAdapter, false)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return OnNGPProfileSwitchSuccess(
                accessToken = accessToken!!,
                ngpProfile = ngpProfile!!,
                ngpAuthenticatedUser = ngpAuthenticatedUser
            )
        }

        /**
         * All three names are always written, including ngpAuthenticatedUser when it is null, in
         * the same order that RESPONSE_NAMES lists them.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPProfileSwitchSuccess) {
            writer.name("accessToken")
            Adapters.c(AccessTokenAdapter, false).toJson(writer, customScalarAdapters, value.accessToken)

            writer.name("ngpProfile")
            Adapters.c(NgpProfileAdapter, false).toJson(writer, customScalarAdapters, value.ngpProfile)

            writer.name("ngpAuthenticatedUser")
            Adapters.b(Adapters.c(NgpAuthenticatedUserAdapter, false)).toJson(writer, customScalarAdapters, value.ngpAuthenticatedUser)
        }
    }

    /**
     * Reads and writes the fields that exist only when __typename passes the failure test: a
     * required reason and an optional localizedString.
     */
    object OnNGPProfileSwitchFailureAdapter: Adapter<OnNGPProfileSwitchFailure> {
        val RESPONSE_NAMES: List<String> = listOf(
            "reason",
            "localizedString"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPProfileSwitchFailure = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: OnNGPProfileSwitchFailure
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPProfileSwitchFailure {
            var reason: NGPProfileSwitchFailureReason? = null
            var localizedString: LocalizedString? = null

            loop@ while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    // reason is read and written through GameplayStopAdapter, the imported adapter
                    // for NGPProfileSwitchFailureReason values, so both directions use the same
                    // conversion.
                    0 -> reason = GameplayStopAdapter.fromJson(reader, customScalarAdapters)
                    1 -> localizedString = Adapters.b(Adapters.c(LocalizedStringAdapter, false)).fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A failure object without reason throws NullPointerException here, while a missing
            // localizedString just leaves it null.
            return OnNGPProfileSwitchFailure(
                reason = reason!!,
                localizedString = localizedString
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPProfileSwitchFailure) {
            writer.name("reason")
            GameplayStopAdapter.toJson(writer, customScalarAdapters, value.reason)

            writer.name("localizedString")
            Adapters.b(Adapters.c(LocalizedStringAdapter, false)).toJson(writer, customScalarAdapters, value.localizedString)
        }
    }

    /**
     * Maps the accessToken object, whose only field is a required token string.
     */
    object AccessTokenAdapter: Adapter<AccessToken> {
        val RESPONSE_NAMES: List<String> = listOf(
            "token"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessToken = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: AccessToken
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccessToken {
            var token: String? = null

            loop@ while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> token = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // For example, {"token":"abc"} gives AccessToken(token = "abc"), while {} reaches the
            // !! with token still null and throws.
            return AccessToken(
                token = token!!
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: AccessToken) {
            writer.name("token")
            Adapters.a.toJson(writer, customScalarAdapters, value.token)
        }
    }

    /**
     * Maps the required ngpProfile object of the success fragment; its id must be present.
     */
    object NgpProfileAdapter: Adapter<NgpProfile> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProfile = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpProfile
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpProfile {
            var id: String? = null

            loop@ while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // A profile object without id throws NullPointerException at the !!, which aborts the
            // read of the whole success fragment.
            return NgpProfile(
                id = id!!
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpProfile) {
            writer.name("id")
            Adapters.a.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Has the same shape as NgpProfileAdapter, but the success fragment treats the whole object as
     * optional; once the object is present, its id is still required.
     */
    object NgpAuthenticatedUserAdapter: Adapter<NgpAuthenticatedUser> {
        val RESPONSE_NAMES: List<String> = listOf(
            "id"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAuthenticatedUser = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: NgpAuthenticatedUser
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAuthenticatedUser {
            var id: String? = null

            loop@ while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> id = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return NgpAuthenticatedUser(
                id = id!!
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAuthenticatedUser) {
            writer.name("id")
            Adapters.a.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Maps the localizedString object of the failure fragment. Unlike the other leaf adapters, its
     * string goes through Adapters.i instead of Adapters.a and is never checked with !!.
     */
    object LocalizedStringAdapter: Adapter<LocalizedString> {
        val RESPONSE_NAMES: List<String> = listOf(
            "value"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedString = read(reader, customScalarAdapters)

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: LocalizedString
        ) = write(writer, customScalarAdapters, value)

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LocalizedString {
            var value: String? = null

            loop@ while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> value = Adapters.i.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // {} gives LocalizedString(value = null) without an error, so callers must handle a
            // null value as well as a null localizedString.
            return LocalizedString(
                value = value
            )
        }

        /**
         * The value name is written even when value is null, so the written object always has the
         * same single field.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LocalizedString) {
            writer.name("value")
            Adapters.i.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
