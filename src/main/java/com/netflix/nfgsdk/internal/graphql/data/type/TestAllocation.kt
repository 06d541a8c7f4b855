/*
 * Holds the object-type descriptor TestAllocation; Java reads it through the getter diff().
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class TestAllocation {
    companion object putMetric {
        @get:JvmName("diff")
        val diff = ObjectType(name = "TestAllocation")
    }
}
