package com.netflix.nfgsdk.internal.graphql.data

data class SectionOperation(
  val cols: com.apollographql.apollo3.api.b,
  val entityCursor: com.apollographql.apollo3.api.i,
  val sectionVersion: com.apollographql.apollo3.api.i,
  val sectionEdgeId: String,
  val imageParamsForBoxart: Any?,
  val imageParamsForAppIcon: Any?,
)
