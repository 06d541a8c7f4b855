package com.netflix.nfgsdk.internal.graphql.data

data class PreferredLanguageInput(
  val preferredLanguage: String,
)
