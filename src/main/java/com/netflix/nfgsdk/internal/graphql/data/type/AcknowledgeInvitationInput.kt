/*
 * Carries a ucid and a lastAccessTime wrapped in e0_2, with Java getters diff and putMetric.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.e0_2

data class AcknowledgeInvitationInput(
    @get:JvmName("diff")
    val ucid: String,
    @get:JvmName("putMetric")
    val lastAccessTime: e0_2<String>
)
