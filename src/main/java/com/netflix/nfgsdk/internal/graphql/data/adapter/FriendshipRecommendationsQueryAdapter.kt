/*
 * Converts the friendship-recommendations query response between JSON and its Kotlin data classes,
 * in both directions. Reading starts at CurrentPlayerAdapter for the root "ngpCurrentPlayer"
 * field. It goes through TypenameAdapter and IdAdapter to the id and the recommendation list. Each
 * list entry then passes through ReasonAndPlayerAdapter to PlayerAdapter, which fills four
 * fragment objects from one JSON player object. Objects whose adapters call rewind are wrapped
 * with obj(true), so their JSON is buffered and can be read more than once. Writing follows the
 * same nesting, but nested selections and fragments put their fields into the enclosing JSON
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.list
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.FriendshipRecommendedFriendsQuery as FriendshipRecommendationsQuery
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerProfileAdapters as PlayerCoreFragmentImpl
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFieldsAdapter as PlayerProfileFragmentImpl
import com.netflix.nfgsdk.internal.graphql.data.fragment.BlockFieldsAdapters as PlayerSocialFragmentImpl
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendshipFieldsAdapters as PlayerStatusFragmentImpl
import com.netflix.nfgsdk.internal.graphql.data.type.RecommendationReason
import com.netflix.nfgsdk.internal.graphql.data.type.c.RecommendationReasonAdapter

object FriendshipRecommendationsQueryAdapter {
	
	object ReasonAndPlayerAdapter : Adapter<FriendshipRecommendationsQuery.FriendshipRecommendation> {
		/**
		 * The position in this list is what selectName returns, so 0 means recommendationReason
		 * and 1 means player in the when below.
		 */
		val RESPONSE_NAMES: List<String> = listOf("recommendationReason", "player")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FriendshipRecommendationsQuery.FriendshipRecommendation {
			var recommendationReason: RecommendationReason? = null
			var player: FriendshipRecommendationsQuery.Player? = null
			// The loop stops once selectName returns an index not in RESPONSE_NAMES. A key that
			// never appears leaves its variable null, so the !! in the constructor call throws.
			while(true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> recommendationReason = RecommendationReasonAdapter.fromJson(reader, customScalarAdapters)
					// Buffered with obj(true) because PlayerAdapter rewinds the reader once for
					// each fragment it reads.
					1 -> player = PlayerAdapter.obj(true).fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// Both fields are required: a recommendation lacking either one makes the !! throw
			// NullPointerException.
			return FriendshipRecommendationsQuery.FriendshipRecommendation(
				recommendationReason = recommendationReason!!,
				player = player!!
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FriendshipRecommendationsQuery.FriendshipRecommendation) {
			writer.name("recommendationReason")
			RecommendationReasonAdapter.toJson(writer, customScalarAdapters, value.recommendationReason)
			writer.name("player")
			PlayerAdapter.obj(true).toJson(writer, customScalarAdapters, value.player)
		}
	}

	object TypenameAdapter : Adapter<FriendshipRecommendationsQuery.NgpCurrentPlayer> {
		val RESPONSE_NAMES: List<String> = listOf("__typename")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FriendshipRecommendationsQuery.NgpCurrentPlayer {
			var __typename: String? = null
			while(true) {
				when(reader.selectName(RESPONSE_NAMES)) {
					0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// The typename is checked before the rewind, so a missing __typename fails with
			// IllegalStateException before any nested reading happens.
			if (__typename == null) {
				throw IllegalStateException("__typename was not found")
			}
			// Re-read the same object from the start for the nested selection
			reader.rewind()
			// IdAdapter reads id and friendshipRecommendations from the same JSON object that held
			// __typename. One JSON object thus becomes two nested Kotlin objects.
			val currentPlayerDetails = IdAdapter.fromJson(reader, customScalarAdapters)
			return FriendshipRecommendationsQuery.NgpCurrentPlayer(
				__typename = __typename,
				currentPlayerDetails = currentPlayerDetails
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FriendshipRecommendationsQuery.NgpCurrentPlayer) {
			writer.name("__typename")
			StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
			// No writer.name call here: IdAdapter's fields go into the same JSON object as
			// __typename, matching how fromJson reads them back.
			IdAdapter.toJson(writer, customScalarAdapters, value.currentPlayerDetails)
		}
	}

	object IdAdapter : Adapter<FriendshipRecommendationsQuery.CurrentPlayerDetails> {
		val RESPONSE_NAMES: List<String> = listOf("id", "friendshipRecommendations")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FriendshipRecommendationsQuery.CurrentPlayerDetails {
			var id: String? = null
			var friendshipRecommendations: List<FriendshipRecommendationsQuery.FriendshipRecommendation>? = null
			while(true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					0 -> id = StringAdapter.fromJson(reader, customScalarAdapters)
					// Plain obj() needs no buffering because ReasonAndPlayerAdapter never rewinds.
					// list() maps each array element to one recommendation, so an empty array
					// gives an empty list, while a missing key fails at the !! below.
					1 -> friendshipRecommendations = ReasonAndPlayerAdapter.obj().list().fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			return FriendshipRecommendationsQuery.CurrentPlayerDetails(
				id = id!!,
				friendshipRecommendations = friendshipRecommendations!!
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FriendshipRecommendationsQuery.CurrentPlayerDetails) {
			writer.name("id")
			StringAdapter.toJson(writer, customScalarAdapters, value.id)
			writer.name("friendshipRecommendations")
			ReasonAndPlayerAdapter.obj().list().toJson(writer, customScalarAdapters, value.friendshipRecommendations)
		}
	}

	object CurrentPlayerAdapter : Adapter<FriendshipRecommendationsQuery.Data> {
		val RESPONSE_NAMES: List<String> = listOf("ngpCurrentPlayer")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FriendshipRecommendationsQuery.Data {
			var currentPlayer: FriendshipRecommendationsQuery.NgpCurrentPlayer? = null
			while(true) {
				when (reader.selectName(RESPONSE_NAMES)) {
					// nullable() turns a JSON null into a null currentPlayer instead of an error.
					// obj(true) buffers the object because TypenameAdapter rewinds it.
					0 -> currentPlayer = TypenameAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			// No !! here: if "ngpCurrentPlayer" is absent, currentPlayer stays null and Data is
			// still built.
			return FriendshipRecommendationsQuery.Data(
				currentPlayer = currentPlayer
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FriendshipRecommendationsQuery.Data) {
			writer.name("ngpCurrentPlayer")
			TypenameAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.currentPlayer)
		}
	}

	object PlayerAdapter : Adapter<FriendshipRecommendationsQuery.Player> {
		val RESPONSE_NAMES: List<String> = listOf("__typename")

		override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): FriendshipRecommendationsQuery.Player {
			var __typename: String? = null
			while(true) {
				when(reader.selectName(RESPONSE_NAMES)) {
					0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
					else -> break
				}
			}
			if (__typename == null) {
				throw IllegalStateException("__typename was not found")
			}
			// Each fragment reads the same object again from the start
			reader.rewind()
			// The same player object is read four times in full, once per fragment adapter. The
			// rewind before each read returns the reader to the object's start. Without it, the
			// next fragment would get a reader already past the fields.
			val playerCoreFragment = PlayerCoreFragmentImpl.PlayerProfileAdapter.read(reader, customScalarAdapters)
			reader.rewind()
			val playerProfileFragment = PlayerProfileFragmentImpl.PresenceFieldsRootAdapter.fromJson(reader, customScalarAdapters)
			reader.rewind()
			val playerStatusFragment = PlayerStatusFragmentImpl.FriendshipFragmentAdapter.fromJson(reader, customScalarAdapters)
			reader.rewind()
			val playerSocialFragment = PlayerSocialFragmentImpl.BlockAdapter.fromJson(reader, customScalarAdapters)
			return FriendshipRecommendationsQuery.Player(
				__typename = __typename,
				playerCoreFragment = playerCoreFragment,
				playerProfileFragment = playerProfileFragment,
				playerStatusFragment = playerStatusFragment,
				playerSocialFragment = playerSocialFragment
			)
		}

		override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: FriendshipRecommendationsQuery.Player) {
			writer.name("__typename")
			StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
			// The fragment writers get no name of their own, so __typename and the four fragments'
			// fields come out as one flat JSON object, the shape fromJson reads.
			PlayerCoreFragmentImpl.PlayerProfileAdapter.write(writer, customScalarAdapters, value.playerCoreFragment)
			PlayerProfileFragmentImpl.PresenceFieldsRootAdapter.toJson(writer, customScalarAdapters, value.playerProfileFragment)
			PlayerStatusFragmentImpl.FriendshipFragmentAdapter.toJson(writer, customScalarAdapters, value.playerStatusFragment)
			PlayerSocialFragmentImpl.BlockAdapter.toJson(writer, customScalarAdapters, value.playerSocialFragment)
		}
	}
}
