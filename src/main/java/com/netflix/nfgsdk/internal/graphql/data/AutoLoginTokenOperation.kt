package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Query

class AutoLoginTokenOperation {
  data class Data(
    val createAutoLoginToken: String,
  ) : Query.Data
}
