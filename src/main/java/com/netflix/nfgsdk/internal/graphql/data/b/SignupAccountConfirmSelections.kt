/*
 * Builds the compiled selection set for confirming a signup account. ngpSignupAccountConfirm takes
 * fields and flowKey from variables. For an NGPSignupFlowState result, it reads both the shared
 * flow state fields and the account, through the Account fragment. set() returns the root list,
 * which is built last.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.notNull
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateFragmentSelections as skipLines
import com.netflix.nfgsdk.internal.graphql.data.fragment.selections.AccountFragmentSelections as sparseIntArrayEquals
import com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper
import com.netflix.nfgsdk.internal.graphql.data.type.SocialPlayerCardPresented
import com.netflix.nfgsdk.internal.graphql.data.type.AccountType

object SignupAccountConfirmSelections {
    /**
     * Selections inside account: __typename and the Account fragment. This list must be declared
     * before putMetric, which nests it, because properties initialize in order.
     */
    private val set: List<CompiledSelection> = listOf(CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(), CompiledFragment.Builder("Account", listOf("Account")).selections(sparseIntArrayEquals.root()).build())
    /**
     * Returns the flow state fragment and, next to it, an account field. That field is read
     * through the Account fragment from sparseIntArrayEquals.root().
     */
    private val putMetric: List<CompiledSelection> = listOf(CompiledField.Builder("__typename", InterfaceProxyHelper.metric.notNull()).build(), CompiledFragment.Builder("NGPSignupFlowState", listOf("NGPSignupFlowState")).selections(skipLines.root()).build(), CompiledField.Builder("account", AccountType.diff.getMetric()).selections(set).build())
    /**
     * Unlike the registration submit mutation, this field passes no isTrialOnly argument; only
     * fields and flowKey are bound.
     */
    private val getMetric: List<CompiledSelection> = listOf(CompiledField.Builder("ngpSignupAccountConfirm", SocialPlayerCardPresented.putMetric.CompositeMetrics()).arguments(listOf(CompiledArgument("fields", CompiledVariable("fields"), false), CompiledArgument("flowKey", CompiledVariable("flowKey"), false))).selections(putMetric).build())

    /**
     * Hands back getMetric directly, so every caller shares one list instance.
     */
    @JvmStatic
    @JvmName("set")
    public final fun set(): List<CompiledSelection> {
        return getMetric
    }
}
