package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

object FirstTimeUserExperienceStepComplete {
    /**
     * It is held in one val, so repeated calls hand back the identical object and allocate
     * nothing.
     */
    private val pinotPrePostPlayExitPlayerAction: c0_2 =
        c0_2("PinotPrePostPlayExitPlayerAction")

    fun pinotPrePostPlayExitPlayerAction(): c0_2 = pinotPrePostPlayExitPlayerAction

    object Metrics {
        fun pinotPrePostPlayExitPlayerAction(): c0_2 =
            FirstTimeUserExperienceStepComplete.pinotPrePostPlayExitPlayerAction()
    }
}
