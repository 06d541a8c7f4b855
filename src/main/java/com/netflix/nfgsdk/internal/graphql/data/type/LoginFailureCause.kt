package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.t_2

// The name the selections give the GraphQL type "LoginFailureCause", which LoginFailureCauseType holds: hands on to it.
class LoginFailureCause {
  companion object {
    val type: t_2
      get() = LoginFailureCauseType.putMetric()
  }
}
