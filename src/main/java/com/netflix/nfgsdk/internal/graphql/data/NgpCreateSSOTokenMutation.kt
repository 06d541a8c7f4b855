/*
 * Defines a GraphQL mutation with no arguments whose response carries a single non-null
 * createSSOToken string. It reports itself through id() and name(), parses the response with the
 * CreateSSOToken adapter, and builds its root data field from MutationType and a separate
 * selections object.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.CreateSSOTokenMutation_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.b.NgpCreateSSOTokenMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * With no properties and no equals override, two instances compare by reference, not by value.
 */
class NgpCreateSSOTokenMutation : Mutation<NgpCreateSSOTokenMutation.Data> {
    override fun id(): String = OPERATION_ID

    /**
     * Always throws IllegalStateException, so the operation can only be identified by id() and
     * name().
     */
    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    override fun name(): String = OPERATION_NAME

    override fun adapter(): Adapter<Data> = CreateSSOTokenMutation_ResponseAdapter.CreateSSOTokenAdapter.obj()

    // This operation has no variables to write.
    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) = Unit

    /**
     * The root data field takes its type from MutationType.putMetric() and its sub-selections from
     * NgpCreateSSOTokenMutationSelections.set().
     */
    override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.putMetric())
                              .selections(NgpCreateSSOTokenMutationSelections.set())
                              .build()

    /**
     * createSSOToken is non-null, so Data equality and hash rest on it alone.
     */
    class Data(
        val createSSOToken: String
    ) : Operation.Data {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Data) return false

            return createSSOToken == other.createSSOToken
        }

        override fun hashCode() = createSSOToken.hashCode()

        override fun toString() = "CompositeMetrics(set=$createSSOToken)"
    }

    /**
     * These are the fixed values returned by id() and name().
     */
    companion object {
        const val OPERATION_ID: String = "a8646d6a-9239-4101-afbb-99e4f0317111"
        const val OPERATION_NAME: String = "NgpCreateSSOToken"
    }
}
