/*
 * Defines an Apollo query that looks up players for a list of ids and models its typed result. The
 * ids go out through the aliased variables adapter, and the JSON response comes back through the
 * response adapter's DataAdapter as Data. rootField supplies the compiled selection tree, starting
 * at the query type. Each NgpPlayer keeps its __typename and three nullable fields, one for each
 * result shape: a found player with five fragments, a not-found error or a lookup error. Every
 * class compares and hashes by content over all of its fields.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.NgpPlayersSocialQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.a.UserIdsInputAdapter as NgpPlayersSocialQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BuildFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ReinitFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SessionFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.PlayerMetricsSelections as NgpPlayersSocialQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * ids is the only variable, and equality and hashing depend on it alone, so two queries are equal
 * only when their id lists match element by element in the same order.
 */
class NgpPlayersSocialQuery(val ids: List<String>) : Query<NgpPlayersSocialQuery.Data> {
    /**
     * This always throws IllegalStateException because the query text is not held in this class,
     * so any path that asks for the document fails here. name() and id() remain the only
     * identifiers this class provides.
     */
    override fun document(): String {
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    }

    override fun name(): String = "NgpPlayersSocial"

    /**
     * This fixed identifier is the same for every instance, whatever ids holds.
     */
    override fun id(): String = "a04eb32f-9633-4c7d-8d34-00d9aaf95c55"

    /**
     * Passing this lets the variables adapter read ids straight from the query when it writes the
     * variables JSON.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        NgpPlayersSocialQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * obj() wraps DataAdapter as an object adapter. Turning the response into Data, including
     * which NgpPlayer field gets filled, happens inside that adapter.
     */
    override fun adapter(): Adapter<Data> = NgpPlayersSocialQuery_ResponseAdapter.DataAdapter.obj()

    /**
     * The root field is named "data" and typed QueryType.type. d(...) attaches the selection set
     * from ngpPlayers() of the aliased selections object, and build() must come last to produce
     * the CompiledField.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
        .d(NgpPlayersSocialQuerySelections.ngpPlayers())
        .build()

    /**
     * Only ids is printed, under a fixed label.
     */
    override fun toString(): String = "getClockTicksPerSecond(putMetric=$ids)"

    /**
     * The identity check is a fast path and the type check rejects other classes. ids is then
     * compared with List equality, which depends on order, so listOf("a", "b") and listOf("b",
     * "a") are unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpPlayersSocialQuery) return false

        if (ids != other.ids) {
            return false
        }

        return true
    }

    override fun hashCode(): Int = ids.hashCode()

    companion object

    /**
     * Data does not merge a null ngpPlayers with an empty list. Both are kept as given, so callers
     * must handle each case.
     */
    class Data(
        val ngpPlayers: List<NgpPlayer>?,
    ) : Operation.Data {
        override fun toString(): String = "CompositeMetrics(CompositeMetrics=$ngpPlayers)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            if (ngpPlayers != other.ngpPlayers) {
                return false
            }

