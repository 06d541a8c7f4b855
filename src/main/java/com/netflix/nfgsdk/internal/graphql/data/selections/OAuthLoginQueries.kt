/*
 * Builds the selection tree for the oAuth2Login mutation field. The path runs from oAuth2Login
 * through an OAuth2LoginOutcome fragment to its account field, then into an Account fragment whose
 * fields come from AccountFragmentSelections.root(). Each fragment is preceded by __typename so
 * the response type can be matched to the fragment's type condition.
 */
package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledGraphQL
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AccountFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.Account
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.OAuth2LoginOutcome

object OAuthLoginQueries {

    /**
     * Declared before accountFieldSelections, which nests it. Object properties initialize in
     * order, so moving this list below would hand that builder null.
     */
    private val accountFragmentSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            CompiledGraphQL.b(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            "Account",
            listOf(
                "Account"
            )
        )
            .selections(AccountFragmentSelections.root()).build()
    )

    private val accountFieldSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "account",
            CompiledGraphQL.b(Account.type)
        )
            .selections(accountFragmentSelections).build()
    )

    private val oAuth2LoginOutcomeForSuccessSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder(
            "__typename",
            CompiledGraphQL.b(GraphQLString.type)
        ).build(),
        CompiledFragment.Builder(
            "OAuth2LoginOutcome",
            listOf(
                "OAuth2LoginOutcome"
            )
        )
            .selections(accountFieldSelections).build()
    )

    /**
     * grantType is fixed to the literal AUTHORIZATION_CODE rather than read from a variable.
     * Callers therefore supply only the authorizationCode and state variables.
     */
    val oAuthLoginSelections: List<CompiledSelection> = listOf(
        CompiledField.Builder("oAuth2Login", CompiledGraphQL.b(OAuth2LoginOutcome.type))
            .arguments(
                listOf(
                    CompiledArgument("authorizationCode", CompiledVariable("authorizationCode")),
                    CompiledArgument("grantType", "AUTHORIZATION_CODE"),
                    CompiledArgument("state", CompiledVariable("state"))
                )
            )
            .selections(oAuth2LoginOutcomeForSuccessSelections)
            .build()
    )
}
