/*
 * Converts the JSON response of PlayerByHandleQuery to and from its Kotlin model classes using
 * Apollo Adapter objects. Parsing starts at NgpPlayerAdapter, which hands the ngpPlayer object to
 * MetricAdapter. That adapter reads __typename and then builds up to three type-conditional parts
 * through NgpPlayerFragmentAdapter, NotFoundErrorAdapter and LookupErrorAdapter; the two error
 * adapters read their localizedDescription through ValueAdapter and ValueHolderAdapter. The player
 * part is filled by five shared fragment adapters in a fixed sequence. Writing walks the same
 * chain, with each adapter emitting its fields by name and nested part writers adding fields to
 * the object their caller is writing.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.PlayerByHandleQuery.Data
import com.netflix.nfgsdk.internal.graphql.data.PlayerByHandleQuery.LookupLocalizedDescription
import com.netflix.nfgsdk.internal.graphql.data.PlayerByHandleQuery.NgpPlayer
import com.netflix.nfgsdk.internal.graphql.data.PlayerByHandleQuery.NotFoundLocalizedDescription
import com.netflix.nfgsdk.internal.graphql.data.PlayerByHandleQuery.OnNGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.PlayerByHandleQuery.OnNGPPlayerLookupError
import com.netflix.nfgsdk.internal.graphql.data.PlayerByHandleQuery.OnNGPPlayerNotFoundError
import com.netflix.nfgsdk.internal.graphql.data.fragment.FeaturesAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.MetadataAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerCapabilitiesAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerIdentifierAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerPackageAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Holds no state. Each nested object is a singleton whose fromJson and toJson only forward to read
 * and write, so adapters in this file call read and write on each other directly.
 */
object PlayerByHandleQuery_ResponseAdapter {

    /**
     * Top-level adapter for the Data model. The only field it handles is ngpPlayer.
     */
    object NgpPlayerAdapter : Adapter<Data> {
        /**
         * Positions in this list match the branch numbers in read, so index 0 is ngpPlayer. Adding
         * a name here needs a matching branch in read, or that field ends the loop.
         */
        val RESPONSE_NAMES = listOf("ngpPlayer")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * The result starts as null and stays null when ngpPlayer is absent or JSON null, so
         * Data(null) is a normal result rather than an error.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Data {
            var metric: NgpPlayer? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    // obj(true) requests Apollo's buffered object adapter around MetricAdapter,
                    // which lets MetricAdapter.read go back over the same object several times.
                    // nullable() turns a JSON null into a null NgpPlayer without calling
                    // MetricAdapter.
                    0 -> metric = MetricAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Data(metric)
        }

        /**
         * Always emits the ngpPlayer name, so a null player is written as an explicit JSON null
         * through the nullable wrapper rather than left out.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Data) {
            writer.name("ngpPlayer")
            MetricAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.ngpPlayer)
        }
    }

    /**
     * Reads and writes the polymorphic ngpPlayer object, whose concrete parts are chosen from its
     * __typename.
     */
    object MetricAdapter : Adapter<NgpPlayer> {
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayer =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayer) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * The first pass collects only __typename. Then there is one pass for each type condition,
         * and each pass starts again from the beginning of the same object, so __typename does not
         * have to come first in the JSON.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpPlayer {
            var __typename: String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename stops parsing with an IllegalStateException carrying this
            // message. Every type-conditional decision below depends on this value.
            check(__typename != null) {
                "__typename was not found"
            }

            // the reader is rewound before each type-conditional read
            reader.b()
            // This part is the player fragment only when the test on the NGPPlayer condition and
            // __typename returns true, and null otherwise. Each of the three parts is decided by
            // its own independent test, so nothing in this method makes them mutually exclusive.
            val ngpPlayerFragment = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPPlayer"), customScalarAdapters.c(), __typename)) {
                PlayerByHandleQuery_ResponseAdapter.NgpPlayerFragmentAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            reader.b()
            // Worked case: if only this test passes, the returned NgpPlayer has
            // onNGPPlayerNotFoundError set, while onNGPPlayer and onNGPPlayerLookupError are both
            // null.
            val notFoundError = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPPlayerNotFoundError"), customScalarAdapters.c(), __typename)) {
                PlayerByHandleQuery_ResponseAdapter.NotFoundErrorAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            reader.b()
            // Dropping the reader.b() call before this read would leave LookupErrorAdapter
            // starting wherever NotFoundErrorAdapter stopped, instead of at the start of the
            // object.
            val lookupError = if (com.apollographql.apollo3.api.f_2.a(com.apollographql.apollo3.api.f_2.c("NGPPlayerLookupError"), customScalarAdapters.c(), __typename)) {
                PlayerByHandleQuery_ResponseAdapter.LookupErrorAdapter.read(reader, customScalarAdapters)
            } else {
                null
            }

            return NgpPlayer(
                    __typename = __typename,
                    onNGPPlayer = ngpPlayerFragment,
                    onNGPPlayerNotFoundError = notFoundError,
                    onNGPPlayerLookupError = lookupError,
            )
        }

