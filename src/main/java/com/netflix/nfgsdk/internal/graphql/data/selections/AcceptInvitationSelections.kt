/*
 * Describes, as a fixed tree of Apollo compiled selections, what the accept-invitation mutation
 * reads back. The tree has one non-null root field that takes the operation's `input` variable,
 * and the concrete type of its result, read from `__typename`, picks which branch's fields apply.
 * The leaf lists are declared first, nested into the fragment list, and that list is nested into
 * the root field. getRoot returns the finished root list and builds nothing on each call.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendshipAcceptInvitationResult

/**
 * Compiled selections of the `ngpFriendship_acceptInvitation` mutation field.
 */
object AcceptInvitationSelections {
    /**
     * The success branch reads only the sender's id, and that id is nullable because GraphQLID is
     * used here without notNull.
     */
    private val senderIdSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("senderId", GraphQLID.type).build(),
    )

    /**
     * The four error branches each select a single nullable `description` string. The lists have
     * the same content, but each is passed to its own fragment.
     */
    private val invitationNotFoundFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("description", GraphQLString.type).build(),
    )

    private val acceptErrorFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("description", GraphQLString.type).build(),
    )

    private val limitErrorFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("description", GraphQLString.type).build(),
    )

    private val associatedLimitFields: List<CompiledSelection> = listOf(
        CompiledField.Builder("description", GraphQLString.type).build(),
    )

    /**
     * `__typename` is non-null and comes first so the response's concrete type can be matched
     * against each fragment's possible-types list. A fragment's fields are read only when the
     * typename is in that list. For example, a `NGPFriendship_InvitationNotFoundError` result
     * yields `__typename` and `description`, while a success result yields `__typename` and
     * `senderId`.
     */
    private val fragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
        CompiledFragment.Builder("NGPFriendship_AcceptInvitationSuccess", listOf("NGPFriendship_AcceptInvitationSuccess"))
            .selections(senderIdSelections)
            .build(),
        CompiledFragment.Builder("NGPFriendship_InvitationNotFoundError", listOf("NGPFriendship_InvitationNotFoundError"))
            .selections(invitationNotFoundFields)
            .build(),
        CompiledFragment.Builder("NGPFriendship_AcceptInvitationError", listOf("NGPFriendship_AcceptInvitationError"))
            .selections(acceptErrorFields)
            .build(),
        CompiledFragment.Builder("NGPFriendship_CurrentPlayerFriendshipLimitError", listOf("NGPFriendship_CurrentPlayerFriendshipLimitError"))
            .selections(limitErrorFields)
            .build(),
        CompiledFragment.Builder("NGPFriendship_AssociatedPlayerFriendshipLimitError", listOf("NGPFriendship_AssociatedPlayerFriendshipLimitError"))
            .selections(associatedLimitFields)
            .build(),
    )

    /**
     * The argument `input` is bound to the operation variable `input`, so its value comes from the
     * variables at execution time rather than from this tree.
     */
    private val acceptInvitationSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpFriendship_acceptInvitation", NGPFriendshipAcceptInvitationResult.type.notNull())
            .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
            .selections(fragmentSelections)
            .build(),
    )

    @JvmStatic
    fun getRoot(): List<CompiledSelection> = acceptInvitationSelections
}
