package com.netflix.mediaclient.service.config

import android.content.Context
import com.netflix.nfgsdk.internal.graphql.client.GraphQLClient
import com.netflix.nfgsdk.internal.graphql.data.NgpSdkConfigQuery
import com.netflix.nfgsdk.internal.graphql.data.type.SocialNotificationSelected
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * What the SDK config fetch (fetchSdkConfig) and ConfigUserListener work on: the configuration agent's
 * client, store and delivery of the fetched configuration.
 */
interface ConfigRepository : CoroutineScope {
    /** Marks the start of a fetch. */
    fun fetchSource()

    fun sdkClient(): GraphQLClient

    fun requestParameters(): SocialNotificationSelected

    /** The context whose preferences hold the configuration and its debug override. */
    fun configKey(): Context

    fun configStore(): ConfigStore

    /** Records that the configuration now held came from [source]. */
    fun setConfig(source: ConfigSource)

    /** Drops the debug override once a fetch has used it. */
    fun clearOverride()

    fun deliveryFlow(): MutableSharedFlow<NgpSdkConfigQuery.NgpSdkConfig>

    suspend fun updateWith(source: ConfigSource)
}
