/*
 * Builds the compiled selection set that looks up several players and their presence in one
 * request. ngpPlayers takes the ids from the userIds variable and returns a list whose entries are
 * resolved by __typename. A found player gives its id and presence; the not-found and lookup-error
 * cases each give the player id and a localized description. Lists are declared leaf-first because
 * object properties initialize top to bottom, and root() hands back the outermost one.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementErrorBase
import com.netflix.nfgsdk.internal.graphql.data.type.ApiError
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPresence_Status
import com.netflix.nfgsdk.internal.graphql.data.type.AuthCheckFailed
import com.netflix.nfgsdk.internal.graphql.data.type.CompactConsolidatedLoggingEnvelope
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLBoolean
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedText

public object PlayersPresenceSelections {
    /**
     * The app a player is in: its type and title, both nullable.
     */
    private val appSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("type", ApiError.set).build(),
        CompiledField.Builder("title", InterfaceProxyHelper.metric).build()
    )

    /**
     * Every presence field is nullable, so a found player may still lack a status, active time,
     * app or same-game flag.
     */
    private val presenceSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("status", NGPPresence_Status.metric).build(),
        CompiledField.Builder("activeAt", DateTime.type).build(),
        CompiledField.Builder("app", AchievementErrorBase.type).selections(appSelections).build(),
        CompiledField.Builder("isPlayingSameGame", GraphQLBoolean.type).build()
    )

    private val playerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("id", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("presence", AuthCheckFailed.metric).selections(presenceSelections).build()
    )

    /**
     * notFoundDescriptionSelections and lookupErrorDescriptionSelections have the same content but
     * are separate lists, so editing one leaves the other unchanged.
     */
    private val notFoundDescriptionSelections: List<CompiledSelection> =
        listOf(CompiledField.Builder("value", InterfaceProxyHelper.metric).build())

    /**
     * __typename is read again inside this fragment, in addition to the outer __typename in
     * playerResultSelections.
     */
    private val notFoundSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledField.Builder("playerId", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("localizedDescription", LocalizedText.type)
            .selections(notFoundDescriptionSelections).build()
    )

    private val lookupErrorDescriptionSelections: List<CompiledSelection> =
        listOf(CompiledField.Builder("value", InterfaceProxyHelper.metric).build())

    private val lookupErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledField.Builder("playerId", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("localizedDescription", LocalizedText.type)
            .selections(lookupErrorDescriptionSelections).build()
    )

    /**
     * An entry whose type is none of the three listed types gets only __typename.
     */
    private val playerResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(playerSelections).build(),
        CompiledFragment.Builder("NGPPlayerNotFoundError", listOf("NGPPlayerNotFoundError"))
            .selections(notFoundSelections).build(),
        CompiledFragment.Builder("NGPPlayerLookupError", listOf("NGPPlayerLookupError"))
            .selections(lookupErrorSelections).build()
    )

    /**
     * The item type is non-null but the list itself is not, so the whole list may be null while no
     * entry in it may be. The argument is named playerIds, but the variable it reads is userIds.
     */
    private val rootSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpPlayers", CompactConsolidatedLoggingEnvelope.putMetric().notNull().list())
            .arguments(listOf(CompiledArgument("playerIds", CompiledVariable("userIds"))))
            .selections(playerResultSelections).build()
    )

    @JvmStatic
    public fun root(): List<CompiledSelection> {
        return rootSelections
    }
}
