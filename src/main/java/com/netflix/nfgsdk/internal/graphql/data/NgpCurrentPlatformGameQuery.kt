/*
 * Describes a GraphQL query for the Apollo Kotlin runtime that takes no variables, fetches the
 * current platform game and parses it into a tree of nullable holders. The runtime identifies it
 * through id() and name(), writes nothing in serializeVariables, and parses responses with the
 * adapter returned by adapter(). rootField() pairs QueryType.type with
 * CurrentPlatformGameQuery.selections. document() always throws, so the query text is not
 * available from this class. Data holds an optional NgpCurrentPlatformGame, which holds release
 * status, sunset details, signup config and a Game with its Artwork, and each holder compares and
 * hashes by every field.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentPlatformGameQueryAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlatformGameQuery
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.NgpReleaseStatus
import com.netflix.nfgsdk.internal.graphql.data.type.NGP_GameTrialStatus
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Has no constructor state and does not override equals or hashCode, so two instances compare by
 * identity only.
 */
class NgpCurrentPlatformGameQuery : Query<NgpCurrentPlatformGameQuery.Data> {
    override fun id(): String {
        // Returns the same constant for every instance, since the query has no variables that
        // could vary.
        return "d766c475-5817-4ad9-a7e8-fa16e7e59cca"
    }

    override fun document(): String {
        // Always throws IllegalStateException, so code that needs the query text fails at runtime.
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    }

    override fun name(): String {
        return "NgpCurrentPlatformGame"
    }

