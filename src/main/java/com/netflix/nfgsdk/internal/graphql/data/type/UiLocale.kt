/*
 * Exposes a single shared ObjectType descriptor named "NGPMessaging_FirebaseProjectInfo", given
 * only a name.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class UiLocale {
    companion object {
        val type: ObjectType =
            ObjectType(
                name = "NGPMessaging_FirebaseProjectInfo",
            )
    }
}
