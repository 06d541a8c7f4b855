package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.UnionType

// The name the selections give the GraphQL type "NGPSignupMode", which SocialPresentActionSheetEnd holds: hands on to it.
class SignupMode {
  companion object {
    val type: UnionType
      get() = SocialPresentActionSheetEnd.diff()
  }
}
