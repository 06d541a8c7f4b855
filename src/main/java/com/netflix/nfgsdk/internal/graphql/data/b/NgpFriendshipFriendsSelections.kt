/*
 * Assembles the ngpCurrentPlayer selection. The current player is narrowed by __typename to
 * NGPCurrentPlayer and yields its id and a non-null list of non-null friendships. Each friendship
 * yields createdAt, a nullable readAt and a non-null player. The player's fields merge from two
 * shared NGPPlayer fragments, profile and presence. CompositeMetrics() returns the root list,
 * built once when the object initializes.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PresenceFieldsSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PlayerProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.type.CommandValue
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayerType
import com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke
import com.netflix.nfgsdk.internal.graphql.data.type.skipPast

/**
 * The ngpCurrentPlayer friendships selection tree. Lists initialize in declaration order, so each
 * nested list sits above the list that uses it.
 */
object NgpFriendshipFriendsSelections {
    private val playerSelections: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        // Both fragments have the NGPPlayer type condition. They apply only when __typename
        // matches, and their fields merge into one player object.
        listOf(
            CompiledField.Builder("__typename", interfaceSet.metric.notNull()).build(),
            CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(
                PlayerProfileFragment.fields).build(),
            CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(
                PresenceFieldsSelections.selections).build()
        )
    }

    /**
     * createdAt is required while readAt may be null, and both use the type from skipLines-free
     * skipPast.diff. playerSelections is already built here because it is declared above.
     */
    private val friendshipSelections: List<CompiledSelection> = run {
        val diff = skipPast.diff
        listOf(
            CompiledField.Builder("createdAt", diff.type.notNull()).build(),
            CompiledField.Builder("readAt", diff.type).build(),
            CompiledField.Builder("player", NGPPlayer.diff.putMetric().notNull()).selections(playerSelections).build()
        )
    }

    /**
     * friendships is wrapped notNull both inside and outside list(), so neither the list nor any
     * element may be null, though an empty list still satisfies both.
     */
    private val currentPlayerFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", nativeInvoke.type.notNull()).build(),
        CompiledField.Builder("friendships",
            CommandValue.getMetric.set().notNull().list().notNull()).selections(friendshipSelections).build()
    )

    /**
     * If __typename is not NGPCurrentPlayer, only __typename is read, and id and friendships are
     * skipped.
     */
    private val currentPlayerSelections: List<CompiledSelection> = run {
        val interfaceSet = InterfaceProxyHelper.set
        listOf(
            CompiledField.Builder("__typename", interfaceSet.metric.notNull()).build(),
            CompiledFragment.Builder("NGPCurrentPlayer", listOf("NGPCurrentPlayer")).selections(
                currentPlayerFields).build()
        )
    }

    /**
     * ngpCurrentPlayer itself is nullable, so the whole subtree can be null.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpCurrentPlayer", NGPCurrentPlayerType.diff.putMetric()).selections(
            currentPlayerSelections).build()
    )

    /**
     * Returns the same rootSelections instance on every call.
     */
    @JvmStatic
    fun CompositeMetrics(): List<CompiledSelection> = rootSelections
}
