/*
 * Writes this operation's variables as JSON: one profileIconSize field, whose value is taken from
 * the query's refreshType and encoded by ProfileIconSizeAdapter. Reading is rejected, because
 * variables only travel outward.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.RefreshAccountQuery as GraphQLTestMetricQuery
import com.netflix.nfgsdk.internal.graphql.data.type.c.ProfileIconSizeAdapter

object GraphQLTestMetricVariablesAdapter : Adapter<GraphQLTestMetricQuery> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): GraphQLTestMetricQuery {
        // Variables are never parsed from a response, so every call fails here.
        throw IllegalStateException("Input type used in output position")
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: GraphQLTestMetricQuery) {
        writer.name("profileIconSize")
        ProfileIconSizeAdapter.toJson(writer, customScalarAdapters, value.refreshType)
    }
}
