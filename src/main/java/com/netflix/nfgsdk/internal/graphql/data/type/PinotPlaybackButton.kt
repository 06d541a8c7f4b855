/*
 * Exposes a companion ObjectType descriptor named PinotPlaybackButton, built with only its schema
 * name set.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PinotPlaybackButton {
    companion object {
        val type: ObjectType = ObjectType(
            name = "PinotPlaybackButton"
        )
    }
}