        /**
         * Writes __typename first, then lets each non-null part append its own fields. A null part
         * writes nothing at all, so the output carries only the fields of the parts that are
         * present.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpPlayer) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            value.onNGPPlayer?.let { PlayerByHandleQuery_ResponseAdapter.NgpPlayerFragmentAdapter.write(writer, customScalarAdapters, it) }
            value.onNGPPlayerNotFoundError?.let { PlayerByHandleQuery_ResponseAdapter.NotFoundErrorAdapter.write(writer, customScalarAdapters, it) }
            value.onNGPPlayerLookupError?.let { PlayerByHandleQuery_ResponseAdapter.LookupErrorAdapter.write(writer, customScalarAdapters, it) }
        }
    }

    /**
     * Reads the NGPPlayer part, which is built from five reusable fragment adapters rather than
     * from fields of its own.
     */
    object NgpPlayerFragmentAdapter : Adapter<OnNGPPlayer> {
        /**
         * Only __typename is matched here; every other field is left to the fragment adapters.
         */
        val RESPONSE_NAMES = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPPlayer =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPPlayer) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPPlayer {
            var __typename: String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Fails with an IllegalStateException before any fragment is read if __typename is
            // absent.
            check(__typename != null) {
                "__typename was not found"
            }
            // Resetting before each fragment call gives every fragment adapter the object from its
            // start rather than from where the previous one stopped. Removing any one reset would
            // hand the next adapter a partly consumed reader.
            reader.b()
            val playerPackage = PlayerPackageAdapters.PlayerPackageAdapter.read(reader, customScalarAdapters)
            reader.b()
            val playerIdentifier = PlayerIdentifierAdapters.PlayerIdentifierAdapter.read(reader, customScalarAdapters)
            reader.b()
            val playerCapabilities = PlayerCapabilitiesAdapters.PlayerCapabilitiesAdapter.read(reader, customScalarAdapters)
            reader.b()
            val metadata = MetadataAdapters.MetadataAdapter.read(reader, customScalarAdapters)
            reader.b()
            val features = FeaturesAdapters.FeaturesAdapter.read(reader, customScalarAdapters)
            return OnNGPPlayer(
                    __typename = __typename,
                    playerPackage = playerPackage,
                    playerIdentifier = playerIdentifier,
                    playerCapabilities = playerCapabilities,
                    metadata = metadata,
                    features = features,
            )
        }

        /**
         * Writes __typename and then each fragment's fields, in the same order that read consumes
         * them.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPPlayer) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
            PlayerPackageAdapters.PlayerPackageAdapter.write(writer, customScalarAdapters, value.playerPackage)
            PlayerIdentifierAdapters.PlayerIdentifierAdapter.write(writer, customScalarAdapters, value.playerIdentifier)
            PlayerCapabilitiesAdapters.PlayerCapabilitiesAdapter.write(writer, customScalarAdapters, value.playerCapabilities)
            MetadataAdapters.MetadataAdapter.write(writer, customScalarAdapters, value.metadata)
            FeaturesAdapters.FeaturesAdapter.write(writer, customScalarAdapters, value.features)
        }
    }

    /**
     * Handles the not-found error part: a required __typename and playerId plus an optional
     * localizedDescription object.
     */
    object NotFoundErrorAdapter : Adapter<OnNGPPlayerNotFoundError> {
        /**
         * Branch numbers in read are positions in this list: 0 is __typename, 1 is playerId and 2
         * is localizedDescription. Reordering the list means renumbering those branches.
         */
        val RESPONSE_NAMES = listOf("__typename", "playerId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPPlayerNotFoundError =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPPlayerNotFoundError) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPPlayerNotFoundError {
            var __typename: String? = null
            var playerId: String? = null
            var localizedDescription: NotFoundLocalizedDescription? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // obj() is called without the buffered flag here, because ValueAdapter reads
                    // its object in a single pass. nullable() maps a JSON null to a null
                    // description.
                    2 -> localizedDescription = ValueAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // The !! operators make a missing __typename or playerId fail with a
            // NullPointerException. This differs from the IllegalStateException raised by the
            // check calls elsewhere in this file.
            return OnNGPPlayerNotFoundError(
                    __typename = __typename!!,
                    playerId = playerId!!,
                    localizedDescription = localizedDescription,
            )
        }

