/*
 * Exposes one Apollo ObjectType named PinotAddToListButton, declared with no implemented
 * interfaces.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

public class PlayerAccessGuestTransferError {
    public companion object {
        public val type: ObjectType = ObjectType("PinotAddToListButton")
    }
}
