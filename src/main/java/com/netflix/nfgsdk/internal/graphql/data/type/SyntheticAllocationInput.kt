package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

/** The payload of allocateSyntheticTests, with the fields its caller (allocation/SyntheticAllocator) sets. */
data class SyntheticAllocationInput(
  val deviceModel: Optional<String?> = Optional.Absent,
  val installType: Optional<InstallType?> = Optional.Absent,
  val osRelease: Optional<String?> = Optional.Absent,
  val txId: Optional<String?> = Optional.Absent,
)
