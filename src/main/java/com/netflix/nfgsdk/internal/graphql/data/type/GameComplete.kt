/*
 * Defines the Apollo ObjectType PinotRankedBoxshotEntityTreatment once, declaring that it
 * implements four types taken from other objects, and returns that instance from both accessors.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object GameComplete {
    /**
     * Evaluating this list initialises each referenced object on first access.
     */
    private val pinotRankedBoxshotEntityTreatment: ObjectType =
        ObjectType("PinotRankedBoxshotEntityTreatment",
            implements = listOf(
              SignedOut.diff.CompositeMetrics(),
              ServerElementEntityData.metric,
              ServerElementSectionDataSingleItemSectionData.metric,
              Achievement.type))

    fun pinotRankedBoxshotEntityTreatment(): ObjectType = pinotRankedBoxshotEntityTreatment

    object Metrics {
        fun pinotRankedBoxshotEntityTreatment(): ObjectType =
            GameComplete.pinotRankedBoxshotEntityTreatment()
    }
}
