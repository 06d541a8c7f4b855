package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

object FirstTimeUserExperienceStart {
    private val pinotPrePostPlayCountdownButton: c0_2 =
        c0_2("PinotPrePostPlayCountdownButton")

    fun pinotPrePostPlayCountdownButton(): c0_2 = pinotPrePostPlayCountdownButton

    /**
     * Metrics only forwards to the outer object, so both paths return one instance.
     */
    object Metrics {
        fun pinotPrePostPlayCountdownButton(): c0_2 =
            FirstTimeUserExperienceStart.pinotPrePostPlayCountdownButton()
    }
}
