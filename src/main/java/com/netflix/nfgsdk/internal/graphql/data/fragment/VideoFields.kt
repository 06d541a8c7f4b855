package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * A video's summary fields (VideoFieldsAdapters reads and writes them; MovieOrShowEntity holds them).
 */
data class VideoFields(
  val typename: String,
  val videoId: Int,
  val unifiedEntityId: String,
  val title: String?,
) : w_2
