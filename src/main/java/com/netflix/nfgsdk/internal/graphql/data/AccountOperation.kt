package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Query

class AccountOperation {
  data class Account(
    val __typename: String,
    val accountFragment: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFragment?,
  )
  data class Data(
    val account: Account?,
  ) : Query.Data
}
