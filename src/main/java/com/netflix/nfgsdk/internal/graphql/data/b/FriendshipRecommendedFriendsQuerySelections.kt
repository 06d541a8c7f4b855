/*
 * Builds a compiled GraphQL selection tree for the recommended-friends query: the current player's
 * id and its friendship recommendations, each with a reason and a full player record. The tree is
 * a set of nested lists, each referenced by the field above it, and putMetric hands out the
 * outermost one. Player data is not spelled out here. It is pulled from four shared fragment
 * selection lists, so a change to one of those also changes this query.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.BlockFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PresenceFieldsSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PlayerProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.FriendshipSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Exclusive
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke

/**
 * Properties initialize top to bottom when the object is first used, so every list must be
 * declared above the list that nests it; a list placed below its user would be read while still
 * null.
 */
object FriendshipRecommendedFriendsQuerySelections {
    /**
     * Every fragment here has NGPPlayer as both its condition and its only possible type, so all
     * four apply to the same NGPPlayer object and together supply profile, presence, friendship
     * and block fields; __typename is the value the response is matched against.
     */
    private val playerSelections: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        listOf(
            CompiledField.Builder("__typename", interfaceSet.metric.notNull()).build(),
            CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(
                PlayerProfileFragment.fields).build(),
            CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(
                PresenceFieldsSelections.selections).build(),
            CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(
                FriendshipSelections.fields).build(),
            CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(
                BlockFragment.fields).build()
        )
    }

    /**
     * Each recommendation must carry a non-null reason and a non-null player; the player's fields
     * come from playerSelections above.
     */
    private val recommendationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("recommendationReason",
            RecommendationReason.putMetric.getMetric().notNull()).build(),
        CompiledField.Builder("player", NGPPlayer.diff.putMetric().notNull()).selections(
            playerSelections).build()
    )

    /**
     * friendshipRecommendations is typed as a non-null list of non-null items, so an empty list
     * fits the declared type but a null list or a null entry does not.
     */
    private val friendshipRecommendationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", nativeInvoke.type.notNull()).build(),
        CompiledField.Builder("friendshipRecommendations",
            Exclusive.getType().notNull().list().notNull()).selections(
            recommendationSelections).build()
    )

    /**
     * Only an object whose __typename is NGPCurrentPlayer gets id and recommendations; any other
     * type yields just __typename.
     */
    private val currentPlayerSelections: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        listOf(
            CompiledField.Builder("__typename", interfaceSet.metric.notNull()).build(),
            CompiledFragment.Builder("NGPCurrentPlayer", listOf("NGPCurrentPlayer")).selections(
                friendshipRecommendationSelections).build()
        )
    }

    /**
     * ngpCurrentPlayer is the only field here without notNull, so the whole result may come back
     * null.
     */
    private val ngpCurrentPlayerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpCurrentPlayer", NGPCurrentPlayerType.diff.putMetric()).selections(
            currentPlayerSelections).build()
    )

    @JvmStatic
    fun putMetric(): List<CompiledSelection> = ngpCurrentPlayerSelections
}
