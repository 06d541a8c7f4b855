package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.c0_2

// The name the selections give the GraphQL type "NGPPlayerPrivacy_Block", which GameSdkVersion holds: hands on to it.
class Block {
  companion object {
    val type: c0_2
      get() = GameSdkVersion.ngpPlayerPrivacyBlock()
  }
}
