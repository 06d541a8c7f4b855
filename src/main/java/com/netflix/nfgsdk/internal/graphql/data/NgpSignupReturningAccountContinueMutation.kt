/*
 * Defines a GraphQL mutation that takes a flow key and an optional locale. Its response is an
 * optional NgpSignupReturningAccountContinue holding a type name and a SignupFlowState fragment.
 * FlowLocaleAdapter writes the variables and ReturningAccountAdapters parses the response, while
 * the root data field draws its selections from a separate selections object. The mutation and
 * each response class compare and hash by value.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.ReturningAccountAdapters
import com.netflix.nfgsdk.internal.graphql.data.adapter.FlowLocaleAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.b.NgpSignupReturningAccountContinueMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * locale may be null; a null and a non-null locale make unequal mutations, and a null locale adds 0
 * to the hash.
 */
class NgpSignupReturningAccountContinueMutation(
    val flowKey: String,
    val locale: String?
) : Mutation<NgpSignupReturningAccountContinueMutation.Data> {
    override fun id(): String = OPERATION_ID

    /**
     * Always throws IllegalStateException, so callers know the mutation only by id() and name().
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = ReturningAccountAdapters.ReturningAccountContinueAdapter.obj()

    /**
     * FlowLocaleAdapter.write is handed this whole mutation rather than flowKey and locale
     * separately.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = FlowLocaleAdapter.write(writer, customScalarAdapters, this)

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.putMetric())
                              .selections(NgpSignupReturningAccountContinueMutationSelections.CompositeMetrics())
                              .build()

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is NgpSignupReturningAccountContinueMutation) return false

        if (flowKey != other.flowKey) return false
        if (locale != other.locale) return false

        return true
    }

    override fun hashCode(): Int {
        var result = flowKey.hashCode()
        // Example: with a null locale the hash is 31 times the flowKey hash; with a locale it is
        // that plus the locale's hash, and Int overflow wraps.
        result = 31 * result + (locale?.hashCode() ?: 0)
        return result
    }

    override fun toString() = "Sysconf(CompositeMetrics=$flowKey, putMetric=$locale)"

    /**
     * A null payload makes Data hash to 0, so all Data with no payload are equal.
     */
    class Data(
        val ngpSignupReturningAccountContinue: NgpSignupReturningAccountContinue?
    ) : Operation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return ngpSignupReturningAccountContinue == other.ngpSignupReturningAccountContinue
        }

        override fun hashCode() = ngpSignupReturningAccountContinue?.hashCode() ?: 0

        override fun toString() = "putMetric(getMetric=$ngpSignupReturningAccountContinue)"
    }

    /**
     * __typename holds the GraphQL type name of the payload and takes part in equality alongside
     * the fragment.
     */
    class NgpSignupReturningAccountContinue(
        val __typename: String,
        val signupFlowState: SignupFlowState
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is NgpSignupReturningAccountContinue) return false

            if (__typename != other.__typename) return false

            return signupFlowState == other.signupFlowState
        }

        override fun hashCode(): Int {
            var result = __typename.hashCode()
            // signupFlowState is non-null, so unlike locale it is hashed without a null fallback.
            result = 31 * result + (signupFlowState.hashCode())
            return result
        }

        override fun toString() = "set(getMetric=$__typename, CompositeMetrics=$signupFlowState)"
    }

    /**
     * These are the fixed values returned by id() and name().
     */
    companion object {
        const val OPERATION_ID: String = "44030a05-2c68-4a21-abce-29df37d826c0"
        const val OPERATION_NAME: String = "NgpSignupReturningAccountContinue"
    }
}
