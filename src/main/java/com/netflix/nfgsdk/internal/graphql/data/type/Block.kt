package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

object Block {
    /**
     * It is created once on first access and shared by every caller.
     */
    private val ngpPlayerPrivacyBlock: c0_2 = c0_2("NGPPlayerPrivacy_Block")

    fun ngpPlayerPrivacyBlock(): c0_2 = ngpPlayerPrivacyBlock

    object Metrics {
        fun ngpPlayerPrivacyBlock(): c0_2 = Block.ngpPlayerPrivacyBlock()
    }
}
