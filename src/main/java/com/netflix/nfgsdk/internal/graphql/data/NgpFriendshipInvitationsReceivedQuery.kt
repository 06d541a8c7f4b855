/*
 * Declares a persisted GraphQL query, with no variables, that returns the current player's
 * received friendship invitations, each with timestamps and a sender built from four fragments.
 * Apollo uses adapter() to parse the JSON reply into the nested Data tree and rootField() for the
 * compiled selection set. document() throws, so the operation is known only by its id and name.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.a_2
import com.apollographql.apollo3.api.d
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CompiledField
import com.netflix.nfgsdk.internal.graphql.data.fragment.DiffResetFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ReinitFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SessionFragment
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType as InvitationsRootType
import com.apollographql.apollo3.api.json.JsonWriter

public class NgpFriendshipInvitationsReceivedQuery : Query<NgpFriendshipInvitationsReceivedQuery.Data> {
  /**
   * Fixed identifier string; since document() throws, this and name() are the only ways the class
   * exposes to identify the operation.
   */
  override fun id(): String = "d94192ee-594b-49f1-a35f-97cc748d592e"

  override fun name(): String = "NgpFriendshipInvitationsReceived"

  /**
   * Throws IllegalStateException on every call, so any code path that needs the query text fails
   * instead of getting a document.
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): com.apollographql.apollo3.api.Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapters.PlayerAdapters.CurrentPlayerAdapter.d()

  // This operation takes no variables.
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Builds the compiled root field named "data" on the query root type and attaches the
   * current-player selection set to it.
   */
  public override fun rootField(): CompiledField = CompiledField.a_2("data", InvitationsRootType.type)
      .d(com.netflix.nfgsdk.internal.graphql.data.selections.CurrentPlayerQuery.selections)
      .c()

  /**
   * ngpCurrentPlayer is nullable, so a reply with no current player gives Data(null) rather than a
   * parse failure.
   */
  public data class Data(
    public val ngpCurrentPlayer: NgpCurrentPlayer?,
  ) : Operation.Data {
    public data class NgpCurrentPlayer(
      public val __typename: String,
      public val currentPlayerFields: CurrentPlayerFields,
    ) {
      public data class CurrentPlayerFields(
        public val id: String,
        public val friendshipReceivedInvitations: List<FriendshipReceivedInvitation>,
      ) {
        /**
         * createdAt is required while readAt may be null; both are typed Any, so callers must cast
         * them themselves.
         */
        public data class FriendshipReceivedInvitation(
          public val createdAt: Any,
          public val readAt: Any?,
          public val sender: Sender,
        ) {
          /**
           * The four fragment fields are each read from the same sender object that also supplies
           * __typename.
           */
          public data class Sender(
            public val __typename: String,
            public val playerBasics: ReinitFragment,
            public val playerProfile: PriorityFragment,
            public val playerStatus: SessionFragment,
            public val playerRelation: DiffResetFragment,
          )
        }
      }
    }
  }

  /**
   * Left empty; it gives callers a receiver for companion extension functions.
   */
  public companion object
}
