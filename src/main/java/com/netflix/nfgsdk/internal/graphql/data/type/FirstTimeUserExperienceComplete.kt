package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

object FirstTimeUserExperienceComplete {
    /**
     * The implements list is read from Achievement when this object first loads, so Achievement
     * initialises first.
     */
    private val pinotPostPlayStandardTileEntityTreatment: c0_2 =
        c0_2("PinotPostPlayStandardTileEntityTreatment",
            implements = listOf(
              Achievement.type))

    fun pinotPostPlayStandardTileEntityTreatment(): c0_2 = pinotPostPlayStandardTileEntityTreatment

    object Metrics {
        fun pinotPostPlayStandardTileEntityTreatment(): c0_2 =
            FirstTimeUserExperienceComplete.pinotPostPlayStandardTileEntityTreatment()
    }
}
