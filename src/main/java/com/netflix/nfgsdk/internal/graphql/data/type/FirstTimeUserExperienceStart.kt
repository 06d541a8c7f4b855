/*
 * Holds the Apollo ObjectType PinotPrePostPlayCountdownButton, declared with no interfaces; the
 * outer accessor and Metrics both return the same cached instance.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

object FirstTimeUserExperienceStart {
    private val pinotPrePostPlayCountdownButton: ObjectType =
        ObjectType("PinotPrePostPlayCountdownButton")

    fun pinotPrePostPlayCountdownButton(): ObjectType = pinotPrePostPlayCountdownButton

    object Metrics {
        fun pinotPrePostPlayCountdownButton(): ObjectType =
            FirstTimeUserExperienceStart.pinotPrePostPlayCountdownButton()
    }
}
