/*
 * Holds the Apollo ObjectType for the GraphQL type PushDeviceInfoOutput.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

class PushConsentInfo {
  companion object {
    val type: ObjectType = ObjectType("PushDeviceInfoOutput")
  }
}
