package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Mutation

data class UpdateSignupContextMutation(
  val profileIconSize: Any?,
  val locale: String?,
) {
  data class Account(
    val __typename: String?,
    val accountFields: com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields?,
  )
  data class Data(
    val ngpSignupGuestAccount: NgpSignupGuestAccount?,
  ) : Mutation.Data
  data class NgpSignupGuestAccount(
    val __typename: String?,
    val account: Account?,
    val signupFlowState: com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState?,
  )
}
