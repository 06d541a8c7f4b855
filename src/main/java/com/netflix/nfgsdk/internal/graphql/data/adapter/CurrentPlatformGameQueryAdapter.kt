/*
 * Converts the JSON result of the current platform game query to and from Kotlin objects, using
 * one nested adapter per object level. DataAdapter reads the top-level field and passes its object
 * to NgpCurrentPlatformGameAdapter. That adapter hands off to the sunset, signup-config and game
 * adapters, and GameAdapter hands off to ArtworkAdapter. Every fromJson works the same way: its
 * fields start as null, a loop matches each incoming name against the adapter's names list by
 * index, and the gathered values build the result. Every toJson writes the same names in list
 * order, while the object braces around them come from the obj() wrapper at the call site.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.BooleanAdapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.IntAdapter
import com.apollographql.apollo3.api.NullableAnyAdapter
import com.apollographql.apollo3.api.NullableBooleanAdapter
import com.apollographql.apollo3.api.NullableStringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpCurrentPlatformGameQuery as CurrentPlatformGameQuery
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NgpReleaseStatus
import com.netflix.nfgsdk.internal.graphql.data.type.c.GameTrialStatusAdapter as NGP_GameTrialStatusAdapter
import com.netflix.nfgsdk.internal.graphql.data.type.adapter.NgpReleaseStatusAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object CurrentPlatformGameQueryAdapter {
    object DataAdapter : Adapter<CurrentPlatformGameQuery.Data> {

        /**
         * The position of each name is the index the when branches in fromJson match on, so
         * reordering this list without the branches would store values in the wrong fields.
         */
        val names = listOf(
            "ngpCurrentPlatformGame"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentPlatformGameQuery.Data {
            var ngpCurrentPlatformGame: CurrentPlatformGameQuery.NgpCurrentPlatformGame? = null
            // The loop keeps reading until selectName gives a result not handled below, which ends
            // the object; a field that never arrives leaves its variable null.
            loop@ while (true) {
                when (reader.selectName(names)) {
                    // obj() makes the nested adapter read the enclosing braces of the object, and
                    // nullable() turns a JSON null into null without calling the inner adapter.
                    0 -> ngpCurrentPlatformGame = NgpCurrentPlatformGameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }
            return CurrentPlatformGameQuery.Data(
                ngpCurrentPlatformGame = ngpCurrentPlatformGame
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlatformGameQuery.Data
        ) {
            writer.name("ngpCurrentPlatformGame")
            // Mirrors fromJson: a null value is written as JSON null, otherwise the nested object
            // is written with its own braces.
            NgpCurrentPlatformGameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpCurrentPlatformGame)
        }
    }

    object NgpCurrentPlatformGameAdapter : Adapter<CurrentPlatformGameQuery.NgpCurrentPlatformGame> {

        /**
         * Indexes 0 to 3 here line up with the branches of the when in fromJson.
         */
        val names = listOf(
            "ngpReleaseStatus",
            "ngpGameSunset",
            "ngpSignupConfig",
            "game"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentPlatformGameQuery.NgpCurrentPlatformGame {
            // All four stay nullable, so a response that lacks any of them still builds an object
            // with that property null.
            var ngpReleaseStatus: NgpReleaseStatus? = null
            var ngpGameSunset: CurrentPlatformGameQuery.NgpGameSunset? = null
            var ngpSignupConfig: CurrentPlatformGameQuery.NgpSignupConfig? = null
            var game: CurrentPlatformGameQuery.Game? = null
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> ngpReleaseStatus = NgpReleaseStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                    1 -> ngpGameSunset = NgpGameSunsetAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    2 -> ngpSignupConfig = NgpSignupConfigAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> game = GameAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // These arguments are positional, unlike the named ones in the other adapters, so
            // their order must match the constructor parameters of NgpCurrentPlatformGame.
            return CurrentPlatformGameQuery.NgpCurrentPlatformGame(
                ngpReleaseStatus,
                ngpGameSunset,
                ngpSignupConfig,
                game
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlatformGameQuery.NgpCurrentPlatformGame
        ) {
            // Fields are written in the same order as the names list, so a read followed by a
            // write keeps the same field order.
            writer.name("ngpReleaseStatus")
            NgpReleaseStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.ngpReleaseStatus)

            writer.name("ngpGameSunset")
            NgpGameSunsetAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpGameSunset)

            writer.name("ngpSignupConfig")
            NgpSignupConfigAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.ngpSignupConfig)

            writer.name("game")
            GameAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.game)
        }
    }

    object GameAdapter : Adapter<CurrentPlatformGameQuery.Game> {

        val names = listOf(
            "gameId",
            "title",
            "artwork",
            "hasBeenPlayed"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentPlatformGameQuery.Game {
            // gameId and hasBeenPlayed are read with the non-null IntAdapter and BooleanAdapter,
            // while title and artwork use nullable adapters.
            var gameId: Int? = null
            var title: String? = null
            var artwork: CurrentPlatformGameQuery.Artwork? = null
            var hasBeenPlayed: Boolean? = null
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> gameId = IntAdapter.fromJson(reader, customScalarAdapters)
                    1 -> title = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    2 -> artwork = ArtworkAdapter.obj().nullable().fromJson(reader, customScalarAdapters)
                    3 -> hasBeenPlayed = BooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            // If gameId or hasBeenPlayed never appeared, the !! throws NullPointerException and
            // the whole parse fails; for example {"gameId":7,"title":null} fails on hasBeenPlayed.
            return CurrentPlatformGameQuery.Game(
                gameId = gameId!!,
                title = title,
                artwork = artwork,
                hasBeenPlayed = hasBeenPlayed!!
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlatformGameQuery.Game
        ) {
            writer.name("gameId")
            IntAdapter.toJson(writer, customScalarAdapters, value.gameId)

            writer.name("title")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.title)

            writer.name("artwork")
            ArtworkAdapter.obj().nullable().toJson(writer, customScalarAdapters, value.artwork)

            writer.name("hasBeenPlayed")
            BooleanAdapter.toJson(writer, customScalarAdapters, value.hasBeenPlayed)
        }
    }

    /**
     * ArtworkAdapter is only reached through GameAdapter, always wrapped in obj().nullable().
     */
    object ArtworkAdapter : Adapter<CurrentPlatformGameQuery.Artwork> {

        val names = listOf(
            "url",
            "key"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentPlatformGameQuery.Artwork {
            // Both fields are optional, so an empty object {} yields Artwork(url = null, key =
            // null).
            var url: String? = null
            var key: String? = null
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> url = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    1 -> key = NullableStringAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return CurrentPlatformGameQuery.Artwork(
                url = url,
                key = key
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlatformGameQuery.Artwork
        ) {
            writer.name("url")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.url)

            writer.name("key")
            NullableStringAdapter.toJson(writer, customScalarAdapters, value.key)
        }
    }

    object NgpGameSunsetAdapter : Adapter<CurrentPlatformGameQuery.NgpGameSunset> {

        val names = listOf(
            "ngpSunsetDate",
            "ngpDisplaySunsetWarning"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentPlatformGameQuery.NgpGameSunset {
            // Typed Any? and read with NullableAnyAdapter, so the sunset date is kept as the raw
            // JSON value it arrives as, and no date parsing happens here.
            var ngpSunsetDate: Any? = null
            var ngpDisplaySunsetWarning: Boolean? = null
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> ngpSunsetDate = NullableAnyAdapter.fromJson(reader, customScalarAdapters)
                    1 -> ngpDisplaySunsetWarning = NullableBooleanAdapter.fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return CurrentPlatformGameQuery.NgpGameSunset(
                ngpSunsetDate = ngpSunsetDate,
                ngpDisplaySunsetWarning = ngpDisplaySunsetWarning
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlatformGameQuery.NgpGameSunset
        ) {
            writer.name("ngpSunsetDate")
            // Written back through the same adapter, so a round trip gives back the raw value
            // unchanged.
            NullableAnyAdapter.toJson(writer, customScalarAdapters, value.ngpSunsetDate)

            writer.name("ngpDisplaySunsetWarning")
            NullableBooleanAdapter.toJson(writer, customScalarAdapters, value.ngpDisplaySunsetWarning)
        }
    }

    object NgpSignupConfigAdapter : Adapter<CurrentPlatformGameQuery.NgpSignupConfig> {

        val names = listOf(
            "gameTrialStatus"
        )

        override fun fromJson(
            reader: JsonReader,
            customScalarAdapters: CustomScalarAdapters
        ): CurrentPlatformGameQuery.NgpSignupConfig {
            // The trial status is decoded by the enum adapter, and the nullable() wrapper lets a
            // JSON null or a missing field leave it null.
            var gameTrialStatus: NGP_GameTrialStatus? = null
            loop@ while (true) {
                when (reader.selectName(names)) {
                    0 -> gameTrialStatus = NGP_GameTrialStatusAdapter.nullable().fromJson(reader, customScalarAdapters)
                    else -> break@loop
                }
            }

            return CurrentPlatformGameQuery.NgpSignupConfig(
                gameTrialStatus = gameTrialStatus
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: CurrentPlatformGameQuery.NgpSignupConfig
        ) {
            writer.name("gameTrialStatus")
            NGP_GameTrialStatusAdapter.nullable().toJson(writer, customScalarAdapters, value.gameTrialStatus)
        }
    }
}
