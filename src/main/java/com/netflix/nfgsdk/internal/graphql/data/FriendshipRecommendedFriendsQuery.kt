/*
 * Describes a GraphQL query with no variables that fetches the current player's id and friend
 * recommendations. Each recommendation pairs a RecommendationType with a Player built from four
 * fragments. The Apollo runtime calls adapter() to parse a response into Data, rootField() for the
 * compiled selection tree, and id() and name() to identify the operation. The nested classes
 * follow the response nesting: Data holds an optional NgpCurrentPlayer, which holds
 * CurrentPlayerDetails, which holds the FriendshipRecommendation list.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFields as PlayerAvatarFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFields as PlayerFriendshipFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendshipFields as PlayerPresenceFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields as PlayerProfileFragment
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason as RecommendationType
import com.apollographql.apollo3.api.json.JsonWriter

class FriendshipRecommendedFriendsQuery : Query<FriendshipRecommendedFriendsQuery.Data> {
	companion object {}

	/**
	 * Parsing is delegated to CurrentPlayerAdapter from FriendshipRecommendationsQueryAdapter,
	 * wrapped by obj() as an object adapter, so that adapter alone decides how response JSON maps
	 * onto Data.
	 */
	override fun adapter(): Adapter<Data> = com.netflix.nfgsdk.internal.graphql.data.adapter.FriendshipRecommendationsQueryAdapter.CurrentPlayerAdapter.obj()

	override fun document(): String {
		// Any caller that asks for the query text fails here with IllegalStateException, so code
		// using this operation has only id() and name() to work from.
		throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")
	}

	override fun id(): String = "cc1b253c-0c0a-439d-9c12-0a74e50a992c"

	override fun name(): String = "NgpFriendshipRecommendedFriends"

	/**
	 * The root field is named "data" and typed by QueryType.type, with its selections taken from
	 * FriendshipRecommendedFriendsQuerySelections.putMetric(). A change to the response shape has
	 * to keep those selections and the adapter in step.
	 */
	override fun rootField(): CompiledField = CompiledField.a_2("data", QueryType.type).d(com.netflix.nfgsdk.internal.graphql.data.b.FriendshipRecommendedFriendsQuerySelections.putMetric()).c()

	override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
		// This operation has no variables to write.
	}

	/**
	 * currentPlayer is nullable, so readers must handle a response with no current player before
	 * they reach any recommendations.
	 */
	data class Data(
		val currentPlayer: NgpCurrentPlayer?
	) : Operation.Data {
		override fun toString(): String {
			return "putMetric(diff=$currentPlayer)"
		}
	}

	data class FriendshipRecommendation(
		val recommendationReason: RecommendationType,

		val player: Player
	) {
		override fun toString(): String {
			return "diff(putMetric=$recommendationReason, CompositeMetrics=$player)"
		}
	}

	data class NgpCurrentPlayer(
		val __typename: String,

		val currentPlayerDetails: CurrentPlayerDetails
	) {
		override fun toString(): String {
			return "getMetric(set=${__typename}, putMetric=$currentPlayerDetails)"
		}
	}

	/**
	 * metrics may be empty, and every FriendshipRecommendation in it carries all four fragments.
	 */
	data class CurrentPlayerDetails(
		val id: String,

		val friendshipRecommendations: List<FriendshipRecommendation>
	) {
		override fun toString(): String {
			return "CompositeMetrics(CompositeMetrics=${id}, putMetric=$friendshipRecommendations)"
		}
	}

	/**
	 * All four fragment fields are non-null, so a Player can only be built when every fragment is
	 * present.
	 */
	data class Player(
		val __typename: String,

		val playerCoreFragment: PlayerProfileFragment,

		val playerProfileFragment: PlayerAvatarFragment,

		val playerStatusFragment: PlayerPresenceFragment,

		val playerSocialFragment: PlayerFriendshipFragment
	) {
		override fun toString(): String {
			return "getMetrics(diff=${__typename}, set=$playerCoreFragment, putMetric=$playerProfileFragment, CompositeMetrics=$playerStatusFragment, getMetric=$playerSocialFragment)"
		}
	}
}
