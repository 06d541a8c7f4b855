package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.z_2
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.SendInvitationInput
import u3.g_2

/**
 * As a data class, two mutations with equal input are equal and share a hash code.
 */
data class FriendshipSendInvitationMutation(val input: SendInvitationInput) : z_2<FriendshipSendInvitationMutation.Data> {
	companion object

	override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.FriendshipSendInvitationMutationResponseAdapter.Data.obj()

	/**
	 * Always throws; id() and name() identify this mutation instead.
	 */
	override fun document(): String {
		throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
	}

	override fun id(): String = "d5c87ce7-ea34-410d-977f-391e6fbee7a3"

	override fun name(): String = "NgpFriendshipSendInvitation"

	fun rootField(): i_2 = i_2.a_2("data", MutationType.type()).d(com.netflix.nfgsdk.internal.graphql.data.selections.FriendshipSendInvitationMutationSelections.root()).c()

	/**
	 * Unlike the recommended-friends query, this operation has variables, and input is written
	 * through the variables adapter.
	 */
	override fun serializeVariables(writer: g_2, customScalarAdapters: CustomScalarAdapters) {
		com.netflix.nfgsdk.internal.graphql.data.adapter.FriendshipSendInvitationMutationVariablesAdapter.serializeVariables(writer, customScalarAdapters, this)
	}

	override fun toString(): String {
		return "CpuFrequencyMetricsCollector(getMetric=$input)"
    }

	/**
	 * metric is non-null, unlike the nullable root field of the recommended-friends query.
	 */
	data class Data(
		val metric: Metric
	) : Operation.Data {
		override fun toString(): String {
			return "set(set=$metric)"
		}
	}

	/**
	 * Every field is nullable, and each wrapper holds a nullable value, so both the wrapper and
	 * its value can be null.
	 */
	data class Metric(
		val __typename: String,

		val content: Content?,

		val owner: Owner?,

		val title: Title?,

		val image: Image?,

		val meta: Meta?,

		val detail: Detail?
	) {
		override fun toString(): String {
			return "getMetric(CompositeMetrics=${__typename}, diff=$content, getMetric=$owner, putMetric=$title, set=$image, isValid=$meta, equals=$detail)"
		}
	}

	/**
	 * Owner, Title, Image, Meta and Detail have this same single nullable value; only the type and
	 * the toString text differ.
	 */
	data class Content(
		val value: String?
	) {
		override fun toString(): String {
			return "toString(diff=$value)"
		}
	}

	data class Owner(
		val value: String?
	) {
		override fun toString(): String {
			return "isValid(diff=$value)"
		}
	}

	data class Title(
		val value: String?
	) {
		override fun toString(): String {
			return "equals(getMetric=$value)"
		}
	}

	data class Image(
		val value: String?
	) {
		override fun toString(): String {
			return "setIsValid(CompositeMetrics=$value)"
		}
	}

	data class Meta(
		val value: String?
	) {
		override fun toString(): String {
			return "diff(CompositeMetrics=$value)"
		}
	}

	data class Detail(
		val value: String?
	) {
		override fun toString(): String {
			return "CompositeMetrics(diff=$value)"
		}
	}
}
