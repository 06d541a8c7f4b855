package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the type of ngpSignupInit, "NGPSignupFlowState" (its fragment applies without a type check), which SocialPlayerCardPresented holds: hands on to it.
class SignupResult {
  companion object {
    val type: ObjectType
      get() = SocialPlayerCardPresented.CompositeMetrics()
  }
}
