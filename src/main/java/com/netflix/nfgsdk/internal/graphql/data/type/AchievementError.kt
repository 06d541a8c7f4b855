/*
 * Holds the Apollo interface type descriptor for the GraphQL interface NGPSocial_ErrorOutcome.
 */
package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.InterfaceType

class AchievementError {
  companion object {
    val type: InterfaceType = InterfaceType("NGPSocial_ErrorOutcome")
  }
}
