/*
 * Describes a GraphQL mutation that removes a friend, given one input object. Its result carries a
 * type name that tells which of three outcomes arrived: success with a player id, friendship not
 * found, or an error with a description. serializeVariables writes input through its variables
 * adapter, adapter parses the reply into Data, and rootField supplies the compiled selections
 * under MutationType. Because document always throws, id and name identify the operation.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.RemoveFriendResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.NgpFriendshipRemoveFriendMutation_VariablesAdapter
import com.netflix.nfgsdk.internal.graphql.data.selections.FriendshipRemoveSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NGPFriendship_RemoveFriendInput as NgpFriendshipRemoveFriendInput
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * Holds the single input object; as a data class, two mutations with equal input compare equal.
 */
data class NgpFriendshipRemoveFriendMutation(val input: NgpFriendshipRemoveFriendInput) : Mutation<NgpFriendshipRemoveFriendMutation.Data> {
    companion object { }

    /**
     * Unlike the nested RemoveFriendSuccess, FriendshipNotFoundError and RemoveFriendError, path is non-nullable, so every Data value carries a
     * RemoveFriendResult.
     */
    data class Data(val removeFriend: RemoveFriendResult) : Operation.Data {
        override fun toString(): String = "set(putMetric=$removeFriend)"
    }

    /**
     * __typename names the concrete outcome and each as* field is nullable, so callers branch on
     * __typename or on which as* field is non-null.
     */
    data class RemoveFriendResult(val __typename: String, val asRemoveFriendSuccess: RemoveFriendSuccess?, val asFriendshipNotFoundError: FriendshipNotFoundError?, val asRemoveFriendError: RemoveFriendError?) {
        override fun toString(): String = "CompositeMetrics(diff=$__typename, getMetric=$asRemoveFriendSuccess, CompositeMetrics=$asFriendshipNotFoundError, putMetric=$asRemoveFriendError)"
    }

    data class RemoveFriendSuccess(val playerId: String?) {
        override fun toString(): String = "toString(diff=$playerId)"
    }

    /**
     * FriendshipNotFoundError and RemoveFriendError have the same shape, a nullable description,
     * and differ only by type.
     */
    data class FriendshipNotFoundError(val description: String?) {
        override fun toString(): String = "getMetric(putMetric=$description)"
    }

    data class RemoveFriendError(val description: String?) {
        override fun toString(): String = "diff(putMetric=$description)"
    }

    /**
     * obj() wraps RemoveFriendAdapter so that Data is read and written as a JSON object.
     */
    override fun adapter(): Adapter<Data> = RemoveFriendResponseAdapter.RemoveFriendAdapter.obj()

    /**
     * Every call throws IllegalStateException, so nothing may rely on the mutation text.
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun id(): String = "e58f3bca-cc16-495d-98cb-783fee96acd0"

    override fun name(): String = "NgpFriendshipRemoveFriend"

    /**
     * Unlike the query above, the root type and the selections come from calls, putMetric and
     * removeFriendSelections, rather than properties; the root field is still named data.
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.putMetric()).selections(FriendshipRemoveSelections.removeFriendSelections()).build()

    /**
     * Passes this mutation to the variables adapter so that it can write input.
     */
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = NgpFriendshipRemoveFriendMutation_VariablesAdapter.serializeVariables(writer, customScalarAdapters, this)

    override fun toString(): String = "getPath(diff=$input)"
}
