/*
 * Exposes one shared ObjectType descriptor named "AndroidGameInstallation", built from the name
 * alone.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class Utilities {
    companion object {
        val type: ObjectType =
            ObjectType(
                name = "AndroidGameInstallation",
            )
    }
}
