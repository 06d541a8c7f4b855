package com.netflix.nfgsdk.internal.graphql.data.type

import com.apollographql.apollo3.api.Optional

// Input object written by type/c/PushNotificationType.kt; its fields are the ones that adapter writes.
data class NotificationTypeInput(
  val type: Optional<Any?> = Optional.Absent,
)
