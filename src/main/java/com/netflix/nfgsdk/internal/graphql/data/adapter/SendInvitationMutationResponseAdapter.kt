/*
 * Turns the JSON response of a send-invitation mutation into typed objects and writes it back.
 * Data reads the single top-level field and hands that nested object to SendInvitation.
 * SendInvitation reads __typename first, then decides separately for each of six result shapes
 * whether to read that shape's fields through its own sub-adapter. Five shapes carry a nullable
 * description and the success shape carries a nullable receiverId. Writing follows the same path
 * in reverse, flattening the type name and every present shape into one JSON object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.f_2
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.FriendshipSendInvitationMutation as SendInvitationMutation

/**
 * Holds one adapter per level of the mutation result. The adapters keep no mutable state beyond
 * their constant name lists.
 */
object SendInvitationMutationResponseAdapter {
    object Data : Adapter<SendInvitationMutation.Data> {
        /**
         * The names selectName matches against; index 0 is the only field this level reads.
         */
        val RESPONSE_NAMES: List<String> = listOf("ngpFriendship_sendInvitation")

        /**
         * Reads fields until selectName returns anything other than 0, then requires that the
         * nested result was seen. If ngpFriendship_sendInvitation is absent, the !! below throws a
         * NullPointerException instead of returning a partial Data.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SendInvitationMutation.Data {
            var ngpFriendshipSendInvitation: SendInvitationMutation.SendInvitation? = null
            while (true) {
                // selectName yields the position of the current name in RESPONSE_NAMES. Any other
                // result ends the loop.
                when (reader.selectName(RESPONSE_NAMES)) {
                    // obj(true) wraps SendInvitation in Apollo's object adapter with buffering
                    // enabled, which handles the braces of the nested object. The same wrapper is
                    // used again in toJson.
                    0 -> ngpFriendshipSendInvitation = SendInvitation.obj(true).fromJson(reader,
                        customScalarAdapters)
                    else -> break
                }
            }

            return SendInvitationMutation.Data(
                ngpFriendshipSendInvitation = ngpFriendshipSendInvitation!!
            )
        }

        /**
         * Writes the single field name, then delegates the nested object, braces included, to the
         * same buffered wrapper that fromJson uses.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SendInvitationMutation.Data
        ) {
            writer.name("ngpFriendship_sendInvitation")
            SendInvitation.obj(true).toJson(writer, customScalarAdapters, value.ngpFriendshipSendInvitation)
        }
    }

    /**
     * Works out which result shape the server returned from its __typename, and keeps each
     * matching shape in its own nullable field.
     */
    object SendInvitation : Adapter<SendInvitationMutation.SendInvitation> {
        val RESPONSE_NAMES: List<String> = listOf("__typename")

