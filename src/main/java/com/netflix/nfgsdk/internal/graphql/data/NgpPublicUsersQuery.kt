/*
 * Describes one GraphQL query that looks up public user identities by id. The ids go out as a
 * userIds JSON array. PublicUserQueryAdapters parses the answer into Data, a list of results that
 * each carry __typename and one nullable field per possible result type. The request is identified
 * by name and id only, because document() always throws.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.PublicUserQueryAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.PublicUsersQuery
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType as QueryRoot

/**
 * The public users query (PublicUsersRequest): the public identity of each player id in
 * [putMetric], sent as the userIds variable.
 */
data class NgpPublicUsersQuery(
  val putMetric: List<String>,
) : Query<NgpPublicUsersQuery.Data> {
  fun putMetric() = putMetric

  override fun adapter(): Adapter<Data> = PublicUserQueryAdapters.DataAdapter.obj()

  /**
   * Always throws, so nothing may call document(); the request has to be identified by id() and
   * name().
   */
  override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  /** The persisted id is in no file of the first commit; the name stands for it. */
  override fun id(): String = OPERATION_NAME

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField =
    CompiledField.Builder("data", QueryRoot.type).selections(PublicUsersQuery.selections).build()

  /**
   * Writes "userIds" followed by a JSON array of every id in list order, e.g. ["a","b"]; an empty
   * list writes [], and customScalarAdapters is not used.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    writer.name("userIds").beginArray()
    putMetric.forEach { writer.value(it) }
    writer.endArray()
  }

  data class Data(
    val ngpPublicUsers: List<PublicUserResult>?,
  ) : Query.Data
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
  /**
   * Holds one answer: __typename names the result's type, and the as-field for that type is the
   * one to read.
   */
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

  companion object {
    const val OPERATION_NAME = "ngpPublicUsers"
  }
}
