/*
 * Models a GraphQL operation that checks access using three optional inputs, ngpToken,
 * gamerAccessToken and gameplaySessionId, and reports the outcome. An Apollo Kotlin client
 * identifies it by id and name and writes the inputs through NgpCheckAccessQueryVariablesAdapter.
 * It then parses the reply with NgpCheckAccessAdapters.DataAdapter into Data. In the reply,
 * NgpCheckAccess holds __typename plus two nullable branches, OnNGPAccess for granted access and
 * OnNGPAccessDeniedError for a denial. A granted access always carries Limits, which again
 * branches into OnNGPLimits, holding a fresh ngpToken, or OnNGPLimitsExceededError. Callers learn
 * the outcome by checking which branch fields are non-null, and every class compares and hashes by
 * value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpCheckAccessAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpCheckAccessQueryVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.CheckAccessSelections
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAccessDeniedErrorAction as AccessDeniedAction
import com.netflix.nfgsdk.internal.graphql.data.type.KidsMode
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * GraphQL operation "NgpCheckAccess". The operation document is not bundled;
 * the operation is sent by its id.
 */
class NgpCheckAccessQuery(
    val ngpToken: String?,
    val gamerAccessToken: String?,
    val gameplaySessionId: String?,
) : Mutation<NgpCheckAccessQuery.Data> {
    /**
     * A fixed id: since document() yields no text, this value together with name() is what
     * identifies the operation when it is sent.
     */
    override fun id(): String = "70a97b7b-19b0-4091-b613-fdade17cec31"

    /**
     * Every call throws IllegalStateException, so no code path can obtain the operation text from
     * this class.
     */
    override fun document(): String =
        throw IllegalStateException(
            "The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it",
        )

    override fun name(): String = "NgpCheckAccess"

    /**
     * obj() makes the data adapter read and write Data as a JSON object, and this is the adapter
     * the client uses to turn the JSON reply into the classes below.
     */
    override fun adapter(): Adapter<Data> = NgpCheckAccessAdapters.DataAdapter.obj()

    /**
     * The class implements Mutation despite its name, so the root data field is typed with the
     * mutation root type returned by MutationType.putMetric() rather than a query type, and its
     * field tree comes from CheckAccessSelections.selections().
     */
    override fun rootField(): CompiledField =
        CompiledField
            .Builder("data", MutationType.putMetric())
            .selections(CheckAccessSelections.selections())
            .build()

    /**
     * The adapter receives this whole instance, so all three properties, including any that are
     * null, are the source of the written variables.
     */
    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        NgpCheckAccessQueryVariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Each property may be null, and two nulls count as equal, so a query with all three inputs
     * unset equals any other such query.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpCheckAccessQuery) return false
        if (ngpToken != other.ngpToken) return false
        if (gamerAccessToken != other.gamerAccessToken) return false
        if (gameplaySessionId != other.gameplaySessionId) return false
        return true
    }

    /**
     * Each null property contributes 0. Example: ngpToken null, gamerAccessToken with hash 2 and
     * gameplaySessionId null give 31 * (31 * 0 + 2) + 0 = 62.
     */
    override fun hashCode(): Int {
        var result = ngpToken?.hashCode() ?: 0
        result = 31 * result + (gamerAccessToken?.hashCode() ?: 0)
        result = 31 * result + (gameplaySessionId?.hashCode() ?: 0)
        return result
    }

    /**
     * The printed text contains ngpToken and gamerAccessToken verbatim, under fixed labels that
     * are not the property names.
     */
    override fun toString(): String =
        "wtf(putMetric=$ngpToken, getMetric=$gamerAccessToken, CompositeMetrics=$gameplaySessionId)"

    /**
     * A null ngpCheckAccess makes the whole Data hash to 0, and two such Data objects compare
     * equal.
     */
    data class Data(
        val ngpCheckAccess: NgpCheckAccess?,
    ) : Operation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false
            if (ngpCheckAccess != other.ngpCheckAccess) return false
            return true
        }

        override fun hashCode(): Int = ngpCheckAccess?.hashCode() ?: 0

        override fun toString(): String = "CompositeMetrics(CompositeMetrics=$ngpCheckAccess)"
    }

    /**
     * __typename records the concrete result type; onNGPAccess and onNGPAccessDeniedError are each
     * nullable, and nothing in this class stops both from being null or both from being set, so
     * check each one.
     */
    data class NgpCheckAccess(
        val __typename: String,
        val onNGPAccess: OnNGPAccess?,
        val onNGPAccessDeniedError: OnNGPAccessDeniedError?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpCheckAccess) return false
            if (__typename != other.__typename) return false
            if (onNGPAccess != other.onNGPAccess) return false
            if (onNGPAccessDeniedError != other.onNGPAccessDeniedError) return false
            return true
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onNGPAccess?.hashCode() ?: 0)
            result = 31 * result + (onNGPAccessDeniedError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "getMetrics(set=$__typename, getMetric=$onNGPAccess, diff=$onNGPAccessDeniedError)"
    }

    /**
     * access is non-null while score and descriptor may be absent, so a OnNGPAccess always carries
     * an Limits.
     */
    data class OnNGPAccess(
        val ngpTokenExpirationEpoch: Double?,
        val renewedAccessToken: RenewedAccessToken?,
        val limits: Limits,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPAccess) return false
            // Boxed comparison, so NaN equals NaN and 0.0 differs from -0.0
            if (ngpTokenExpirationEpoch as Any? != other.ngpTokenExpirationEpoch) return false
            // renewedAccessToken is optional; when present it wraps a non-null token string.
            if (renewedAccessToken != other.renewedAccessToken) return false
            if (limits != other.limits) return false
            return true
        }

        /**
         * ngpTokenExpirationEpoch uses the boxed Double hash, which agrees with the boxed comparison in equals: NaN
         * hashes alike, while 0.0 and -0.0 differ.
         */
        override fun hashCode(): Int {
            var result = ngpTokenExpirationEpoch?.hashCode() ?: 0
            result = 31 * result + (renewedAccessToken?.hashCode() ?: 0)
            // limits is non-null, so its hash is used without a null fallback. Example: a null
            // epoch, a null renewedAccessToken and a limits hash of 3 give 31 * (31 * 0 + 0) + 3 =
            // 3.
            result = 31 * result + limits.hashCode()
            return result
        }

        override fun toString(): String = "toString(getMetric=$ngpTokenExpirationEpoch, CompositeMetrics=$renewedAccessToken, putMetric=$limits)"
    }

    /**
     * Wraps a single non-null token, so equality and hashing reduce to those of the token string.
     */
    data class RenewedAccessToken(
        val token: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is RenewedAccessToken) return false
            if (token != other.token) return false
            return true
        }

        override fun hashCode(): Int = token.hashCode()

        override fun toString(): String = "createMetrics(set=$token)"
    }

    /**
     * Limits follows the same pattern as NgpCheckAccess: __typename plus one nullable branch for
     * normal limits and one for exceeded limits.
     */
    data class Limits(
        val __typename: String,
        val onNGPLimits: OnNGPLimits?,
        val onNGPLimitsExceededError: OnNGPLimitsExceededError?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Limits) return false
            // __typename is compared too, so the same onNGPLimits and onNGPLimitsExceededError under different typenames
            // are unequal.
            if (__typename != other.__typename) return false
            if (onNGPLimits != other.onNGPLimits) return false
            if (onNGPLimitsExceededError != other.onNGPLimitsExceededError) return false
            return true
        }

        /**
         * Example: a __typename hash of 1, onNGPLimits with hash 4 and a null
         * onNGPLimitsExceededError give 31 * (31 * 1 + 4) + 0 = 1085.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (onNGPLimits?.hashCode() ?: 0)
            result = 31 * result + (onNGPLimitsExceededError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "set(getMetric=$__typename, diff=$onNGPLimits, set=$onNGPLimitsExceededError)"
    }

    /**
     * priority is a non-null AccessDeniedAction, and only label may be missing.
     */
    data class OnNGPAccessDeniedError(
        val action: AccessDeniedAction,
        val localizedString: AccessDeniedLocalizedString?,
    ) {
        /**
         * action is non-null and always takes part in the comparison; localizedString may be null
         * on both sides and still match.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPAccessDeniedError) return false
            if (action != other.action) return false
            if (localizedString != other.localizedString) return false
            return true
        }

        override fun hashCode(): Int {
            var result = action.hashCode()
            result = 31 * result + (localizedString?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "equals(getMetric=${action}, CompositeMetrics=$localizedString)"
    }

    /**
     * Holds a non-null ngpToken, unlike the nullable ngpToken passed in as a variable, so reaching
     * this branch guarantees a token value.
     */
    data class OnNGPLimits(
        val ngpToken: String,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPLimits) return false
            if (ngpToken != other.ngpToken) return false
            return true
        }

        override fun hashCode(): Int = ngpToken.hashCode()

        override fun toString(): String = "setIsValid(diff=$ngpToken)"
    }

    /**
     * Both parts are optional, and a OnNGPLimitsExceededError with neither set hashes to 0.
     */
    data class OnNGPLimitsExceededError(
        val reason: KidsMode?,
        val localizedString: LimitsExceededLocalizedString?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPLimitsExceededError) return false
            if (reason != other.reason) return false
            if (localizedString != other.localizedString) return false
            return true
        }

        /**
         * Example: a null reason and a localizedString with hash 4 give 31 * 0 + 4 = 4.
         */
        override fun hashCode(): Int {
            var result = reason?.hashCode() ?: 0
            result = 31 * result + (localizedString?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String = "isValid(set=$reason, diff=$localizedString)"
    }

    /**
     * The wrapper can be present while its value is null, so a non-null localizedString does not
     * guarantee displayable text.
     */
    data class AccessDeniedLocalizedString(
        val value: kotlin.String?,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AccessDeniedLocalizedString) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int = value?.hashCode() ?: 0

        override fun toString(): String = "putMetric(putMetric=$value)"
    }

    /**
     * As with AccessDeniedLocalizedString, a null rawUnits compares equal to another null and hashes to 0.
     */
    data class LimitsExceededLocalizedString(
        val value: kotlin.String?,
    ) {
        /**
         * The is-check limits equality to this class, so an AccessDeniedLocalizedString holding
         * the same value is never equal to it.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LimitsExceededLocalizedString) return false
            if (value != other.value) return false
            return true
        }

        override fun hashCode(): Int = value?.hashCode() ?: 0

        override fun toString(): String = "diff(set=$value)"
    }

    /**
     * Empty companion object; its only effect is that extension members can be declared on
     * NgpCheckAccessQuery.Companion.
     */
    companion object
}
