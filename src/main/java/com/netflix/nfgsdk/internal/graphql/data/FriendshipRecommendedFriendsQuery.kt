package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.g0_2
import com.apollographql.apollo3.api.i_2
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerAvatarFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFriendshipFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerPresenceFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationType
import u3.g_2

class FriendshipRecommendedFriendsQuery : g0_2<FriendshipRecommendedFriendsQuery.Data> {
	companion object

	override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.FriendshipRecommendedFriendsQueryResponseAdapter.Data.obj()

	/**
	 * Always throws, so id() and name() are the only identity this operation carries at runtime;
	 * callers must not depend on getting the query text from here.
	 */
	override fun document(): String {
		throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
	}

	/**
	 * Fixed string that is not derived from the selections, so editing the selections leaves it
	 * unchanged.
	 */
	override fun id(): String = "cc1b253c-0c0a-439d-9c12-0a74e50a992c"

	override fun name(): String = "NgpFriendshipRecommendedFriends"

	/**
	 * Builds a new root field on QueryType from the generated selections on every call.
	 */
	fun rootField(): i_2 = i_2.a_2("data", QueryType.type()).d(com.netflix.nfgsdk.internal.graphql.data.selections.FriendshipRecommendedFriendsQuerySelections.root()).c()

	override fun serializeVariables(writer: g_2, customScalarAdapters: CustomScalarAdapters) {
		// This operation has no variables to write.
	}

	/**
	 * recommendedFriends is nullable, so a response without it still parses; check for null before
	 * reading friendList.
	 */
	data class Data(
		val recommendedFriends: RecommendedFriends?
	) : Operation.Data {
		override fun toString(): String {
			return "putMetric(diff=$recommendedFriends)"
		}
	}

	data class Friend(
		val type: RecommendationType,

		val fragments: Fragments
	) {
		override fun toString(): String {
			return "diff(putMetric=$type, CompositeMetrics=$fragments)"
		}
	}

	data class RecommendedFriends(
		val __typename: String,

		val friendList: FriendList
	) {
		override fun toString(): String {
			return "getMetric(set=${__typename}, putMetric=$friendList)"
		}
	}

	/**
	 * metrics may be empty, and every Friend in it carries all four fragments.
	 */
	data class FriendList(
		val __typename: String,

		val metrics: List<Friend>
	) {
		override fun toString(): String {
			return "CompositeMetrics(CompositeMetrics=${__typename}, putMetric=$metrics)"
		}
	}

	/**
	 * All four fragments are non-null, so each recommended friend always has profile, avatar,
	 * presence and friendship data together.
	 */
	data class Fragments(
		val __typename: String,

		val playerProfileFragment: PlayerProfileFragment,

		val playerAvatarFragment: PlayerAvatarFragment,

		val playerPresenceFragment: PlayerPresenceFragment,

		val playerFriendshipFragment: PlayerFriendshipFragment
	) {
		override fun toString(): String {
			return "getMetrics(diff=${__typename}, set=$playerProfileFragment, putMetric=$playerAvatarFragment, CompositeMetrics=$playerPresenceFragment, getMetric=$playerFriendshipFragment)"
		}
	}
}
