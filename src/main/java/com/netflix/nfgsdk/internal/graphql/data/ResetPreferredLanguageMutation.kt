package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Mutation

class ResetPreferredLanguageMutation {
  data class Data(
    val ngpPlayer_resetPreferredLanguage: NgpPlayer_resetPreferredLanguage?,
  ) : Mutation.Data
  data class NgpPlayer_resetPreferredLanguage(
    val __typename: String,
    val onNGPPlayer_ResetPreferredLanguageSuccess: OnNGPPlayer_ResetPreferredLanguageSuccess?,
    val onNGPPlayer_ResetPreferredLanguageError: OnNGPPlayer_ResetPreferredLanguageError?,
  )
  data class OnNGPPlayer_ResetPreferredLanguageError(
    val description: String?,
  )
  data class OnNGPPlayer_ResetPreferredLanguageSuccess(
    val preferredLanguageForGame: String,
  )
}
