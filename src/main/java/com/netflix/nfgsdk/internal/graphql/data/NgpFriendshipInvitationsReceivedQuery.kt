package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.a_2
import com.apollographql.apollo3.api.d
import com.apollographql.apollo3.api.g0_2
import com.apollographql.apollo3.api.i_2
import com.netflix.nfgsdk.internal.graphql.data.fragment.DiffResetFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PriorityFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.ReinitFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SessionFragment
import com.netflix.nfgsdk.internal.graphql.data.type.InvitationsRootType
import u3.g_2

/**
 * Takes no variables, so every instance stands for the same request.
 */
public class NgpFriendshipInvitationsReceivedQuery : g0_2 {
  override fun id(): String = "d94192ee-594b-49f1-a35f-97cc748d592e"

  override fun name(): String = "NgpFriendshipInvitationsReceived"

  /**
   * Always throws IllegalStateException, so callers must work from id() and name() rather than the
   * query text.
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): a_2 = com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipInvitationsReceivedQuery_ResponseAdapter.Data.d()

  // This operation takes no variables.
  override fun serializeVariables(writer: g_2, customScalarAdapters: CustomScalarAdapters) {
  }

  /**
   * Describes the response root as a field named "data" of InvitationsRootType, with the generated
   * selection set.
   */
  public fun rootField(): i_2 = i_2.a_2("data", InvitationsRootType.Companion.type())
      .d(com.netflix.nfgsdk.internal.graphql.data.selections.NgpFriendshipInvitationsReceivedQuerySelections.root())
      .c()

  /**
   * invitationsReceived is nullable, so readers must handle a response without it.
   */
  public data class Data(
    public val invitationsReceived: InvitationsReceived?,
  ) : Operation.Data {
    public data class InvitationsReceived(
      public val name: String,
      public val details: Details,
    ) {
      public data class Details(
        public val text: String,
        public val items: List<Metric>,
      ) {
        /**
         * value is typed Any and extra Any?, so readers must check the runtime type before use.
         */
        public data class Metric(
          public val value: Any,
          public val extra: Any?,
          public val info: Info,
        ) {
          public data class Info(
            public val title: String,
            public val reinit: ReinitFragment,
            public val priority: PriorityFragment,
            public val session: SessionFragment,
            public val diffReset: DiffResetFragment,
          )
        }
      }
    }
  }

  public companion object
}
