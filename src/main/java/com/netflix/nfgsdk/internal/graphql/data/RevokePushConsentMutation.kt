package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Mutation

class RevokePushConsentMutation {
  data class Data(
    val revokePushConsent: RevokePushConsent,
  ) : Mutation.Data
  data class Info(
    val success: Boolean?,
  )
  data class RevokePushConsent(
    val infos: List<Info?>?,
  )
}