        /**
         * The name loop recognizes only __typename, so the type name must be read before the loop
         * exits. A missing type name fails fast with IllegalStateException rather than producing a
         * result with no shape.
         */
        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SendInvitationMutation.SendInvitation {
            var __typename: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // Each of the six checks below is preceded by reader.b() and runs in this fixed order.
            // A check reads its shape's fields only when f_2.a returns true for that type name,
            // the value of customScalarAdapters.c() and __typename; otherwise it leaves the field
            // null.
            reader.b()
            // The checks are independent ifs, not an else-if chain. The result therefore carries
            // whatever combination of shapes f_2.a accepts, not just the first match.
            val onSendInvitationSuccess = if (f_2.a(
                    f_2.c("NGPFriendship_SendInvitationSuccess"),
                    customScalarAdapters.c(),
                    __typename,
                )
            ) {
                OnSendInvitationSuccess.fromJson(
                    reader,
                    customScalarAdapters,
                )
            } else null
            // Duplicate-invitation shape: its description is read only when its own check passes.
            reader.b()
            val onDuplicateInvitationError = if (f_2.a(
                    f_2.c("NGPFriendship_DuplicateInvitationError"),
                    customScalarAdapters.c(),
                    __typename,
                )
            ) {
                OnDuplicateInvitationError
                    .fromJson(
                        reader,
                        customScalarAdapters,
                    )
            } else null
            // Already-existing-friendship shape, checked the same way, separately from the checks
            // before it.
            reader.b()
            val onFriendshipAlreadyExistsError = if (f_2.a(
                    f_2.c("NGPFriendship_FriendshipAlreadyExistsError"),
                    customScalarAdapters.c(),
                    __typename,
                )
            ) {
                OnFriendshipAlreadyExistsError
                    .fromJson(
                        reader,
                        customScalarAdapters,
                    )
            } else null
            // Generic send-invitation error shape, with its own independent check.
            reader.b()
            val onSendInvitationError = if (f_2.a(
                    f_2.c("NGPFriendship_SendInvitationError"),
                    customScalarAdapters.c(),
                    __typename,
                )
            ) OnSendInvitationError
                .fromJson(
                    reader,
                    customScalarAdapters,
                )
            else null
            // Current-player limit shape; like the others, it is null unless its check passes.
            reader.b()
            val onCurrentPlayerFriendshipLimitError = if (f_2.a(
                    f_2.c("NGPFriendship_CurrentPlayerFriendshipLimitError"),
                    customScalarAdapters.c(),
                    __typename,
                )
            ) OnCurrentPlayerFriendshipLimitError
                .fromJson(reader,
                    customScalarAdapters)
            else null
            // Associated-player limit shape, the last of the six checks.
            reader.b()
            val onAssociatedPlayerFriendshipLimitError = if (f_2.a(
                    f_2.c("NGPFriendship_AssociatedPlayerFriendshipLimitError"),
                    customScalarAdapters.c(),
                    __typename,
                )
            ) OnAssociatedPlayerFriendshipLimitError.fromJson(reader, customScalarAdapters) else null
            // __typename is known to be non-null here because of the earlier throw. For example,
            // when only the success check passes, the result holds __typename,
            // onSendInvitationSuccess with its receiverId, and five null shape fields.
            return SendInvitationMutation.SendInvitation(
                __typename = __typename,

                onSendInvitationSuccess = onSendInvitationSuccess,

                onDuplicateInvitationError = onDuplicateInvitationError,

                onFriendshipAlreadyExistsError = onFriendshipAlreadyExistsError,

                onSendInvitationError = onSendInvitationError,

                onCurrentPlayerFriendshipLimitError = onCurrentPlayerFriendshipLimitError,

                onAssociatedPlayerFriendshipLimitError = onAssociatedPlayerFriendshipLimitError,
            )
        }

        /**
         * Opens no braces of its own, because the obj wrapper in Data opens the object. Present
         * shapes write their fields straight into that same object, so a success whose receiverId
         * is r1 becomes one object with __typename and receiverId keys and no nested key for the
         * shape.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SendInvitationMutation.SendInvitation
        ) {
            // The type name is written first, ahead of any shape fields.
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            // Null shapes are skipped entirely, so their fields are left out of the output rather
            // than written as null.
            if (value.onSendInvitationSuccess != null) {
                OnSendInvitationSuccess.toJson(
                    writer,
                    customScalarAdapters,
                    value.onSendInvitationSuccess
                )
            }
            if (value.onDuplicateInvitationError != null) {
                OnDuplicateInvitationError.toJson(
                    writer,
                    customScalarAdapters,
                    value.onDuplicateInvitationError
                )
            }
            if (value.onFriendshipAlreadyExistsError != null) {
                OnFriendshipAlreadyExistsError.toJson(
                    writer,
                    customScalarAdapters,
                    value.onFriendshipAlreadyExistsError
                )
            }
            if (value.onSendInvitationError != null) {
                OnSendInvitationError.toJson(
                    writer,
                    customScalarAdapters,
                    value.onSendInvitationError
                )
            }
            if (value.onCurrentPlayerFriendshipLimitError != null) {
                OnCurrentPlayerFriendshipLimitError.toJson(
                    writer,
                    customScalarAdapters,
                    value.onCurrentPlayerFriendshipLimitError
                )
            }
            if (value.onAssociatedPlayerFriendshipLimitError != null) {
                OnAssociatedPlayerFriendshipLimitError.toJson(
                    writer,
                    customScalarAdapters,
                    value.onAssociatedPlayerFriendshipLimitError
                )
            }
        }
    }

    /**
     * Reads and writes the associated-player limit shape, whose only field is a nullable
     * description.
     */
    object OnAssociatedPlayerFriendshipLimitError : Adapter<SendInvitationMutation.OnAssociatedPlayerFriendshipLimitError> {
        val RESPONSE_NAMES: List<String> = listOf("description")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SendInvitationMutation.OnAssociatedPlayerFriendshipLimitError {
            // A missing description, or a JSON null one, yields a null description rather than an
            // error.
            var description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitationMutation.OnAssociatedPlayerFriendshipLimitError(
                description = description
            )
        }