            return true
        }

        /**
         * A null ngpPlayers list hashes to 0, while an empty list hashes to 1. Null and empty stay
         * unequal, which matches equals.
         */
        override fun hashCode(): Int = ngpPlayers?.hashCode() ?: 0
    }

    /**
     * __typename is always present. ngpPlayer, notFound and lookupError are nullable, and the
     * response adapter fills them according to the shape of each entry.
     */
    class NgpPlayer(
        val __typename: String,
        val ngpPlayer: OnNGPPlayer?,
        val notFound: OnNGPPlayerNotFoundError?,
        val lookupError: OnNGPPlayerLookupError?,
    ) {
        override fun toString(): String = "diff(set=$__typename, getMetric=$ngpPlayer, CompositeMetrics=$notFound, diff=$lookupError)"

        /**
         * The four fields are compared in declaration order, returning at the first mismatch. Two
         * nullable fields count as equal when both are null.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpPlayer) return false

            if (__typename != other.__typename) {
                return false
            }

            if (ngpPlayer != other.ngpPlayer) {
                return false
            }

            if (notFound != other.notFound) {
                return false
            }

            if (lookupError != other.lookupError) {
                return false
            }

            return true
        }

        /**
         * Fields are folded in declaration order with multiplier 31, and a null field adds 0. With
         * ngpPlayer, notFound and lookupError all null the result is __typename.hashCode() * 29791, wrapping on Int
         * overflow.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + (ngpPlayer?.hashCode() ?: 0)
            result = 31 * result + (notFound?.hashCode() ?: 0)
            result = 31 * result + (lookupError?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * Every fragment is non-null here, so an OnNGPPlayer exists only with all five fragments present.
     * typeName takes part in equality, so the same fragment data under different type names
     * compares unequal.
     */
    class OnNGPPlayer(
        val __typename: String,
        val playerIdentityFragment: ReinitFragment,
        val playerProfileFragment: PriorityFragment,
        val playerAvatarFragment: BuildFragment,
        val playerHandleFragment: SessionFragment,
        val playerStatusFragment: LatestDiffFragment,
    ) {
        override fun toString(): String = "equals(set=$__typename, CompositeMetrics=$playerIdentityFragment, getMetric=$playerProfileFragment, putMetric=$playerAvatarFragment, diff=$playerHandleFragment, isValid=$playerStatusFragment)"

        /**
         * All six fields must match. Equality of each fragment is left to that fragment class's
         * own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPPlayer) return false

            if (__typename != other.__typename) {
                return false
            }

            if (playerIdentityFragment != other.playerIdentityFragment) {
                return false
            }

            if (playerProfileFragment != other.playerProfileFragment) {
                return false
            }

            if (playerAvatarFragment != other.playerAvatarFragment) {
                return false
            }

            if (playerHandleFragment != other.playerHandleFragment) {
                return false
            }

            if (playerStatusFragment != other.playerStatusFragment) {
                return false
            }

            return true
        }

        /**
         * Unlike NgpPlayer, no null guards are needed because every field is non-null.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + playerIdentityFragment.hashCode()
            result = 31 * result + playerProfileFragment.hashCode()
            result = 31 * result + playerAvatarFragment.hashCode()
            result = 31 * result + playerHandleFragment.hashCode()
            result = 31 * result + playerStatusFragment.hashCode()
            return result
        }
    }

    /**
     * The type check in equals means this class never equals an OnNGPPlayerLookupError, even when
     * __typename, playerId and description hold the same values.
     */
    class OnNGPPlayerNotFoundError(
        val __typename: String,
        val playerId: String,
        val localizedDescription: NotFoundLocalizedDescription?,
    ) {
        override fun toString(): String = "getMetrics(getMetric=$__typename, set=$playerId, diff=$localizedDescription)"

        /**
         * Fields are compared in declaration order, and two null descriptions count as equal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPPlayerNotFoundError) return false

            if (__typename != other.__typename) {
                return false
            }

            if (playerId != other.playerId) {
                return false
            }

            if (localizedDescription != other.localizedDescription) {
                return false
            }

            return true
        }

        /**
         * __typename and playerId are non-null. Only localizedDescription can be null, and then it adds 0.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + playerId.hashCode()
            result = 31 * result + (localizedDescription?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * This wrapper allows two states: the description is missing (the parent field is null), or it
     * is present with a null value. equals at the parent level tells them apart.
     */
    class NotFoundLocalizedDescription(
        val value: String?,
    ) {
        override fun toString(): String = "set(diff=$value)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NotFoundLocalizedDescription) return false

            if (value != other.value) {
                return false
            }

            return true
        }

        /**
         * A null value hashes to 0, which is the same amount the parent adds for a missing
         * description. So OnNGPPlayerNotFoundError(t, p, null) and OnNGPPlayerNotFoundError(t, p,
         * NotFoundLocalizedDescription(null)) share a hash but are unequal, which the hash
         * contract allows.
         */
        override fun hashCode(): Int = value?.hashCode() ?: 0
    }

    /**
     * This class has the same fields as OnNGPPlayerNotFoundError but is a separate type, so the
     * two error shapes never compare equal.
     */
    class OnNGPPlayerLookupError(
        val __typename: String,
        val playerId: String,
        val localizedDescription: LookupErrorLocalizedDescription?,
    ) {
        override fun toString(): String = "isValid(set=$__typename, CompositeMetrics=$playerId, getMetric=$localizedDescription)"

        /**
         * The checks run in declaration order, and the first mismatch returns false.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is OnNGPPlayerLookupError) return false

            if (__typename != other.__typename) {
                return false
            }

            if (playerId != other.playerId) {
                return false
            }

            if (localizedDescription != other.localizedDescription) {
                return false
            }

            return true
        }

        /**
         * __typename and playerId are non-null. A null localizedDescription adds 0, so OnNGPPlayerLookupError(__typename, playerId, null) hashes
         * to (__typename.hashCode() * 31 + playerId.hashCode()) * 31.
         */
        override fun hashCode(): Int {
            var result = __typename.hashCode()
            result = 31 * result + playerId.hashCode()
            result = 31 * result + (localizedDescription?.hashCode() ?: 0)
            return result
        }
    }

    /**
     * This class has the same shape as NotFoundLocalizedDescription, but the type check in equals
     * keeps the two unequal even when their values match.
     */
    class LookupErrorLocalizedDescription(
        val value: String?,
    ) {
        override fun toString(): String = "getMetric(CompositeMetrics=$value)"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LookupErrorLocalizedDescription) return false

            if (value != other.value) {
                return false
            }

            return true
        }

        /**
         * As with the not-found description, a null value hashes to 0, so at the parent level it
         * collides with a missing description while equals still separates the two.
         */
        override fun hashCode(): Int = value?.hashCode() ?: 0
    }
}
