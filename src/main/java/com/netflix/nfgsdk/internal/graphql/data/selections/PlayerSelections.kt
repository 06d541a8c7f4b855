/*
 * Describes what the `ngpPlayer` lookup reads. The result's `__typename` picks one of three
 * branches: the player itself, a not-found error, or a lookup error. The player branch only stacks
 * five `NGPPlayer` fragments taken from the imported Player*FragmentSelections objects, so what a
 * player carries is defined in those objects. Both error branches read the looked-up id and an
 * optional localized message. The root field takes its `input` argument from the `handle`
 * variable.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerDataFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerDetailsFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerFieldsFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerInfoFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.PlayerSummaryFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedText
import com.netflix.nfgsdk.internal.graphql.data.type.NGPPlayerResult

/**
 * Compiled selections of the `ngpPlayer` field, looked up by the `handle` variable.
 */
object PlayerSelections {
    /**
     * All five fragments have the type condition `NGPPlayer`. This list is used only inside the
     * `NGPPlayer` branch below, so each of them applies whenever that branch does.
     */
    private val playerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(PlayerFieldsFragmentSelections.getRoot()).build(),
        CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(PlayerDetailsFragmentSelections.getRoot()).build(),
        CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(PlayerInfoFragmentSelections.getRoot()).build(),
        CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(PlayerSummaryFragmentSelections.getRoot()).build(),
        CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(PlayerDataFragmentSelections.getRoot()).build(),
    )

    /**
     * The localized text object contributes only its nullable `value` string.
     */
    private val valueSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("value", GraphQLString.type).build(),
    )
    /**
     * The not-found branch reads the non-null id of the player that was looked up and a nullable
     * `localizedDescription`, whose text sits in `value`.
     */
    private val notFoundErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("playerId", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("localizedDescription", LocalizedText.type).selections(valueSelections).build(),
    )

    /**
     * Same content as valueSelections, but used by the lookup-error branch.
     */
    private val valueOnlySelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("value", GraphQLString.type).build(),
    )
    /**
     * The lookup-error branch selects the same three fields as the not-found branch, so only
     * `__typename` tells the two apart.
     */
    private val lookupErrorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledField.Builder("playerId", GraphQLID.type.notNull()).build(),
        CompiledField.Builder("localizedDescription", LocalizedText.type).selections(valueOnlySelections).build(),
    )

    /**
     * For example, `{__typename: "NGPPlayerLookupError", playerId, localizedDescription: {value}}`
     * matches only the third fragment. A typename outside all three possible-types lists yields
     * just `__typename`.
     */
    private val playerResultSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("NGPPlayer", listOf("NGPPlayer")).selections(playerSelections).build(),
        CompiledFragment.Builder("NGPPlayerNotFoundError", listOf("NGPPlayerNotFoundError")).selections(notFoundErrorSelections).build(),
        CompiledFragment.Builder("NGPPlayerLookupError", listOf("NGPPlayerLookupError")).selections(lookupErrorSelections).build(),
    )

    /**
     * The argument is named `input` but is bound to the variable `handle`, so the operation
     * declares `handle`. The field's type comes from the companion's getType() rather than a
     * `type` property.
     */
    private val ngpPlayerSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpPlayer", NGPPlayerResult.Companion.getType())
            .arguments(listOf(CompiledArgument("input", CompiledVariable("handle"))))
            .selections(playerResultSelections)
            .build(),
    )

    @JvmStatic
    fun getRoot(): List<CompiledSelection> = ngpPlayerSelections
}
