/*
 * Describes one GraphQL login mutation for the Apollo Kotlin runtime. The four constructor
 * properties are its variables, which the variables adapter serializes, and the nested data
 * classes model the response that the response adapter parses. The runtime calls
 * serializeVariables to write the request, adapter() to read the reply into Data, and rootField()
 * for the compiled selection tree. Because document() is unavailable, id() and name() are what
 * identify the operation. A result is a Login whose typename and one of three optional branches
 * tell success, failure and a required signup apart.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.adapter.LoginMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.CredentialsOperationVariablesAdapter as LoginMutationVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AccountFields as LoginResultFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.b.LoginMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.LoginFailureCauseType as LoginFailureReason
import com.netflix.nfgsdk.internal.graphql.data.type.LoginCredentialsInput as LoginInput
import com.netflix.nfgsdk.internal.graphql.data.type.ProfileIconSize as LoginMode
import com.netflix.nfgsdk.internal.graphql.data.type.LoginOptionsInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as RootMutation

/**
 * options and context are nullable, while input and mode are required. As a data class, two
 * instances with equal properties compare equal and hash alike.
 */
data class LoginMutation(
    val input: LoginInput,
    val options: LoginOptionsInput?,
    val mode: LoginMode,
    val context: String?
) : Mutation<LoginMutation.Data> {
    /**
     * obj() turns the Data response adapter into an object adapter for the runtime.
     */
    override fun adapter(): Adapter<Data> = LoginMutationResponseAdapter.Data.obj()

    /**
     * Always throws, so any caller that needs the query text fails here, because the text is not
     * kept in this class.
     */
    override fun document(): String =
        throw IllegalStateException(
            "The query document was removed from this operation. " +
                "Use generateQueryDocument.set(true) if you need it"
        )

    /**
     * A fixed identifier for this operation, returned unchanged on every call.
     */
    override fun id(): String = "b140447f-875e-4226-9e5c-b96d8a0d9273"

    override fun name(): String = "NgpLogin"

    /**
     * Builds a fresh tree on each call: a root field named data, typed by the root mutation type,
     * with its child selections taken from LoginMutationSelections.
     */
    override fun rootField(): CompiledField =
        CompiledField.Builder("data", RootMutation.putMetric())
            .d(LoginMutationSelections.root())
            .build()

    /**
     * Passes this whole object to the variables adapter, which reads the properties it needs and
     * writes them to writer. Renaming a property or changing its type means changing that adapter
     * too.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        LoginMutationVariablesAdapter.toJson(
            writer,
            customScalarAdapters,
            this
        )
    }

    /**
     * The labels in the output are fixed strings that do not match the property names, so log
     * lines show those labels rather than input, options, mode and context.
     */
    override fun toString(): String =
        "getReader(CompositeMetrics=$input, putMetric=$options, set=$mode, getMetric=$context)"

    /**
     * Holds the account fragment alongside the concrete typename of the returned object.
     */
    data class LoginSuccess(
        val typename: String,
        val loginResultFragment: LoginResultFragment
    ) {
        override fun toString(): String = "getMetric(getMetric=$typename, putMetric=$loginResultFragment)"
    }

    companion object

    /**
     * login is null when the response carries no login value.
     */
    data class Data(
        val login: Login?
    ) : Operation.Data {
        override fun toString(): String = "CompositeMetrics(set=$login)"
    }

    data class SignupFlow(
        val typename: String,
        val signupFlowState: SignupFlowState
    ) {
        override fun toString(): String = "diff(diff=$typename, putMetric=$signupFlowState)"
    }

    /**
     * Optional extra detail for a failure, itself holding an optional string.
     */
    data class FailureDetails(
        val value: String?
    ) {
        override fun toString(): String = "set(putMetric=$value)"
    }

    /**
     * The login result; at most one of the variants is set, matching the returned type.
     */
    data class Login(
        val typename: String,
        val onLoginSuccess: OnLoginSuccess?,
        val onLoginFailure: OnLoginFailure?,
        val onSignupRequired: OnSignupRequired?
    ) {
        override fun toString(): String =
            "getMetrics(getMetric=$typename, CompositeMetrics=$onLoginSuccess, diff=$onLoginFailure" +
                ", putMetric=$onSignupRequired)"
    }

    /**
     * reason and message are always present for a failure, while details may be null.
     */
    data class OnLoginFailure(
        val reason: LoginFailureReason,
        val details: FailureDetails?,
        val message: String
    ) {
        override fun toString(): String = "setIsValid(putMetric=$reason, set=$details, CompositeMetrics=$message)"
    }

    data class OnLoginSuccess(
        val loginSuccess: LoginSuccess
    ) {
        override fun toString(): String = "equals(CompositeMetrics=$loginSuccess)"
    }

    /**
     * Even on this branch the signup flow itself may be null, so callers must check it before
     * reading its state.
     */
    data class OnSignupRequired(
        val signupFlow: SignupFlow?
    ) {
        override fun toString(): String = "toString(diff=$signupFlow)"
    }
}
