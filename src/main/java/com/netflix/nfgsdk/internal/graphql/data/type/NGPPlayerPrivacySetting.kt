/*
 * Exposes a companion ObjectType descriptor named NGPPlayerPrivacy_Setting, built with only its
 * schema name set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPPlayerPrivacySetting {
    companion object {
        val type: ObjectType = ObjectType(
            name = "NGPPlayerPrivacy_Setting"
        )
    }
}
