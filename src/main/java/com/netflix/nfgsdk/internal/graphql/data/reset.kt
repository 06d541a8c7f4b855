package com.netflix.nfgsdk.internal.graphql.data

data class reset(
  val putMetric: List<String>,
) {
  fun putMetric() = putMetric
  data class Data(
    val ngpPublicUsers: List<PublicUserResult>?,
  )
  data class FullHandle(
    val fullHandle: String?,
  )
  data class Handle(
    val __typename: String,
    val handle: FullHandle?,
  )
  data class PublicUser(
    val id: String,
    val publicIdentity: Handle?,
  )
  data class PublicUserLookupError(
    val __typename: String,
    val userId: String,
    val localizedDescription: ValueHolder?,
  )
  data class PublicUserNotFoundError(
    val __typename: String,
    val userId: String,
    val localizedDescription: Value?,
  )
  data class PublicUserResult(
    val __typename: String,
    val asPublicUser: PublicUser?,
    val asPublicUserNotFoundError: PublicUserNotFoundError?,
    val asPublicUserLookupError: PublicUserLookupError?,
  )
  data class Value(
    val `value`: String?,
  )
  data class ValueHolder(
    val `value`: String?,
  )
}
