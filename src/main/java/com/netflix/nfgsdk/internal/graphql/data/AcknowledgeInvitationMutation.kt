/*
 * Describes the acknowledgeInvitation GraphQL mutation for an Apollo client. It holds the list of
 * invitation inputs to send and the typed result tree that the server returns. The client writes
 * the inputs through serializeVariables. It must address the operation by id(), because document()
 * always throws. The reply is parsed by the adapter from adapter() into Data, whose single field
 * branches into success, acknowledge-error and generic-error parts.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AcknowledgeInvitationMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.SystemMetricsInputAdapter as AcknowledgeInvitationMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.AcknowledgeInvitationMutation as AcknowledgeInvitationMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AcknowledgeInvitationInput
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType

/**
 * Equality and hashing come only from inputs, so two mutations whose lists have the same content
 * compare equal.
 */
data class AcknowledgeInvitationMutation(val inputs: List<AcknowledgeInvitationInput>) : Mutation<AcknowledgeInvitationMutation.Data> {
    override fun id(): String = "ae04b868-871f-4194-91d0-f482bd41978f"
    override fun name(): String = "acknowledgeInvitation"
    /**
     * No query text ships with the operation, so any caller that asks for the document string
     * fails here, and the server must recognize the operation by id().
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
    override fun adapter(): Adapter<Data> = AcknowledgeInvitationMutation_ResponseAdapter.AcknowledgeInvitationAdapter.obj()
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        // Writing the whole operation, inputs included, is left to the imported variables adapter,
        // so this class has no serialization logic of its own.
        AcknowledgeInvitationMutation_VariablesAdapter.toJson(writer, customScalarAdapters, this)
    }

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.putMetric())
            .selections(AcknowledgeInvitationMutationSelections.selections).build()

    override fun toString(): String = "diff(set=$inputs)"

    companion object

    data class Data(val acknowledgeInvitation: NgpSocialAcknowledgeInvitation) : Operation.Data {
        override fun toString(): String = "diff(diff=$acknowledgeInvitation)"
    }

    data class NgpCurrentPlayer(val id: String) { override fun toString(): String = "getMetric(CompositeMetrics=$id)" }
    /**
     * All three branch fields are nullable, so a reader checks each one, and __typename names the
     * server type that was returned.
     */
    data class NgpSocialAcknowledgeInvitation(val __typename: String, val notifications: OnAcknowledgeNotificationSuccess?, val acknowledgeError: OnAcknowledgeNotificationError?, val error: OnError?) { override fun toString(): String = "set(putMetric=$__typename, getMetric=$notifications, diff=$acknowledgeError, CompositeMetrics=$error)" }
    /**
     * readAt is typed Any?, so callers must cast it themselves before use.
     */
    data class Notification(val readAt: Any?) { override fun toString(): String = "putMetric(set=$readAt)" }
    data class OnAcknowledgeNotificationError(val developerMessage: String?) { override fun toString(): String = "isValid(diff=$developerMessage)" }
    data class OnAcknowledgeNotificationSuccess(val notifications: List<Notification>?, val ngpCurrentPlayer: NgpCurrentPlayer?) { override fun toString(): String = "setIsValid(CompositeMetrics=$notifications, putMetric=$ngpCurrentPlayer)" }
    data class OnError(val developerMessage: String?) { override fun toString(): String = "equals(getMetric=$developerMessage)" }
}
