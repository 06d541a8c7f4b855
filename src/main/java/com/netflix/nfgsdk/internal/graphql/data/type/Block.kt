package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.ObjectType

// The name the selections give the GraphQL type "NGPPlayerPrivacy_Block", which GameSdkVersion holds: hands on to it.
class Block {
  companion object {
    val type: ObjectType
      get() = GameSdkVersion.ngpPlayerPrivacyBlock()
  }
}
