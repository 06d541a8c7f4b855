/*
 * Describes a variable-free GraphQL query for the Apollo Kotlin runtime that reads the current
 * player's block list. serializeVariables writes nothing, adapter() parses the reply into Data,
 * and rootField() supplies the selection tree from PlayerPrivacyBlocksQuerySelections. document()
 * throws, so id() and name() identify the operation. The result nests as Data, then an optional
 * current player, then PlayerBlocks with an id and a list of Block entries, each carrying its time
 * value and a player fragment.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentPlayerBlocksQueryResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields as PrivacyBlockFragment
import com.netflix.nfgsdk.internal.graphql.data.b.PlayerPrivacyBlocksQuerySelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType as RootQuery

/**
 * This is not a data class and has no properties, so unlike LoginMutation its instances use
 * identity equality.
 */
class PlayerPrivacyBlocksQuery : Query<PlayerPrivacyBlocksQuery.Data> {
    override fun adapter(): Adapter<Data> = CurrentPlayerBlocksQueryResponseAdapter.DataAdapter.obj()

    override fun document(): String =
        throw IllegalStateException(
            "The query document was removed from this operation. " +
                "Use generateQueryDocument.set(true) if you need it"
        )

    override fun id(): String = "e8a43778-732f-44f7-b5ef-5a4a03559858"

    override fun name(): String = "NgpPlayerPrivacyBlocks"

    /**
     * Builds a new tree on each call, rooted at a field named data of the root query type.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootQuery.type)
            .d(PlayerPrivacyBlocksQuerySelections.root())
            .build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // This operation has no variables to write.
    }

    /**
     * A single entry of the block list; createdAt is a custom scalar.
     */
    data class Block(
        val createdAt: Any,
        val player: Player
    ) {
        override fun toString(): String = "CompositeMetrics(diff=$createdAt, set=$player)"
    }

    companion object

    /**
     * ngpCurrentPlayer is null when the response has no current player, and in that case there is
     * no block list to read.
     */
    data class Data(
        val ngpCurrentPlayer: NgpCurrentPlayer?
    ) : Operation.Data {
        override fun toString(): String = "getMetric(CompositeMetrics=$ngpCurrentPlayer)"
    }

    data class NgpCurrentPlayer(
        val typename: String,
        val playerBlocks: PlayerBlocks
    ) {
        override fun toString(): String = "set(putMetric=$typename, diff=$playerBlocks)"
    }

    /**
     * blocks is never null but may be an empty list.
     */
    data class PlayerBlocks(
        val id: String,
        val blocks: List<Block>
    ) {
        override fun toString(): String = "diff(putMetric=$id, diff=$blocks)"
    }

    /**
     * Pairs the concrete typename with the player fragment for one block entry.
     */
    data class Player(
        val typename: String,
        val playerFragment: PrivacyBlockFragment
    ) {
        override fun toString(): String = "equals(getMetric=$typename, set=$playerFragment)"
    }
}
