/*
 * Describes a GraphQL mutation that sends a friend invitation described by a SendInvitationInput.
 * The runtime writes the input through FriendshipSendInvitationMutationVariablesAdapter and parses
 * the reply into Data with SendInvitationMutationResponseAdapter. It identifies the operation by
 * id() and name(). The reply holds one SendInvitation result, which carries __typename plus six
 * nullable branches: one success and five error kinds. Callers check which branch is filled to
 * learn the outcome.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SendInvitationInput
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * As a data class, two mutations with equal input compare equal, and input is the only state each
 * instance carries.
 */
data class FriendshipSendInvitationMutation(val input: SendInvitationInput) : Mutation<FriendshipSendInvitationMutation.Data> {
	companion object {}

	/**
	 * Responses are parsed by SendInvitationMutationResponseAdapter.Data wrapped through obj(),
	 * and its output must match the Data class below.
	 */
	override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.SendInvitationMutationResponseAdapter.Data.obj()

	override fun document(): String {
		// Asking for the mutation text always throws IllegalStateException, so id() and name() are
		// all that identify this operation.
		throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
	}

	override fun id(): String = "d5c87ce7-ea34-410d-977f-391e6fbee7a3"

	override fun name(): String = "NgpFriendshipSendInvitation"

	/**
	 * The root field "data" is typed by MutationType.putMetric(), not by a type constant as in the
	 * query, and its selections come from FriendshipSendInvitationMutationSelections.selections().
	 */
	override fun rootField(): CompiledField = CompiledField.a_2("data", MutationType.putMetric()).d(com.netflix.nfgsdk.internal.graphql.data.b.FriendshipSendInvitationMutationSelections.selections()).c()

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// Passes this whole instance rather than just input, so the variables adapter reads input
		// off the mutation itself.
		com.netflix.nfgsdk.internal.graphql.data.adapter.FriendshipSendInvitationMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
	}

	override fun toString(): String {
		return "CpuFrequencyMetricsCollector(getMetric=$input)"
    }

	/**
	 * The result field is non-null, so a reply without it cannot become a Data.
	 */
	data class Data(
		val ngpFriendshipSendInvitation: SendInvitation
	) : Operation.Data {
		override fun toString(): String {
			return "set(set=$ngpFriendshipSendInvitation)"
		}
	}

	/**
	 * Nothing in this class ties __typename to the branch fields, so callers should test for a
	 * non-null branch rather than assume any given one is set.
	 */
	data class SendInvitation(
		val __typename: String,

		val onSendInvitationSuccess: OnSendInvitationSuccess?,

		val onDuplicateInvitationError: OnDuplicateInvitationError?,

		val onFriendshipAlreadyExistsError: OnFriendshipAlreadyExistsError?,

		val onSendInvitationError: OnSendInvitationError?,

		val onCurrentPlayerFriendshipLimitError: OnCurrentPlayerFriendshipLimitError?,

		val onAssociatedPlayerFriendshipLimitError: OnAssociatedPlayerFriendshipLimitError?
	) {
		override fun toString(): String {
			return "getMetric(CompositeMetrics=${__typename}, diff=$onSendInvitationSuccess, getMetric=$onDuplicateInvitationError, putMetric=$onFriendshipAlreadyExistsError, set=$onSendInvitationError, isValid=$onCurrentPlayerFriendshipLimitError, equals=$onAssociatedPlayerFriendshipLimitError)"
		}
	}

	/**
	 * OnDuplicateInvitationError, OnFriendshipAlreadyExistsError, OnSendInvitationError, OnCurrentPlayerFriendshipLimitError and OnAssociatedPlayerFriendshipLimitError have this same single nullable value; only the type and
	 * the toString text differ.
	 */
	data class OnSendInvitationSuccess(
		val receiverId: String?
	) {
		/**
		 * receiverId stays nullable even on success, so a successful send may report no receiver.
		 */
		override fun toString(): String {
			return "toString(diff=$receiverId)"
		}
	}

	data class OnDuplicateInvitationError(
		val description: String?
	) {
		override fun toString(): String {
			return "isValid(diff=$description)"
		}
	}

	data class OnFriendshipAlreadyExistsError(
		val description: String?
	) {
		override fun toString(): String {
			return "equals(getMetric=$description)"
		}
	}

	data class OnSendInvitationError(
		val description: String?
	) {
		override fun toString(): String {
			return "setIsValid(CompositeMetrics=$description)"
		}
	}

	data class OnCurrentPlayerFriendshipLimitError(
		val description: String?
	) {
		override fun toString(): String {
			return "diff(CompositeMetrics=$description)"
		}
	}

	data class OnAssociatedPlayerFriendshipLimitError(
		val description: String?
	) {
		override fun toString(): String {
			return "CompositeMetrics(diff=$description)"
		}
	}
}
