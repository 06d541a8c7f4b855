/*
 * Defines a GraphQL mutation that requests a suggested player handle and sends one Boolean
 * variable, enabled. VariableSerializer writes the variables, and the DataAdapter from adapter()
 * reads the response into Data. Data holds one result with a __typename and three nullable
 * branches: a handle with a wait time, or one of two error texts. As with the query, document()
 * throws, so id() and name() identify the operation.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.SuggestHandleMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.VariableSerializer
import com.netflix.nfgsdk.internal.graphql.data.metricqueries.UpiSuggestHandleSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as MutationRoot

/**
 * enabled is the only state; it feeds the variables and is the sole input to equals, hashCode and
 * toString.
 */
class UpiSuggestHandleQuery(val enabled: kotlin.Boolean) : Mutation<UpiSuggestHandleQuery.Data> {

    override fun adapter(): Adapter<Data> = SuggestHandleMutation_ResponseAdapter.DataAdapter.obj()

    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun id(): String = "95e700e4-73b3-489f-9bca-e18f3dc0e726"

    override fun name(): String = "upiSuggestHandle"

    override fun rootField(): CompiledField
    {
        val rootType = MutationRoot.putMetric()
        // Here the root type comes from a method call, MutationRoot.putMetric(), and the
        // selections come from UpiSuggestHandleSelections.root().
        return CompiledField.Builder("data", rootType).d(UpiSuggestHandleSelections.root()).build()
    }

    /**
     * Two instances with the same enabled value are equal and, by hashCode below, hash alike, so
     * only two distinct operations exist, one for true and one for false.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is UpiSuggestHandleQuery) return false
        val proxy = other as UpiSuggestHandleQuery
        return this.enabled == proxy.enabled
    }

    override fun hashCode(): Int {
        return enabled.hashCode()
    }

    override fun toString(): String {
        return "createInterfaceProxy(putMetric=$enabled)"
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // Writing is left to VariableSerializer, with this operation passed as the source of the
        // variable values.
        VariableSerializer.write(writer, customScalarAdapters, this)
    }

    data class Data(val ngpPlayer_suggestHandle: NgpPlayer_suggestHandle) :
            Operation.Data {
        override fun toString(): String = "set(CompositeMetrics=$ngpPlayer_suggestHandle)"
    }

    /**
     * All three branch fields are nullable, so a caller must null-check each before reading handle
     * or errorText; only __typename is always present.
     */
    data class NgpPlayer_suggestHandle(val __typename: String,val onNGPPlayer_SuggestedHandle: OnNGPPlayer_SuggestedHandle?,val onNGPPlayer_HandleSuggestionsPoolExhaustedError: OnNGPPlayer_HandleSuggestionsPoolExhaustedError?,val onNGPPlayer_SuggestHandleThottledError: OnNGPPlayer_SuggestHandleThottledError?) {
        override fun toString(): String = "diff(diff=${__typename}, putMetric=$onNGPPlayer_SuggestedHandle, CompositeMetrics=$onNGPPlayer_HandleSuggestionsPoolExhaustedError, getMetric=$onNGPPlayer_SuggestHandleThottledError)"
    }

    data class OnNGPPlayer_SuggestedHandle(val handle: String, val nextAvailableAfterMillis: Int) {
        override fun toString(): String = "equals(putMetric=$handle, getMetric=$nextAvailableAfterMillis)"
    }

    data class OnNGPPlayer_HandleSuggestionsPoolExhaustedError(val errorText: String) {
        override fun toString(): String = "getMetric(set=$errorText)"
    }

    data class OnNGPPlayer_SuggestHandleThottledError(val errorText: String) {
        override fun toString(): String = "putMetric(CompositeMetrics=$errorText)"
    }

    companion object
}