    /**
     * The body is empty because the query has no variables, so nothing is written to writer.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters
    ) {
    }

    override fun adapter(): Adapter<Data> {
        // obj() wraps the data adapter so it reads the response as a JSON object.
        return CurrentPlatformGameQueryAdapter.DataAdapter.obj()
    }

    override fun rootField(): CompiledField {
        // Root field "data" typed by QueryType.type, with selections from
        // CurrentPlatformGameQuery.selections.
        return CompiledField.Builder("data", QueryType.type).selections(CurrentPlatformGameQuery.selections).build()
    }

    /**
     * ngpCurrentPlatformGame may be null; two Data values that both hold null compare equal and
     * both hash to 0.
     */
    class Data(val ngpCurrentPlatformGame: NgpCurrentPlatformGame?) : Operation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (ngpCurrentPlatformGame != other.ngpCurrentPlatformGame) return false
            return true
        }

        override fun hashCode(): Int {
            // Kotlin's hashCode on a nullable receiver returns 0 for null, so a null ngpCurrentPlatformGame needs
            // no check here.
            return ngpCurrentPlatformGame.hashCode()
        }

        override fun toString(): String {
            return "putMetric(diff=" + ngpCurrentPlatformGame + ")"
        }
    }

    /**
     * All four fields are nullable, and equals compares them in the same order in which hashCode
     * folds them.
     */
    class NgpCurrentPlatformGame(
        val ngpReleaseStatus: NgpReleaseStatus?,
        val ngpGameSunset: NgpGameSunset?,
        val ngpSignupConfig: NgpSignupConfig?,
        val game: Game?
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpCurrentPlatformGame) return false
            if (ngpReleaseStatus != other.ngpReleaseStatus) return false
            if (ngpGameSunset != other.ngpGameSunset) return false
            if (ngpSignupConfig != other.ngpSignupConfig) return false
            if (game != other.game) return false
            return true
        }

        override fun hashCode(): Int {
            // The hash starts from 0 for a null ngpReleaseStatus, so with all four fields null
            // every step yields 0 and hashCode returns 0.
            var result = if (ngpReleaseStatus == null) 0 else ngpReleaseStatus.hashCode()
            result = 31 * result + if (ngpGameSunset == null) 0 else ngpGameSunset.hashCode()
            result = 31 * result + if (ngpSignupConfig == null) 0 else ngpSignupConfig.hashCode()
            result = 31 * result + if (game == null) 0 else game.hashCode()
            return result
        }

        override fun toString(): String {
            return ("CompositeMetrics(getMetric=" + ngpReleaseStatus + ", set=" + ngpGameSunset + ", diff=" + ngpSignupConfig
                ) + ", CompositeMetrics=" + game + ")"
        }
    }

    /**
     * The single field is nullable, and a null status hashes to 0, the same as an absent status in
     * the parent's hash.
     */
    class NgpSignupConfig(val gameTrialStatus: NGP_GameTrialStatus?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpSignupConfig) return false
            if (gameTrialStatus != other.gameTrialStatus) return false
            return true
        }

        override fun hashCode(): Int {
            return if (gameTrialStatus == null) 0 else gameTrialStatus.hashCode()
        }

        override fun toString(): String {
            return "getMetrics(CompositeMetrics=" + gameTrialStatus + ")"
        }
    }

    /**
     * gameId and hasBeenPlayed are non-null primitives that always take part in the hash, while
     * title and artwork may be null and add 0 when absent.
     */
    class Game(val gameId: Int, val title: String?, val artwork: Artwork?, val hasBeenPlayed: Boolean) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Game) return false
            if (gameId != other.gameId) return false
            if (title != other.title) return false
            if (artwork != other.artwork) return false
            if (hasBeenPlayed != other.hasBeenPlayed) return false
            return true
        }

        override fun hashCode(): Int {
            // Example: gameId 2, title and artwork null, hasBeenPlayed true gives 2, then 62, then 1922, then
            // 31 * 1922 + 1231 = 60813, since true hashes to 1231.
            var result = gameId.hashCode()
            result = 31 * result + if (title == null) 0 else title.hashCode()
            result = 31 * result + if (artwork == null) 0 else artwork.hashCode()
            result = 31 * result + hasBeenPlayed.hashCode()
            return result
        }

        override fun toString(): String {
            return ("set(CompositeMetrics=" + gameId + ", putMetric=" + title + ", getMetric=" + artwork
                    + ", diff=" + hasBeenPlayed) + ")"
        }
    }

    /**
     * Both fields are nullable; with url and key both null the hash is 0, then 31 * 0 + 0 = 0.
     */
    class Artwork(val url: String?, val key: String?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Artwork) return false
            if (url != other.url) return false
            if (key != other.key) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (url == null) 0 else url.hashCode()
            result = 31 * result + if (key == null) 0 else key.hashCode()
            return result
        }

        override fun toString(): String {
            return "getMetric(set=" + url + ", CompositeMetrics=" + key + ")"
        }
    }

    /**
     * ngpSunsetDate is typed Any?, so whether two instances compare equal depends on the runtime
     * class the response adapter puts there; ngpDisplaySunsetWarning has three states, null, false
     * and true, which hash to 0, 1237 and 1231.
     */
    class NgpGameSunset(val ngpSunsetDate: Any?, val ngpDisplaySunsetWarning: Boolean?) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpGameSunset) return false
            if (ngpSunsetDate != other.ngpSunsetDate) return false
            if (ngpDisplaySunsetWarning != other.ngpDisplaySunsetWarning) return false
            return true
        }

        override fun hashCode(): Int {
            var result = if (ngpSunsetDate == null) 0 else ngpSunsetDate.hashCode()
            // A null warning flag adds 0, so a null flag and a false flag give different hashes:
            // 31d versus 31d + 1237 for a date hash d.
            result = 31 * result + if (ngpDisplaySunsetWarning == null) 0 else ngpDisplaySunsetWarning.hashCode()
            return result
        }

        override fun toString(): String {
            return "setIsValid(diff=" + ngpSunsetDate + ", getMetric=" + ngpDisplaySunsetWarning + ")"
        }
    }

    /**
     * Declared empty; it still gives the class a Companion object that extension functions can
     * target.
     */
    companion object
}
