package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.HandleInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SetHandleMutationResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.AlertFields
import com.netflix.nfgsdk.internal.graphql.data.selections.SetHandleSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as MutationRoot

/**
 * Sets the current profile's player handle (playeridentity/network/SetHandleRequest): its answer is
 * one of the UPISetHandleOutcome union's members, the success or an error that carries an alert.
 */
class SetHandleMutation(val handle: String) : Mutation<SetHandleMutation.Data> {

    override fun adapter(): Adapter<Data> = SetHandleMutationResponseAdapter.DataAdapter.obj()

    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * The operation's persisted id is in no file of the first commit; its name stands for it, so a
     * server that knows operations only by id refuses it.
     */
    override fun id(): String = OPERATION_NAME

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationRoot.putMetric()).selections(SetHandleSelections.root).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        HandleInputAdapter.toJson(writer, customScalarAdapters, HandleInput(handle))
    }

    override fun equals(other: Any?): Boolean = other is SetHandleMutation && other.handle == handle

    override fun hashCode(): Int = handle.hashCode()

    data class Data(val setHandle: SetHandle?) : Operation.Data

    data class SetHandle(
        val __typename: String,
        val onSetHandleSuccess: OnSetHandleSuccess?,
        val onSetHandleModerationError: OnSetHandleError?,
        val onSetHandleUnavailableError: OnSetHandleError?,
        val onSetHandleValidationError: OnSetHandleError?,
    )

    data class OnSetHandleSuccess(val payload: Payload?)

    /** The success's payload: its fields are named in no file and nothing reads them, so it is not asked for. */
    class Payload

    /** Each error carries an alert to show. */
    data class OnSetHandleError(val alert: Alert?)

    data class Alert(val __typename: String, val alertFields: AlertFields)

    companion object {
        const val OPERATION_NAME = "setHandle"
    }
}
