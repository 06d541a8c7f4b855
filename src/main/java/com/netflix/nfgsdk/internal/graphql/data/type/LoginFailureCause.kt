package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.EnumType

// The name the selections give the GraphQL type "LoginFailureCause", which LoginFailureCauseType holds: hands on to it.
class LoginFailureCause {
  companion object {
    val type: EnumType
      get() = LoginFailureCauseType.putMetric()
  }
}
