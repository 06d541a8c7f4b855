/*
 * Builds a companion ObjectType descriptor named PinotPostPlayCountdownTileEntityTreatment whose
 * fields list holds a single entry: the Achievement type's descriptor.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPostPlayCountdownTileEntityTreatment {
    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotPostPlayCountdownTileEntityTreatment",
            fields = listOf(
                Achievement.type
            )
        )
    }
}
