package com.netflix.nfgsdk.internal.request

import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationSelected

/**
 * The SDK configuration request: runs NgpSdkConfigQuery and answers its configuration; an answer
 * without one throws.
 */
class ConfigRequest(private val client: GraphQLClient, private val parameters: SocialNotificationSelected) {
    suspend fun execute(): NgpSdkConfigQuery.NgpSdkConfig {
        val response = client.execute(NgpSdkConfigQuery(parameters))
        return response.data?.ngpSdkConfig ?: throw IllegalStateException("SDK config has no data: ${response.errors}")
    }
}
