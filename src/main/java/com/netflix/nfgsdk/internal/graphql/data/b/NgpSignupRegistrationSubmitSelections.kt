/*
 * Holds the compiled selection set for submitting signup registration fields. The
 * ngpSignupRegistrationSubmit field takes fields, flowKey and isTrialOnly from same-named
 * variables. When the result is an NGPSignupFlowState, it reads the shared signup flow state
 * fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateFragmentSelections as skipLines
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented

object NgpSignupRegistrationSubmitSelections {
    /**
     * The NGPSignupFlowState fragment reuses the fields from skipLines.root(), so changing that
     * list changes this selection too.
     */
    private val getMetric: List<CompiledSelection> = listOf(
        CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(),
        CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState")).selections(skipLines.root()).build()
    )

    /**
     * All three arguments come from operation variables rather than literals, so the operation
     * must declare fields, flowKey and isTrialOnly. getMetric must be declared above this list
     * because properties initialize in order.
     */
    private val compositeMetrics: List<CompiledSelection> = listOf(
        CompiledField.Builder("ngpSignupRegistrationSubmit", SocialPlayerCardPresented.putMetric.CompositeMetrics())
            .arguments(listOf(
                CompiledArgument("fields", CompiledVariable("fields"), false),
                CompiledArgument("flowKey", CompiledVariable("flowKey"), false),
                CompiledArgument("isTrialOnly", CompiledVariable("isTrialOnly"), false)
            ))
            .selections(getMetric).build()
    )

    /**
     * Returns the same list instance on every call.
     */
    @JvmStatic
    @JvmName("putMetric")
    public final fun putMetric(): List<CompiledSelection> = compositeMetrics
}
