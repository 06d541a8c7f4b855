/*
 * Holds the Apollo ObjectType for PinotTextWithChevronButton, named only; Java reads it as
 * getMetric().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotTextWithChevronButton {
    companion object set {
        @get:JvmName("getMetric")
        val type: ObjectType = ObjectType(name = "PinotTextWithChevronButton")
    }
}
