/*
 * Holds the Apollo ObjectType for the GraphQL type RegisterPushConsentResponse.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushConsentResult {
  companion object {
    val type: ObjectType = ObjectType("RegisterPushConsentResponse")
  }
}
