/*
 * Defines the Apollo ObjectType PinotPostPlayStandardTileEntityTreatment once, declared as
 * implementing Achievement.type, and hands out that single instance through the outer accessor and
 * through Metrics, which delegates to it.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object FirstTimeUserExperienceComplete {
    private val pinotPostPlayStandardTileEntityTreatment: ObjectType =
        ObjectType("PinotPostPlayStandardTileEntityTreatment",
            implements = listOf(
              Achievement.type))

    fun pinotPostPlayStandardTileEntityTreatment(): ObjectType = pinotPostPlayStandardTileEntityTreatment

    object Metrics {
        fun pinotPostPlayStandardTileEntityTreatment(): ObjectType =
            FirstTimeUserExperienceComplete.pinotPostPlayStandardTileEntityTreatment()
    }
}
