/*
 * Holds the Apollo ObjectType PinotPrePostPlayExitPlayerAction, created once with no interfaces;
 * Metrics delegates to the outer accessor, so both calls yield the identical instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object FirstTimeUserExperienceStepComplete {
    private val pinotPrePostPlayExitPlayerAction: ObjectType =
        ObjectType("PinotPrePostPlayExitPlayerAction")

    fun pinotPrePostPlayExitPlayerAction(): ObjectType = pinotPrePostPlayExitPlayerAction

    object Metrics {
        fun pinotPrePostPlayExitPlayerAction(): ObjectType =
            FirstTimeUserExperienceStepComplete.pinotPrePostPlayExitPlayerAction()
    }
}
