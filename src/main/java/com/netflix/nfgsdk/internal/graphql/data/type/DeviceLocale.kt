/*
 * Declares the Apollo descriptor for the GraphQL object type "NGPLogoutFailure", with no
 * interfaces passed.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

/** @suppress */
class DeviceLocale {
    /** @suppress */
    companion object diff {
        @get:JvmName("putMetric")
        val putMetric: ObjectType = ObjectType(
            name = "NGPLogoutFailure",
        )
    }
}
