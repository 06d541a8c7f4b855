/*
 * Declares the union NGPPlayer_SavePreferredLanguageOutcome over the success, service-error and
 * invalid-language types of the SetLanguage holders; set() returns it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

class SavePreferredLanguageResult {
    companion object putMetric {
        private val type = UnionType("NGPPlayer_SavePreferredLanguageOutcome",
            SetLanguageSuccess.type,
            SetLanguageServiceError.metric,
            SetLanguageFailure.putMetric.set())

        fun set() = type
    }
}
