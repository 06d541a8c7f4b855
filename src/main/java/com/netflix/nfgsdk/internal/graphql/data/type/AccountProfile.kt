/*
 * Declares the Profile object type, listed as implementing the interface that
 * GuestModeSetupEnd.metric holds.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AccountProfile {
    companion object {
        val type: ObjectType = ObjectType("Profile", implements = listOf(GuestModeSetupEnd.metric))
    }
}
