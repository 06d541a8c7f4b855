package com.netflix.nfgsdk.internal.graphql.data.selections

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateFragmentSelections
import com.netflix.nfgsdk.internal.graphql.data.type.GraphQLString
import com.netflix.nfgsdk.internal.graphql.data.type.SignupNavigateBackResult

object SignupNavigateBackSelections {
    private val signupNavigateBackResult: List<CompiledSelection>
    private val rootSelections: List<CompiledSelection>

    init {
        // __typename is selected alongside the fragment so the parser can check the result type
        // before applying the shared flow-state selections.
        signupNavigateBackResult = listOf(CompiledField.Builder("__typename",
                GraphQLString.type.notNull()).build(),
            CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState"))
                .selections(SignupFlowStateFragmentSelections.root()).build())
        // The root field is nullable because its type is not wrapped in notNull().
        rootSelections = listOf(CompiledField.Builder("ngpSignupNavigateBack", SignupNavigateBackResult.type)
            .arguments(listOf(CompiledArgument("flowKey", CompiledVariable("flowKey"))))
            .selections(this.signupNavigateBackResult).build())
    }

    @JvmStatic
    fun root(): List<CompiledSelection> {
        return rootSelections
    }
}