        /**
         * Always writes all three names, so a null localizedDescription becomes an explicit JSON
         * null.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPPlayerNotFoundError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("playerId")
            StringAdapter.toJson(writer, customScalarAdapters, value.playerId)

            writer.name("localizedDescription")
            ValueAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Same layout as NotFoundErrorAdapter, but for the lookup-error part, with its description
     * read through ValueHolderAdapter into LookupLocalizedDescription.
     */
    object LookupErrorAdapter : Adapter<OnNGPPlayerLookupError> {
        val RESPONSE_NAMES = listOf("__typename", "playerId", "localizedDescription")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPPlayerLookupError =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPPlayerLookupError) {
            write(writer, customScalarAdapters, value)
        }

        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): OnNGPPlayerLookupError {
            var __typename: String? = null
            var playerId: String? = null
            var localizedDescription: LookupLocalizedDescription? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> playerId = StringAdapter.fromJson(reader, customScalarAdapters)
                    // Uses ValueHolderAdapter rather than ValueAdapter because the model type here
                    // is LookupLocalizedDescription.
                    2 -> localizedDescription = ValueHolderAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // As in NotFoundErrorAdapter, an absent __typename or playerId throws a
            // NullPointerException, while an absent localizedDescription simply stays null.
            return OnNGPPlayerLookupError(
                    __typename = __typename!!,
                    playerId = playerId!!,
                    localizedDescription = localizedDescription,
            )
        }

        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: OnNGPPlayerLookupError) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            writer.name("playerId")
            StringAdapter.toJson(writer, customScalarAdapters, value.playerId)

            writer.name("localizedDescription")
            ValueHolderAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.localizedDescription)
        }
    }

    /**
     * Maps the lookup error's localizedDescription object, whose single field, value, may be null.
     */
    object ValueHolderAdapter : Adapter<LookupLocalizedDescription> {
        val RESPONSE_NAMES = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LookupLocalizedDescription =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LookupLocalizedDescription) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * If value is missing or JSON null, the description is still built with value set to null.
         * No description is produced only when the enclosing object itself is null, which the
         * nullable wrapper in the caller handles.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LookupLocalizedDescription {
            var value: String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return LookupLocalizedDescription(
                    value = value,
            )
        }

        /**
         * Always emits the value name, writing JSON null when the value is null.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LookupLocalizedDescription) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Twin of ValueHolderAdapter for NotFoundLocalizedDescription. The two share their logic but
     * produce different model types, so one cannot stand in for the other.
     */
    object ValueAdapter : Adapter<NotFoundLocalizedDescription> {
        val RESPONSE_NAMES = listOf("value")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotFoundLocalizedDescription =
                read(reader, customScalarAdapters)

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotFoundLocalizedDescription) {
            write(writer, customScalarAdapters, value)
        }

        /**
         * Follows the same rules as ValueHolderAdapter.read: a missing value leaves the field null
         * rather than failing.
         */
        fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NotFoundLocalizedDescription {
            var value: String? = null
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> value = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return NotFoundLocalizedDescription(
                    value = value,
            )
        }

        /**
         * Writes the value key even when the value is null, so a read followed by a write keeps
         * the key in place.
         */
        fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NotFoundLocalizedDescription) {
            writer.name("value")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }
}
