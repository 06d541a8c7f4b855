/*
 * Holds the Apollo ObjectType for the GraphQL type RevokePushConsentResponse.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushConsent {
  companion object {
    val type: ObjectType = ObjectType("RevokePushConsentResponse")
  }
}
