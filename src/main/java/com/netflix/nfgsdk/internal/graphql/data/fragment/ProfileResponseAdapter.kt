/*
 * Converts a profile GraphQL response between JSON and ProfileFields values, in both directions,
 * with one Adapter object for each nested selection. ProfileAdapter reads the top-level fields and
 * passes each nested object to its own adapter, wrapped in obj() and nullable(). With that
 * wrapping, a JSON null becomes a null property, and a present object has its braces consumed
 * around the inner call. The two polymorphic levels, publicIdentityConfiguration and its
 * handleConfiguration, are wrapped with obj(true) because their adapters read __typename, rewind,
 * and read the same object again. Each adapter holds only a RESPONSE_NAMES list, and all parsing
 * state lives in locals of a single fromJson call.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableIntAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.ProfileFields as Profile

public object ProfileResponseAdapter {
    public object ProfileAdapter : Adapter<Profile> {
        /**
         * Order matters here: selectName returns a position in this list, and the when branches in
         * fromJson are keyed by those positions, so inserting or reordering a name shifts every
         * later branch.
         */
        public val RESPONSE_NAMES: List<String> = listOf(
            "guid",
            "userId",
            "name",
            "isAccountOwner",
            "isKids",
            "isPinLocked",
            "primaryLanguage",
            "icon",
            "publicIdentity",
            "publicIdentityConfiguration",
            "ngpPlayer"
        )

        /**
         * Fields may arrive in any order, and each var starts null until its name is matched.
         * Afterwards, guid and userId are asserted with !!, so a response missing either one
         * throws NullPointerException. The nine nullable fields simply stay null when absent.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile {
            var guid: String? = null
            var userId: String? = null
            var name: String? = null
            var isAccountOwner: Boolean? = null
            var isKids: Boolean? = null
            var isPinLocked: Boolean? = null
            var primaryLanguage: String? = null
            var icon: Profile.Icon? = null
            var publicIdentity: Profile.PublicIdentity? = null
            var publicIdentityConfiguration: Profile.PublicIdentityConfiguration? = null
            var ngpPlayer: Profile.NgpPlayer? = null
            // Name/value pairs are consumed until selectName returns an index outside 0..10, which
            // ends the loop.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    // StringAdapter is the non-null variant, so a JSON null value for guid fails
                    // inside the adapter instead of reaching the !! below.
                    0 -> guid = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> userId = StringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> name = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> isAccountOwner = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    4 -> isKids = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    5 -> isPinLocked = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    6 -> primaryLanguage = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    // nullable() returns null for a JSON null without calling IconAdapter, and
                    // obj() consumes the begin and end object tokens, so IconAdapter.fromJson sees
                    // only the name/value pairs inside.
                    7 -> icon = IconAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    8 -> publicIdentity = PublicIdentityAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    // obj(true) buffers the whole object before calling the adapter, which its
                    // reader.rewind() calls need. toJson uses the same obj(true).nullable()
                    // wrapping, so both directions agree.
                    9 -> publicIdentityConfiguration = PublicIdentityConfigurationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    10 -> ngpPlayer = NgpPlayerAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Profile(
                guid = guid!!,
                userId = userId!!,
                name = name,
                isAccountOwner = isAccountOwner,
                isKids = isKids,
                isPinLocked = isPinLocked,
                primaryLanguage = primaryLanguage,
                icon = icon,
                publicIdentity = publicIdentity,
                publicIdentityConfiguration = publicIdentityConfiguration,
                ngpPlayer = ngpPlayer,
            )
        }

        /**
         * Writes all eleven names in a fixed order, including explicit nulls for absent optional
         * values. No braces are written here, because the enclosing obj() wrapper opens and closes
         * the object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile) {
            writer.name("guid")
            StringAdapter.toJson(writer, customScalarAdapters, value.guid)
            writer.name("userId")
            StringAdapter.toJson(writer, customScalarAdapters, value.userId)
            writer.name("name")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.name)
            writer.name("isAccountOwner")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isAccountOwner)
            writer.name("isKids")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isKids)
            writer.name("isPinLocked")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.isPinLocked)
            writer.name("primaryLanguage")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.primaryLanguage)
            writer.name("icon")
            IconAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.icon)
            writer.name("publicIdentity")
            PublicIdentityAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.publicIdentity)
            writer.name("publicIdentityConfiguration")
            PublicIdentityConfigurationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.publicIdentityConfiguration)
            writer.name("ngpPlayer")
            NgpPlayerAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpPlayer)
        }
    }

    /**
     * Reads two required strings: preferredLanguageForGame is stored in NgpPlayer.id, and
     * defaultLanguageForGame is stored in NgpPlayer.tag. toJson writes them back under the same
     * JSON names, so any change to this pairing must be made in both methods together.
     */
    public object NgpPlayerAdapter : Adapter<Profile.NgpPlayer> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "preferredLanguageForGame",
            "defaultLanguageForGame"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.NgpPlayer {
            var preferredLanguageForGame: String? = null
            var defaultLanguageForGame: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> preferredLanguageForGame = StringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> defaultLanguageForGame = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // If either name is missing from the object, the matching !! throws
            // NullPointerException.
            return Profile.NgpPlayer(
                id = preferredLanguageForGame!!,
                tag = defaultLanguageForGame!!,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.NgpPlayer) {
            writer.name("preferredLanguageForGame")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            writer.name("defaultLanguageForGame")
            StringAdapter.toJson(writer, customScalarAdapters, value.tag)
        }
    }

    /**
     * Decodes an object whose shape depends on __typename: the type name is always kept, and at
     * most one of the two fragment values is filled, since each check names a different type.
     */
    public object PublicIdentityConfigurationAdapter : Adapter<Profile.PublicIdentityConfiguration> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        /**
         * Needs a buffered reader (obj(true)), because the object is read once to find __typename
         * and then reread for each type condition. For example, with __typename
         * "FeatureUnavailable", the UPIConfiguration check is false and entry stays null, while
         * the second check is true and label gets the parsed reason. An unrecognised type name
         * leaves both null.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.PublicIdentityConfiguration {
            var __typename: String? = null
            val typename: String
            // This first pass keeps only __typename; the fragment fields are read later from the
            // rewound reader.
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException with this message, before any
            // fragment is parsed.
            typename = checkNotNull(__typename) { "__typename was not found" }
            // Each type condition reads the buffered object again from its start
            reader.rewind()
            // possibleTypes("UPIConfiguration").evaluate is true when typename is that type, so
            // only then does OnUPIConfigurationAdapter read the handleConfiguration field.
            val onUPIConfiguration = if (possibleTypes("UPIConfiguration").evaluate(customScalarAdapters.variables(), typename)) {
                OnUPIConfigurationAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            // This rewind is needed even when the first branch ran, since
            // OnUPIConfigurationAdapter would otherwise leave the reader past the fields the
            // second fragment must read.
            reader.rewind()
            val onFeatureUnavailable = if (possibleTypes("FeatureUnavailable").evaluate(customScalarAdapters.variables(), typename)) {
                OnFeatureUnavailableAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            return Profile.PublicIdentityConfiguration(
                id = typename,
                entry = onUPIConfiguration,
                label = onFeatureUnavailable,
            )
        }

        /**
         * Writes __typename, then the fields of whichever fragments are present, placed inline in
         * the same JSON object with no wrapping name. This mirrors how fromJson reads both
         * fragments from that one object. When entry and label are both null, only __typename is
         * written.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.PublicIdentityConfiguration) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.id)
            if (value.entry != null) {
                OnUPIConfigurationAdapter.toJson(writer, customScalarAdapters, value.entry)
            }
            if (value.label != null) {
                OnFeatureUnavailableAdapter.toJson(writer, customScalarAdapters, value.label)
            }
        }
    }

    /**
     * Holds an optional handle. A JSON null handle becomes a null Profile.Identity without calling
     * HandleAdapter.
     */
    public object PublicIdentityAdapter : Adapter<Profile.PublicIdentity> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "handle"
        )

        /**
         * An object with no handle name also leaves identity null, exactly as a JSON null handle
         * does.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.PublicIdentity {
            var handle: Profile.Identity? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> handle = HandleAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Profile.PublicIdentity(
                identity = handle,
            )
        }

        /**
         * A null identity is written as an explicit "handle": null rather than leaving the name
         * out.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.PublicIdentity) {
            writer.name("handle")
            HandleAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.identity)
        }
    }

    /**
     * fullHandle is read as a nullable string, so an object where it is missing or null gives
     * Profile.Identity(id = null).
     */
    public object HandleAdapter : Adapter<Profile.Identity> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "fullHandle"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.Identity {
            var fullHandle: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> fullHandle = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Profile.Identity(
                id = fullHandle,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.Identity) {
            writer.name("fullHandle")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.id)
        }
    }

    /**
     * Has the same JSON shape as OnFeatureUnavailableAdapter but produces Profile.ConfigFlag. It
     * serves the FeatureConfigurationUnavailable branch of HandleConfigurationAdapter, while the
     * other adapter serves PublicIdentityConfigurationAdapter.
     */
    public object OnFeatureConfigurationUnavailableAdapter : Adapter<Profile.ConfigFlag> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "reason"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.ConfigFlag {
            var reason: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Profile.ConfigFlag(
                value = reason,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.ConfigFlag) {
            writer.name("reason")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    public object OnFeatureUnavailableAdapter : Adapter<Profile.ConfigLabel> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "reason"
        )

        /**
         * No field here is required, so an empty object still parses to ConfigLabel(value = null).
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.ConfigLabel {
            var reason: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> reason = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Profile.ConfigLabel(
                value = reason,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.ConfigLabel) {
            writer.name("reason")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.value)
        }
    }

    /**
     * Leaf of the path icon, then image, then url; url may be null even when the image object
     * exists.
     */
    public object ImageAdapter : Adapter<Profile.IconImage> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "url"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.IconImage {
            var url: String? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Profile.IconImage(
                url = url,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.IconImage) {
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)
        }
    }

    public object IconAdapter : Adapter<Profile.Icon> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "image"
        )

        /**
         * An icon object without an image, or with a null image, gives Icon(image = null) instead
         * of failing.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.Icon {
            var image: Profile.IconImage? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> image = ImageAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Profile.Icon(
                image = image,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.Icon) {
            writer.name("image")
            ImageAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.image)
        }
    }

    /**
     * Second polymorphic level, decoded with the same read, rewind and reread scheme as
     * PublicIdentityConfigurationAdapter, so it too must be wrapped with obj(true). For example,
     * with __typename "UPIHandleConfiguration", meta is filled from the four handle fields and
     * flag stays null.
     */
    public object HandleConfigurationAdapter : Adapter<Profile.ConfigDetail> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "__typename"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.ConfigDetail {
            var __typename: String? = null
            val typename: String
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // A missing __typename throws IllegalStateException here as well, which propagates out
            // through OnUPIConfigurationAdapter and ProfileAdapter.
            typename = checkNotNull(__typename) { "__typename was not found" }
            // Each type condition reads the buffered object again from its start
            reader.rewind()
            val onUPIHandleConfiguration = if (possibleTypes("UPIHandleConfiguration").evaluate(customScalarAdapters.variables(), typename)) {
                OnUPIHandleConfigurationAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            // Resets the reader to the start of the buffered object, because the
            // UPIHandleConfiguration branch may already have consumed it.
            reader.rewind()
            val onFeatureConfigurationUnavailable = if (possibleTypes("FeatureConfigurationUnavailable").evaluate(customScalarAdapters.variables(), typename)) {
                OnFeatureConfigurationUnavailableAdapter.fromJson(reader, customScalarAdapters)
            } else {
                null
            }
            return Profile.ConfigDetail(
                key = typename,
                meta = onUPIHandleConfiguration,
                flag = onFeatureConfigurationUnavailable,
            )
        }

        /**
         * Fragment fields are written inline after __typename, as in
         * PublicIdentityConfigurationAdapter.toJson, so meta's four names and flag's reason share
         * one JSON object.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.ConfigDetail) {
            writer.name("__typename")
            StringAdapter.toJson(writer, customScalarAdapters, value.key)
            if (value.meta != null) {
                OnUPIHandleConfigurationAdapter.toJson(writer, customScalarAdapters, value.meta)
            }
            if (value.flag != null) {
                OnFeatureConfigurationUnavailableAdapter.toJson(writer, customScalarAdapters, value.flag)
            }
        }
    }

    /**
     * Reached only when the outer __typename is UPIConfiguration. Its handleConfiguration field is
     * itself polymorphic, which is why obj(true) appears both here and in toJson, so that
     * HandleConfigurationAdapter can rewind.
     */
    public object OnUPIConfigurationAdapter : Adapter<Profile.ConfigEntry> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "handleConfiguration"
        )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.ConfigEntry {
            var handleConfiguration: Profile.ConfigDetail? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> handleConfiguration = HandleConfigurationAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            return Profile.ConfigEntry(
                detail = handleConfiguration,
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.ConfigEntry) {
            writer.name("handleConfiguration")
            HandleConfigurationAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.detail)
        }
    }

    public object OnUPIHandleConfigurationAdapter : Adapter<Profile.ConfigMeta> {
        public val RESPONSE_NAMES: List<String> = listOf(
            "handleMinLength",
            "handleMaxLength",
            "handlePattern",
            "isHandleRequired"
        )

        /**
         * The two lengths and the pattern are optional. isHandleRequired is read with the non-null
         * BooleanAdapter and then asserted, so the object must contain it. No relation between the
         * lengths is checked: handleMinLength 8 with handleMaxLength 3 is stored exactly as given.
         */
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Profile.ConfigMeta {
            var handleMinLength: Int? = null
            var handleMaxLength: Int? = null
            var handlePattern: String? = null
            var isHandleRequired: Boolean? = null
            while (true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                    0 -> handleMinLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> handleMaxLength = NullableIntAdapter.fromJson(reader, customScalarAdapters)
                    2 -> handlePattern = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    3 -> isHandleRequired = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }
            // Fields are renamed on the way in: handleMinLength becomes min, handleMaxLength
            // becomes max, handlePattern becomes label, and isHandleRequired becomes enabled.
            // toJson maps each one back to its JSON name.
            return Profile.ConfigMeta(
                min = handleMinLength,
                max = handleMaxLength,
                label = handlePattern,
                enabled = isHandleRequired!!,
            )
        }

        /**
         * Writes all four names, including explicit nulls for missing lengths or pattern, so
         * fromJson can read the output back with the same required isHandleRequired.
         */
        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Profile.ConfigMeta) {
            writer.name("handleMinLength")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.min)
            writer.name("handleMaxLength")
            NullableIntAdapter.toJson(writer, customScalarAdapters, value.max)
            writer.name("handlePattern")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.label)
            writer.name("isHandleRequired")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.enabled)
        }
    }
}
