/*
 * Models one Apollo GraphQL mutation that sends a ClaimGuestInput and describes the shape of its
 * reply. ClaimGuestVariablesAdapter writes the variables, ClaimGuestMutationResponseAdapter reads
 * the reply into Data, and rootField supplies the compiled field tree from ClaimGuestSelections.
 * The reply holds one optional ClaimGuest object, which carries a typename and five nullable
 * outcome objects that each wrap a single content string. Callers cannot get the query text from
 * this class.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.ClaimGuestVariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.ClaimGuestMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.ClaimGuestSelections
import com.netflix.nfgsdk.internal.graphql.data.type.ClaimGuestInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

class ClaimGuestMutation(
    val input: ClaimGuestInput
) : Mutation<ClaimGuestMutation.Data> {
    /**
     * claimGuest is nullable, so callers must handle a Data whose result object is absent.
     */
    data class Data(
        val claimGuest: ClaimGuest?
    ) : Operation.Data {
        override fun toString(): String = "set(putMetric=$claimGuest)"
    }

    /**
     * All five outcome fields are nullable, so a reader must null-check each one before using its
     * content, and may use typename to tell the cases apart.
     */
    data class ClaimGuest(
        val typename: String,
        val onClaimGuestSuccess: OnClaimGuestSuccess?,
        val onGuestPlayerNotFound: OnGuestPlayerNotFound?,
        val onGuestPlayerIsRegisteredMember: OnGuestPlayerIsRegisteredMember?,
        val onCurrentPlayerIsAGuestError: OnCurrentPlayerIsAGuestError?,
        val onClaimGuestError: OnClaimGuestError?
    ) {
        override fun toString(): String =
            "diff(onClaimGuestError=$typename, onClaimGuestSuccess=$onClaimGuestSuccess, diff=$onGuestPlayerNotFound, set=$onGuestPlayerIsRegisteredMember, CompositeMetrics=$onCurrentPlayerIsAGuestError, onGuestPlayerNotFound=$onClaimGuestError)"
    }

    data class OnClaimGuestError(
        val content: String
    ) {
        override fun toString(): String = "getMetric(putMetric=$content)"
    }

    data class OnClaimGuestSuccess(
        val content: String
    ) {
        override fun toString(): String = "putMetric(putMetric=$content)"
    }

    data class OnCurrentPlayerIsAGuestError(
        val content: String
    ) {
        override fun toString(): String = "isValid(set=$content)"
    }

    data class OnGuestPlayerIsRegisteredMember(
        val content: String
    ) {
        override fun toString(): String = "toString(diff=$content)"
    }

    data class OnGuestPlayerNotFound(
        val content: String
    ) {
        override fun toString(): String = "setIsValid(CompositeMetrics=$content)"
    }

    companion object {}

    override fun id(): String = "1a23eafb-f749-4630-b6e7-06030635c609"

    /**
     * Always throws IllegalStateException, so no caller can read the query text; the operation is
     * identified by id() and content() instead.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = "NgpPlayerClaimGuest"

    /**
     * The response is parsed by ClaimGuestMutationResponseAdapter.ClaimGuestAdapter, wrapped as an object adapter
     * by obj().
     */
    override fun adapter(): Adapter<Data> = ClaimGuestMutationResponseAdapter.ClaimGuestAdapter.obj()

    /**
     * Passes this whole operation to the adapter, which takes the input value from it. The writer
     * and scalar adapters are passed through unchanged.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        ClaimGuestVariablesAdapter.set(writer, customScalarAdapters, this)
    }

    /**
     * Builds a new CompiledField on each call. The root is named "data", its type comes from
     * MutationType, and its child selections come from ClaimGuestSelections.root().
     */
    override fun rootField(): CompiledField = CompiledField.Builder(
        "data",
        MutationType.set.putMetric()
    ).d(ClaimGuestSelections.root()).c()

    /**
     * Equality depends only on input, so two mutations built from equal inputs count as the same
     * operation.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        return other is ClaimGuestMutation &&
            (this.input == other.input)
    }

    /**
     * Hashes input alone, which keeps hashCode consistent with equals.
     */
    override fun hashCode(): Int = input.hashCode()

    override fun toString(): String = "CpuFrequencyMetricsCollectorInitializer1(set=$input)"
}
