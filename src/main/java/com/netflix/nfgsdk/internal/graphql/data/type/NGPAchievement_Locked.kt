/*
 * Declares the GraphQL object type NGPAchievement_Locked, which lists no implemented interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPAchievement_Locked {
    companion object {
        val type: ObjectType = ObjectType("NGPAchievement_Locked")
    }
}
