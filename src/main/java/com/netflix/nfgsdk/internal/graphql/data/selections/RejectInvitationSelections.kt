package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.RejectInvitationResult

object RejectInvitationSelections {
    private val onRejectInvitationSuccess: List<CompiledSelection>
    private val onInvitationNotFoundError: List<CompiledSelection>
    private val onRejectInvitationError: List<CompiledSelection>
    private val rejectInvitationResult: List<CompiledSelection>
    private val rootSelections: List<CompiledSelection>

    init {
        // On success only the nullable senderId is read.
        onRejectInvitationSuccess = listOf(CompiledField.Builder("senderId", GraphQLID.type).build())

        // Both error fragments read the same nullable description field, so callers branch on
        // __typename rather than on which field is present.
        onInvitationNotFoundError = listOf(CompiledField.Builder("description", GraphQLString.type).build())

        onRejectInvitationError = listOf(CompiledField.Builder("description", GraphQLString.type).build())

        // __typename decides which of the three fragments the parser applies to a given response.
        rejectInvitationResult = listOf(CompiledField.Builder("__typename", GraphQLString.type.notNull()).build(),
            CompiledFragment.Builder("NGPFriendship_RejectInvitationSuccess",
                listOf("NGPFriendship_RejectInvitationSuccess")).selections(this.onRejectInvitationSuccess)
                .build(),
            CompiledFragment.Builder("NGPFriendship_InvitationNotFoundError",
                listOf("NGPFriendship_InvitationNotFoundError")).selections(this.onInvitationNotFoundError)
                .build(),
            CompiledFragment.Builder("NGPFriendship_RejectInvitationError",
                listOf("NGPFriendship_RejectInvitationError")).selections(this.onRejectInvitationError).build())
        // Unlike the nested fields, the root field is marked non-null, so a missing result is
        // treated as an error rather than null.
        rootSelections = listOf(CompiledField.Builder("ngpFriendship_rejectInvitation",
            RejectInvitationResult.diff().notNull())
            .arguments(listOf(CompiledArgument("input", CompiledVariable("input"))))
            .selections(this.rejectInvitationResult).build())
    }

    @JvmStatic
    fun root(): List<CompiledSelection> {
        return rootSelections
    }
}
