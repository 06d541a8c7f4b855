package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapters.NgpFriendshipFriendsResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendDetailsFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.FriendFragment
import com.netflix.nfgsdk.internal.graphql.data.metricqueries.NgpFriendshipFriendsSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AchievementDatabase_Impl as QueryRoot

class NgpFriendshipFriendsQuery : Query<NgpFriendshipFriendsQuery.Data> {
    override fun adapter(): Adapter<Data> = NgpFriendshipFriendsResponseAdapter.Data.obj()

    /**
     * Calling this always throws IllegalStateException because no query text is kept, so only id()
     * and name() can identify the operation.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * Fixed operation id. Since no document text exists, this is what tells the server which query
     * to run, so it must not change on its own.
     */
    override fun id(): String = "b0fd3c23-aaf7-4318-b2e0-e8ee906fda08"

    override fun name(): String = "NgpFriendshipFriends"

    override fun rootField(): CompiledField
    {
        val rootType = QueryRoot.type
        // Selections are rooted at QueryRoot under the field name "data".
        return CompiledField.Builder("data", rootType).d(NgpFriendshipFriendsSelections.root()).build()
    }

    override fun serializeVariables(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
    ) {
        // this has no arguments
    }

    /**
     * friends may be null, so callers must handle a missing list. Edges, each Edge and Node are
     * non-null.
     */
    data class Data(val friends: Friends?) :
            Operation.Data {
        override fun toString(): String = "diff(putMetric=$friends)"
    }

    data class Friends(val __typename: String,val edges: Edges) {
        override fun toString(): String = "set(set=${__typename}, getMetric=$edges)"
    }

    data class Edges(val __typename: String,val items: List<Edge>) {
        override fun toString(): String = "putMetric(putMetric=${__typename}, CompositeMetrics=$items)"
    }

    data class Edge(val cursor: kotlin.Any,val extra: kotlin.Any?,val node: Node) {
        override fun toString(): String = "CompositeMetrics(diff=$cursor, getMetric=$extra, set=$node)"
    }

    /**
     * Both fragments are filled from the same node object, alongside its id.
     */
    data class Node(val id: kotlin.String,val friendFragment: FriendFragment,val friendDetailsFragment: FriendDetailsFragment) {
        override fun toString(): String = "isValid(CompositeMetrics=$id, putMetric=$friendFragment, set=$friendDetailsFragment)"
    }

    companion object
}
