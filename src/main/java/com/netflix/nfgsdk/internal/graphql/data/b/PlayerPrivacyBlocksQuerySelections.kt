/*
 * Builds the compiled selection set for the current player's privacy blocks. When ngpCurrentPlayer
 * resolves to NGPCurrentPlayer, it yields the player's id and a blocks list. Each block gives its
 * creation time and the blocked player through the shared player fragment. root() returns the
 * outermost list.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.PlayerProfileFragment as PlayerFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.NgpCurrentPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.RemovedContext
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayer

public object PlayerPrivacyBlocksQuerySelections {
    /**
     * This reuses PlayerFragmentSelections.fields, so that fragment's selections are read when
     * this object initializes.
     */
    private val blockedPlayerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(PlayerFragmentSelections.fields).build()
    )

    /**
     * Each block requires both createdAt and player to be non-null.
     */
    private val blockSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("createdAt", DateTime.type.notNull()).build(),
        CompiledField.Builder("player", NGPPlayer.putMetric().notNull()).selections(blockedPlayerSelections).build()
    )

    private val currentPlayerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("blocks", RemovedContext.type.notNull().list().notNull())
            .selections(blockSelections).build()
    )

    private val currentPlayerResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledFragment.Builder("NGPCurrentPlayer", listOf("NGPCurrentPlayer"))
            .selections(currentPlayerSelections).build()
    )

    /**
     * ngpCurrentPlayer itself carries no notNull, so the whole result may be null. Result types
     * other than NGPCurrentPlayer yield only __typename.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpCurrentPlayer", NgpCurrentPlayerResult.type)
            .selections(currentPlayerResultSelections).build()
    )

    @JvmStatic
    public fun root(): List<CompiledSelection> {
        return rootSelections
    }
}
