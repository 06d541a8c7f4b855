package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipRemoveFriendMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipRemoveFriendMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.NgpFriendshipRemoveFriendMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NgpFriendshipRemoveFriendInput
import json.JsonWriter

/**
 * rootField is built on MutationType, so this is sent as a mutation. Its only variable is input.
 */
data class NgpFriendshipRemoveFriendMutation(val input: NgpFriendshipRemoveFriendInput) : Mutation<NgpFriendshipRemoveFriendMutation.Data> {
    companion object { }

    /**
     * Unlike the nested Label, Tag and Note, path is non-nullable, so every Data value carries a
     * Path.
     */
    data class Data(val path: Path) : Operation.Data {
        override fun toString(): String = "set(putMetric=$path)"
    }

    data class Path(val name: String, val label: Label?, val tag: Tag?, val note: Note?) {
        override fun toString(): String = "CompositeMetrics(diff=$name, getMetric=$label, CompositeMetrics=$tag, putMetric=$note)"
    }

    data class Label(val value: String?) {
        override fun toString(): String = "toString(diff=$value)"
    }

    data class Tag(val value: String?) {
        override fun toString(): String = "getMetric(putMetric=$value)"
    }

    data class Note(val value: String?) {
        override fun toString(): String = "diff(putMetric=$value)"
    }

    override fun adapter(): Adapter<Data> = NgpFriendshipRemoveFriendMutation_ResponseAdapter.Data.obj()

    /**
     * This always throws because the text is absent. Requests must go by id() alone, and any code
     * that reads the document fails with IllegalStateException.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * Sent instead of the document text. It must match the id the server has registered for this
     * mutation, so never change it alone.
     */
    override fun id(): String = "e58f3bca-cc16-495d-98cb-783fee96acd0"

    override fun name(): String = "NgpFriendshipRemoveFriend"

    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.type).selections(NgpFriendshipRemoveFriendMutationSelections.root).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = NgpFriendshipRemoveFriendMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun toString(): String = "getPath(diff=$input)"
}
