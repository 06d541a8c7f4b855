/*
 * Holds the Apollo ObjectType for PinotPageRefreshAction with two possible types, built once when
 * the companion initializes and returned by CompositeMetrics().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPageRefreshAction {
    companion object set {
        private val pageRefreshActionValue: ObjectType = ObjectType(name = "PinotPageRefreshAction",
                possibleTypes = listOf(PreferredLanguageSet.type,
                onProfileUpdated.type))
        fun CompositeMetrics(): ObjectType = pageRefreshActionValue
    }
}
