/*
 * Declares an Apollo GraphQL query for the invitations a player has sent, and it takes no
 * variables. Apollo gets the compiled selection tree from rootField(), rooted at QueryType. It
 * parses the reply with the adapter from adapter() into a nested chain: Data, then
 * InvitationsSent, then Invitations, then a list of Entry, then Node. Each Node wraps the
 * PlayerFields fragment, imported here as FriendshipInvitation. Only invitationsSent is declared
 * nullable, and every type below it uses non-null properties.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.NgpFriendshipInvitationsSentResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields as FriendshipInvitation
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpFriendshipInvitationsSentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

class NgpFriendshipInvitationsSentQuery : Query<NgpFriendshipInvitationsSentQuery.Data> {
  /**
   * obj() wraps the field adapter as an object adapter, so the whole Data object is read from one
   * JSON object.
   */
  override fun adapter(): Adapter<Data> = NgpFriendshipInvitationsSentResponseAdapter.SetAdapter.obj()

  override fun id(): String = OPERATION_ID

  /**
   * error() always throws IllegalStateException, so the operation is identified only by the
   * constants from id() and name().
   */
  override fun document(): String =
      error("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun name(): String = OPERATION_NAME

  override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type)
      .selections(NgpFriendshipInvitationsSentSelections.root)
      .build()

  /**
   * The body is empty because the query has no variables to write.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  public data class Data(
      public val invitationsSent: InvitationsSent?,
  ) : Operation.Data {
    override fun toString(): String = "set(getMetric=$invitationsSent)"
  }

  /**
   * cursor is typed Any, so callers must cast it to whatever the adapter produced.
   */
  public data class Entry(
      public val cursor: Any,
      public val node: Node,
  ) {
    override fun toString(): String = "getMetric(CompositeMetrics=$cursor, set=$node)"
  }

  public data class Node(
      public val __typename: String,
      public val friendshipInvitation: FriendshipInvitation,
  ) {
    override fun toString(): String = "isValid(CompositeMetrics=${__typename}, getMetric=$friendshipInvitation)"
  }

  public data class Invitations(
      public val __typename: String,
      public val entries: List<Entry>,
  ) {
    override fun toString(): String = "CompositeMetrics(putMetric=${__typename}, diff=$entries)"
  }

  public data class InvitationsSent(
      public val __typename: String,
      public val invitations: Invitations,
  ) {
    override fun toString(): String = "diff(diff=${__typename}, getMetric=$invitations)"
  }

  companion object {
    const val OPERATION_ID: String = "491d7026-b6bf-4918-9e0c-bc76544691b3"

    const val OPERATION_NAME: String = "NgpFriendshipInvitationsSent"
  }
}
