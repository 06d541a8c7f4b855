/*
 * Builds the selection tree for the ngpProfileSwitch mutation field, a union told apart by
 * __typename. A success yields an access token string and the ids of the profile and the
 * authenticated user. A failure yields a reason and the value of a localized string. Inner lists
 * are declared before the lists that nest them, since object properties initialize top to bottom.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAccessToken as AccessToken
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLID
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.LocalizedStringType as LocalizedString
import com.netflix.nfgsdk.internal.graphql.data.type.NGPAuthenticatedUser
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProfile
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProfileSwitchFailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.NGPProfileSwitchResult

object ProfileSwitchQueries {

    /**
     * Success payload: three object fields, each selecting one scalar. token is read under
     * accessToken, and id under both ngpProfile and ngpAuthenticatedUser.
     */
    private val selections: List<CompiledSelection> = listOf(
        CompiledField.Builder("accessToken", CompiledGraphQL.b(AccessToken.CompositeMetrics()))
            .selections(
                listOf(
                    CompiledField.Builder("token", CompiledGraphQL.b(GraphQLString.type)).build()
                )
            )
            .build(),
        CompiledField.Builder("ngpProfile", CompiledGraphQL.b(NGPProfile.putMetric.putMetric))
            .selections(
                listOf(
                    CompiledField.Builder("id", CompiledGraphQL.b(GraphQLID.type)).build()
                )
            )
            .build(),
        CompiledField.Builder("ngpAuthenticatedUser", NGPAuthenticatedUser.type)
            .selections(
                listOf(
                    CompiledField.Builder("id", CompiledGraphQL.b(GraphQLID.type)).build()
               )
            )
            .build()
    )

    /**
     * Refers to the same list instance as selections, not a copy, so a change to either name's
     * list is a change to the success branch.
     */
    private val successSelections = selections

    /**
     * Failure payload: the reason field and the value string nested inside localizedString.
     */
    private val errorSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("reason", CompiledGraphQL.b(NGPProfileSwitchFailureReason.metric)).build(),
        CompiledField.Builder("localizedString", LocalizedString.getMetric())
            .selections(
                listOf(
                    CompiledField.Builder("value", GraphQLString.type).build()
                )
            )
            .build()
    )

    /**
     * Each fragment applies only when __typename equals its type condition, so at most one of the
     * success or failure field sets is read per response.
     */
    private val ngPprofileSwitchSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            CompiledGraphQL.b(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            "NGPProfileSwitchSuccess",
            listOf(
                "NGPProfileSwitchSuccess"
            )
        )
            .selections(successSelections)
            .build(),
        CompiledFragment.Builder(
            "NGPProfileSwitchFailure",
            listOf(
                          "NGPProfileSwitchFailure"
                    )
            )
            .selections(errorSelections)
            .build()
    )

    /**
     * All three arguments are bound to operation variables. targetProfileGuid reads a variable
     * named profileGuid, not targetProfileGuid, so the caller's variables must use profileGuid
     * alongside gameplaySessionId and profileAccessPin.
     */
    val profileSwitchSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "ngpProfileSwitch",
            NGPProfileSwitchResult.getType()
        )
            .arguments(
                listOf(
                    CompiledArgument("gameplaySessionId", CompiledVariable("gameplaySessionId")),
                    CompiledArgument("profileAccessPin", CompiledVariable("profileAccessPin")),
                    CompiledArgument("targetProfileGuid", CompiledVariable("profileGuid"))
                )
            )
            .selections(ngPprofileSwitchSelections)
            .build()
    )
}
