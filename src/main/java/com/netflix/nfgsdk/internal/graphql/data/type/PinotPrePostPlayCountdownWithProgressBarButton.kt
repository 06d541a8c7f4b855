/*
 * Holds the Apollo ObjectType for PinotPrePostPlayCountdownWithProgressBarButton, built from a
 * name alone with no other types listed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPrePostPlayCountdownWithProgressBarButton {
    companion object set {
        @get:JvmName("CompositeMetrics")
        val CompositeMetrics = ObjectType(name = "PinotPrePostPlayCountdownWithProgressBarButton")
    }
}