        /**
         * Writes only the description field into the enclosing object. The parent SendInvitation
         * adapter decides whether this shape is written at all.
         */
        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SendInvitationMutation.OnAssociatedPlayerFriendshipLimitError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Same read and write pattern as the adapter above, for the current-player limit shape.
     */
    object OnCurrentPlayerFriendshipLimitError : Adapter<SendInvitationMutation.OnCurrentPlayerFriendshipLimitError> {
        val RESPONSE_NAMES: List<String> = listOf("description")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SendInvitationMutation.OnCurrentPlayerFriendshipLimitError {
            var description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitationMutation.OnCurrentPlayerFriendshipLimitError(
                description = description
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SendInvitationMutation.OnCurrentPlayerFriendshipLimitError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Same description-only pattern, for the duplicate-invitation shape.
     */
    object OnDuplicateInvitationError : Adapter<SendInvitationMutation.OnDuplicateInvitationError> {
        val RESPONSE_NAMES: List<String> = listOf("description")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SendInvitationMutation.OnDuplicateInvitationError {
            var description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitationMutation.OnDuplicateInvitationError(
                description = description
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SendInvitationMutation.OnDuplicateInvitationError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Same description-only pattern, for the already-existing-friendship shape.
     */
    object OnFriendshipAlreadyExistsError : Adapter<SendInvitationMutation.OnFriendshipAlreadyExistsError> {
        val RESPONSE_NAMES: List<String> = listOf("description")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SendInvitationMutation.OnFriendshipAlreadyExistsError {
            var description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitationMutation.OnFriendshipAlreadyExistsError(
                description = description
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SendInvitationMutation.OnFriendshipAlreadyExistsError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Same description-only pattern, for the generic send-invitation error shape.
     */
    object OnSendInvitationError : Adapter<SendInvitationMutation.OnSendInvitationError> {
        val RESPONSE_NAMES: List<String> = listOf("description")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SendInvitationMutation.OnSendInvitationError {
            var description: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> description = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitationMutation.OnSendInvitationError(
                description = description
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SendInvitationMutation.OnSendInvitationError
        ) {
            writer.name("description")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.description)
        }
    }

    /**
     * Success shape: it carries a nullable receiverId instead of a description.
     */
    object OnSendInvitationSuccess : Adapter<SendInvitationMutation.OnSendInvitationSuccess> {
        val RESPONSE_NAMES: List<String> = listOf("receiverId")

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): SendInvitationMutation.OnSendInvitationSuccess {
            // receiverId is nullable too, so a success response without it still parses, with
            // receiverId null.
            var receiverId: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> receiverId = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return SendInvitationMutation.OnSendInvitationSuccess(
                receiverId = receiverId
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: SendInvitationMutation.OnSendInvitationSuccess
        ) {
            // Written with NullableStringAdapter, so a null receiverId appears as an explicit JSON
            // null within the parent object.
            writer.name("receiverId")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.receiverId)
        }
    }
}
