/*
 * Builds the fields requested from the ngpSocial_acknowledgeInvitation mutation as a tree of
 * Apollo CompiledSelection lists, which lets the runtime read the response back against the same
 * shape. The lists are built leaf first. The notifications and ngpCurrentPlayer lists feed the
 * success fragment, the fragment lists feed ngpSocial_acknowledgeInvitation, and that list hangs
 * under the single root field. Object properties are initialized top to bottom, so each list must
 * be declared before any list that refers to it. Only the selections getter is public.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeNotificationOutcome as AcknowledgeNotificationResult
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayerType as CurrentPlayerResult
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Notification

// Compiled selection set of the ngpSocial_acknowledgeInvitation mutation.
object AcknowledgeInvitationMutation {
  /**
   * readAt is the only field requested for each notification, and it is not wrapped in notNull, so
   * a notification without it still parses.
   */
  private val notifications: List<CompiledSelection> = listOf(
      CompiledField.Builder("readAt", DateTime.type).build()
  )

  /**
   * Only the non-null id of the current player is requested after the acknowledgement.
   */
  private val ngpCurrentPlayer: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull()).build()
  )

  /**
   * Applies when __typename is NGPSocial_AcknowledgeNotificationSuccess. The notifications type is
   * a nullable list of non-null items: the list itself may be absent, but no entry inside it may
   * be null.
   */
  private val asNGPSocial_AcknowledgeNotificationSuccess: List<CompiledSelection> = listOf(
      CompiledField.Builder("notifications", Notification.type.notNull().list())
          .selections(notifications)
          .build(),
      CompiledField.Builder("ngpCurrentPlayer", CurrentPlayerResult.putMetric())
          .selections(ngpCurrentPlayer)
          .build()
  )

  /**
   * This fragment and the NGPSocial_ErrorOutcome fragment both ask only for developerMessage.
   */
  private val asNGPSocial_AcknowledgeNotificationError: List<CompiledSelection> = listOf(
      CompiledField.Builder("developerMessage", GraphQLString.type).build()
  )

  private val asNGPSocialErrorOutcome: List<CompiledSelection> = listOf(
      CompiledField.Builder("developerMessage", GraphQLString.type).build()
  )

  /**
   * __typename comes first and is non-null because it decides which fragment applies. For example,
   * NGPSocial_AcknowledgeNotificationError matches the second fragment and also the third, whose
   * possible-types list contains it, while NGPSocial_AcknowledgeNotificationSuccess matches only
   * the first.
   */
  private val ngpSocial_acknowledgeInvitation: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
      CompiledFragment.Builder("NGPSocial_AcknowledgeNotificationSuccess", listOf("NGPSocial_AcknowledgeNotificationSuccess"))
          .selections(asNGPSocial_AcknowledgeNotificationSuccess)
          .build(),
      CompiledFragment.Builder("NGPSocial_AcknowledgeNotificationError", listOf("NGPSocial_AcknowledgeNotificationError"))
          .selections(asNGPSocial_AcknowledgeNotificationError)
          .build(),
      CompiledFragment.Builder("NGPSocial_ErrorOutcome", listOf("NGPSocial_AcceptInvitationError","NGPSocial_AcknowledgeNotificationError","NGPSocial_AddPlayerBlockError","NGPSocial_AssociatedPlayerFriendshipLimitError","NGPSocial_CurrentPlayerFriendshipLimitError","NGPSocial_RejectInvitationError","NGPSocial_RemoveFriendError","NGPSocial_RemovePlayerBlockError","NGPSocial_SendInvitationError","NGPSocial_UpdatePrivacySettingsError","NGPSocial_WithdrawInvitationError"))
          .selections(asNGPSocialErrorOutcome)
          .build()
  )

  /**
   * The input argument is bound to the operation variable named input, so the mutation must be run
   * with that variable supplied. The result type is wrapped in notNull.
   */
  private val acknowledgeInvitationMutation: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpSocial_acknowledgeInvitation", AcknowledgeNotificationResult.putMetric().notNull())
          .arguments(
              listOf(
                  CompiledArgument("input", CompiledVariable("input"))
              )
          )
          .selections(ngpSocial_acknowledgeInvitation)
          .build()
  )

  @JvmStatic
  val selections: List<CompiledSelection>
    get() = acknowledgeInvitationMutation
}
