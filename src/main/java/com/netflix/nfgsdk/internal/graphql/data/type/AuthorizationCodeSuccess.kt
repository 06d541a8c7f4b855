/*
 * Holds one shared ObjectType named NGPVendPlayerAuthorizationCodeSuccess, which getType() returns
 * unchanged on every call.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class AuthorizationCodeSuccess {
  companion object {
    fun getType(): ObjectType = outerType

    private val outerType: ObjectType =
        ObjectType("NGPVendPlayerAuthorizationCodeSuccess")
  }
}
