/*
 * Exposes the GraphQL object type NGPSocial_FeatureFlags as the companion value type.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class NGPSocialFeatureFlags {
  companion object {
    val type: ObjectType = ObjectType("NGPSocial_FeatureFlags")
  }
}
