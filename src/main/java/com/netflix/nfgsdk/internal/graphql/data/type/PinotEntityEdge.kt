/*
 * Holds the object-type descriptor PinotEntityEdge, which lists no related types.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotEntityEdge {
    companion object diff {
        @get:JvmName("diff")
        val diff = ObjectType(name = "PinotEntityEdge")
    }
}
