/*
 * Defines a GraphQL query that takes no variables. Its response is read by the adapter from
 * adapter() into a Data tree: an optional current player, then player info with an id and a list
 * of friendships, each holding timestamps and a player built from two fragments. rootField()
 * supplies the compiled selection tree. document() throws, so only id() and name() identify the
 * operation.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CurrentPlayerAdapters as NgpFriendshipFriendsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PresenceFields as FriendDetailsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayerFields as FriendFragment
import com.netflix.nfgsdk.internal.graphql.data.b.NgpFriendshipFriendsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType as QueryRoot

class NgpFriendshipFriendsQuery : Query<NgpFriendshipFriendsQuery.Data> {
    /**
     * Parsing goes to the NgpCurrentPlayerAdapter object, wrapped by obj(), which builds the
     * nested data classes declared below.
     */
    override fun adapter(): Adapter<Data> = NgpFriendshipFriendsResponseAdapter.NgpCurrentPlayerAdapter.obj()

    /**
     * Calling this always throws IllegalStateException, so any path that needs the query text
     * fails; the fixed id() is what names the operation instead.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun id(): String = "b0fd3c23-aaf7-4318-b2e0-e8ee906fda08"

    override fun name(): String = "NgpFriendshipFriends"

    override fun rootField(): CompiledField
    {
        val rootType = QueryRoot.type
        // The root field is named data and typed as the query root type; its child selections come
        // from NgpFriendshipFriendsSelections.CompositeMetrics().
        return CompiledField.Builder("data", rootType).d(NgpFriendshipFriendsSelections.CompositeMetrics()).build()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // this has no arguments
    }

    /**
     * ngpCurrentPlayer may be null, so callers must handle a missing list. NgpPlayerInfo, each
     * Friendship and Player are non-null.
     */
    data class Data(val ngpCurrentPlayer: NgpCurrentPlayer?) :
            Operation.Data {
        override fun toString(): String = "diff(putMetric=$ngpCurrentPlayer)"
    }

    data class NgpCurrentPlayer(val __typename: String,val NgpPlayerInfo: NgpPlayerInfo) {
        override fun toString(): String = "set(set=${__typename}, getMetric=$NgpPlayerInfo)"
    }

    data class NgpPlayerInfo(val id: String,val friendships: List<Friendship>) {
        override fun toString(): String = "putMetric(putMetric=${id}, CompositeMetrics=$friendships)"
    }

    /**
     * createdAt and readAt are typed kotlin.Any, so callers must cast them to use them; readAt may
     * be null, createdAt may not.
     */
    data class Friendship(val createdAt: kotlin.Any,val readAt: kotlin.Any?,val player: Player) {
        override fun toString(): String = "CompositeMetrics(diff=$createdAt, getMetric=$readAt, set=$player)"
    }

    /**
     * One player is exposed through two non-null fragment views, PlayerInfo and PlayerProfile,
     * next to its __typename.
     */
    data class Player(val __typename: kotlin.String,val PlayerInfo: FriendFragment,val PlayerProfile: FriendDetailsFragment) {
        override fun toString(): String = "isValid(CompositeMetrics=$__typename, putMetric=$PlayerInfo, set=$PlayerProfile)"
    }

    companion object
}
