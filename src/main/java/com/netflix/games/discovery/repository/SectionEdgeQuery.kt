package com.netflix.games.discovery.repository

import com.netflix.mediaclient.LogTag
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.PinotSectionEdgeByIdQuery as SectionEdgeByIdQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment as SectionEdgeDetails
import com.netflix.nfgsdk.internal.graphql.impl.ImageRequestFactory as QueryInputProvider

/**
 * Represents a request to retrieve pinot section edge data by id.
 * The data is fetched from the server using Apollo.
 */
internal class SectionEdgeQuery(
    private val backendExperimentGroup: String?,
    private val service: GraphQLClient,
    private val collector: QueryInputProvider,
    private val pageId: String,
    private val edgeId: String?,
) {
    companion object : LogTag("RequestPinotSectionEdgeByIdQuery") {
        private const val SECTION_EDGE_TYPE_NOT_FOUND =
            "No data found in response"
    }

    /**
     * Fetches the section edge details from the server using Apollo.
     * @throws com.apollographql.apollo3.exception.ApolloException if the response holds no section edge details
     */
    suspend fun fetch(): SectionEdgeDetails {
        // Both inputs are read from the collector on every fetch, not when the query object is
        // built.
        val primaryInput = collector.boxshot()
        val secondaryInput = collector.appIcon()
        val query =
            SectionEdgeByIdQuery(
                edgeId,
                pageId,
                primaryInput,
                secondaryInput,
            )

        // The experiment group may be null and is handed to the client unchanged.
        val response = service.execute(query, backendExperimentGroup)
        // Any null step in this chain, from missing data down to missing details, ends in the same
        // ApolloException, so a caller cannot tell which level was absent.
        return response.data
            ?.pinotSectionEdgeById
            ?.pinotSectionEdge
            ?.node
            ?.helper
            ?: throw com.apollographql.apollo3.exception.ApolloException(
                SECTION_EDGE_TYPE_NOT_FOUND,
            )
    }
}
