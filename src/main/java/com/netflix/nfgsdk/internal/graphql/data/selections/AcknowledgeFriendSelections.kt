/*
 * Describes, as an Apollo compiled selection tree, which fields are requested from
 * ngpSocial_acknowledgeFriend and under which result types. root() hands the outermost list to the
 * caller. That list calls the field with the operation variable input and selects __typename plus
 * three fragments on the outcome. Each private list is built from lists declared above it. Object
 * properties initialize top to bottom, so a list must be declared before any list that nests it.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeNotificationOutcome
import com.netflix.nfgsdk.internal.graphql.data.type.DateTime
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.Notification
import com.netflix.nfgsdk.internal.graphql.data.type.NGPCurrentPlayerType as Player

object AcknowledgeFriendSelections {
  private val readAtFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("readAt", DateTime.type)
      .build()
  )

  private val idFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("id", GraphQLID.type.notNull())
      .build()
  )

  /**
   * Selected on a success outcome: readAt for every entry of the non-null notifications list, and
   * the id of ngpCurrentPlayer.
   */
  private val notificationFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("notifications", Notification.type.notNull().list())
      .selections(readAtFields)
      .build(),
      CompiledField.Builder("ngpCurrentPlayer", Player.putMetric())
      .selections(idFields)
      .build()
  )

  private val developerMessageFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("developerMessage", GraphQLString.type)
      .build()
  )

  /**
   * Same content as developerMessageFields, kept as its own list for the NGPSocial_ErrorOutcome
   * fragment.
   */
  private val developerMessageOnlyFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("developerMessage", GraphQLString.type)
      .build()
  )

  /**
   * __typename decides which fragments apply. NGPSocial_AcknowledgeNotificationError matches both
   * its own fragment and NGPSocial_ErrorOutcome, so developerMessage is selected twice for it and
   * resolves to one field. Any other listed error type gets developerMessage only through
   * NGPSocial_ErrorOutcome.
   */
  private val acknowledgeSuccessFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("__typename", GraphQLString.type.notNull())
      .build(),
      CompiledFragment.Builder(
        "NGPSocial_AcknowledgeNotificationSuccess",
        listOf("NGPSocial_AcknowledgeNotificationSuccess")
      )
      .selections(notificationFields)
      .build(),
      CompiledFragment.Builder(
        "NGPSocial_AcknowledgeNotificationError",
        listOf("NGPSocial_AcknowledgeNotificationError")
      )
      .selections(developerMessageFields)
      .build(),
      CompiledFragment.Builder(
        "NGPSocial_ErrorOutcome",
        listOf(
          "NGPSocial_AcceptInvitationError",
          "NGPSocial_AcknowledgeNotificationError",
          "NGPSocial_AddPlayerBlockError",
          "NGPSocial_AssociatedPlayerFriendshipLimitError",
          "NGPSocial_CurrentPlayerFriendshipLimitError",
          "NGPSocial_RejectInvitationError",
          "NGPSocial_RemoveFriendError",
          "NGPSocial_RemovePlayerBlockError",
          "NGPSocial_SendInvitationError",
          "NGPSocial_UpdatePrivacySettingsError",
          "NGPSocial_WithdrawInvitationError"
        )
      )
      .selections(developerMessageOnlyFields)
      .build()
  )

  /**
   * The input argument is not a fixed value; CompiledVariable makes it take the operation's input
   * variable when the request is built.
   */
  private val acknowledgeFriendFields: List<CompiledSelection> = listOf(
      CompiledField.Builder("ngpSocial_acknowledgeFriend", AcknowledgeNotificationOutcome.putMetric().notNull())
      .arguments(listOf(
        CompiledArgument("input", CompiledVariable("input"))
      ))
      .selections(acknowledgeSuccessFields)
      .build()
  )

  @JvmStatic
  fun root(): List<CompiledSelection> = acknowledgeFriendFields
}
