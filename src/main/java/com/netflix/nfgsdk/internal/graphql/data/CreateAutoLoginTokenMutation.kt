package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.adapter.AutoLoginTokenAdapters
import com.netflix.nfgsdk.internal.graphql.data.selections.CreateAutoLoginTokenMutation as CreateAutoLoginTokenSelections
import com.netflix.nfgsdk.internal.graphql.data.type.AutoLoginTokenScope
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as MutationRoot

/**
 * Creates an auto-login token for [tokenScope] (autologin/request/MetricFetcher): the token a web page
 * opened from the SDK signs the user in with.
 */
class CreateAutoLoginTokenMutation(val tokenScope: AutoLoginTokenScope) : Mutation<AutoLoginTokenOperation.Data> {

    override fun adapter(): Adapter<AutoLoginTokenOperation.Data> = AutoLoginTokenAdapters.CreateAutoLoginTokenAdapter.obj()

    override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

    /**
     * The operation's persisted id is in no file of the first commit; its name stands for it, so a
     * server that knows operations only by id refuses it.
     */
    override fun id(): String = OPERATION_NAME

    override fun name(): String = OPERATION_NAME

    override fun rootField(): CompiledField =
        CompiledField.Builder("data", MutationRoot.putMetric()).selections(CreateAutoLoginTokenSelections.selections).build()

    override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
        writer.name("tokenScope")
        writer.value(tokenScope.rawValue)
    }

    override fun equals(other: Any?): Boolean = other is CreateAutoLoginTokenMutation && other.tokenScope == tokenScope

    override fun hashCode(): Int = tokenScope.hashCode()

    companion object {
        const val OPERATION_NAME = "createAutoLoginToken"
    }
}
