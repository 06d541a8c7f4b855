/*
 * Holds the Apollo InterfaceType named PinotNestingSectionContainer, built once from a name alone;
 * PinotStandardCategoricalChipEntityTreatment reads it through set().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class PinotNestingSectionContainer {
    companion object putMetric {
        private val nestingSectionContainerValue: InterfaceType = InterfaceType(name = "PinotNestingSectionContainer")
        fun set(): InterfaceType = nestingSectionContainerValue
    }
}
