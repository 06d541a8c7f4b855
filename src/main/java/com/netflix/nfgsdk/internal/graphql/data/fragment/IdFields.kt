package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.w_2

/**
 * A fragment that selects only the object's id (IdFieldsResponseAdapter, RequestAdapters and EntityIdAdapters read and write it).
 */
data class IdFields(
  val id: String,
) : w_2
