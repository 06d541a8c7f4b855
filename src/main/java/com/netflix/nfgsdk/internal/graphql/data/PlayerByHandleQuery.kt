/*
 * Defines an Apollo GraphQL query that looks up one player by a PlayerByHandleInput. Variables go
 * out through PlayerByHandleQuery_VariablesAdapter, and the reply is parsed by
 * PlayerByHandleQuery_ResponseAdapter into Data. Data's nullable ngpPlayer carries a __typename
 * and three nullable branches: a found player, a not-found error and a lookup error. The nested
 * classes only hold values, while the query class supplies the name, id, adapters and root
 * selection set that Apollo reads when it runs or caches the operation. Because document() always
 * throws, the fixed id is what identifies the operation.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PlayerByHandleQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.PlayerByHandleQuery_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BuildFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.LatestDiffFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ReinitFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SessionFragment
import com.netflix.nfgsdk.internal.graphql.data.selections.PlayerSelections as CpuFrequencyMetricsCollectorInitializerSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.PlayerByHandleInput
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * The whole input object is held as handle and written out as the query's variables, so two
 * queries with equal input compare equal as data classes.
 */
data class PlayerByHandleQuery(val handle: PlayerByHandleInput) : Query<PlayerByHandleQuery.Data> {
    data class Data(val ngpPlayer: PlayerByHandleQuery.NgpPlayer?) : Operation.Data {
        /**
         * The labels in this and the other toString texts differ from the property names, so read
         * logged values by field order.
         */
        override fun toString(): String = "CompositeMetrics(getMetric=" + ngpPlayer + ")"
    }

    /**
     * The three branch fields are nullable and __typename names the concrete type returned, so
     * callers must check each branch for null rather than assume one is set.
     */
    data class NgpPlayer(
        val __typename: String,
        val onNGPPlayer: PlayerByHandleQuery.OnNGPPlayer?,
        val onNGPPlayerNotFoundError: PlayerByHandleQuery.OnNGPPlayerNotFoundError?,
        val onNGPPlayerLookupError: PlayerByHandleQuery.OnNGPPlayerLookupError?
    ) {
        override fun toString(): String =
                "putMetric(CompositeMetrics=" + __typename + ", set=" + onNGPPlayer + ", diff=" + onNGPPlayerNotFoundError + ", getMetric=" + onNGPPlayerLookupError + ")"
    }

    /**
     * Every fragment is non-null, so the response adapter has to supply all five alongside __typename.
     */
    data class OnNGPPlayer(
        val __typename: String,
        val playerPackage: ReinitFragment,
        val playerIdentifier: PriorityFragment,
        val playerCapabilities: BuildFragment,
        val metadata: SessionFragment,
        val features: LatestDiffFragment
    ) {
        override fun toString(): String =
                "toString(diff=" + __typename + ", CompositeMetrics=" + playerPackage + ", getMetric=" + playerIdentifier + ", set=" +
                        playerCapabilities + ", putMetric=" + metadata + ", isValid=" + features + ")"
    }

    data class OnNGPPlayerNotFoundError(
        val __typename: String,
        val playerId: String,
        val localizedDescription: PlayerByHandleQuery.NotFoundLocalizedDescription?
    ) {
        override fun toString(): String =
                "getMetrics(CompositeMetrics=" + __typename + ", set=" + playerId + ", diff=" + localizedDescription + ")"
    }

    /**
     * Both description wrappers hold a nullable value, so a description object can be present with
     * no text in it.
     */
    data class NotFoundLocalizedDescription(val value: String?) {
        override fun toString(): String = "getMetric(diff=" + value + ")"
    }

    data class OnNGPPlayerLookupError(
        val __typename: String,
        val playerId: String,
        val localizedDescription: PlayerByHandleQuery.LookupLocalizedDescription?
    ) {
        override fun toString(): String =
                "isValid(CompositeMetrics=" + __typename + ", diff=" + playerId + ", putMetric=" + localizedDescription + ")"
    }

    data class LookupLocalizedDescription(val value: String?) {
        override fun toString(): String = "set(putMetric=" + value + ")"
    }

    override fun name(): String = "NgpPlayerByHandle"

    /**
     * Throws on every call, so the query text cannot be obtained here; the message names the
     * generateQueryDocument setting that controls whether it is kept.
     */
    override fun document(): String {
        throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    }

    /**
     * A constant, identical for every instance whatever handle is passed.
     */
    override fun id(): String = "4ea6d487-d06d-4ddf-872b-620f738595e7"

    /**
     * obj() wraps NgpPlayerAdapter so that Data is read and written as a JSON object.
     */
    override fun adapter(): Adapter<PlayerByHandleQuery.Data> =
            PlayerByHandleQuery_ResponseAdapter.NgpPlayerAdapter.obj()

    /**
     * Passes this query to the variables adapter, which writes handle into the JSON variables.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        PlayerByHandleQuery_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    /**
     * Builds the root "data" field typed as QueryType with the aliased selections; Apollo walks
     * this tree to match response fields, for example when normalizing into a cache.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
            .selections(CpuFrequencyMetricsCollectorInitializerSelections.getRoot())
            .build()

    override fun toString(): String = "CpuFrequencyMetricsCollectorInitializer(getMetric=" + handle + ")"

    companion object
}
