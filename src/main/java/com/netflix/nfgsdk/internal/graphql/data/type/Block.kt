/*
 * Holds the NGPPlayerPrivacy_Block object type once; the outer accessor and Metrics' accessor both
 * return that same instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object Block {
    private val ngpPlayerPrivacyBlock: ObjectType = ObjectType("NGPPlayerPrivacy_Block")

    fun ngpPlayerPrivacyBlock(): ObjectType = ngpPlayerPrivacyBlock

    object Metrics {
        fun ngpPlayerPrivacyBlock(): ObjectType = Block.ngpPlayerPrivacyBlock()
    }
}
