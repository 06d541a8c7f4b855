/*
 * Declares a persisted GraphQL mutation that sends a flow key and an optional locale as variables
 * and returns a signup flow state. serializeVariables writes the variables through the input
 * adapter, adapter() parses the reply into Data, and rootField() supplies the compiled selections
 * on the mutation root type. document() throws, so only the id and name identify the operation.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.d
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.Mutation
import com.netflix.nfgsdk.internal.graphql.data.a.NgpSignupNavigateBackQuery_ResponseAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapter.FlowKeyLocaleInputAdapter
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType as SignupRootType
import com.apollographql.apollo3.api.json.JsonWriter

/**
 * As a data class, two queries with the same flowKey and locale are equal and hash alike.
 */
public data class NgpSignupNavigateBackQuery(
  public val flowKey: String,
  public val locale: String?,
) : Mutation<NgpSignupNavigateBackQuery.Data> {
  /**
   * Fixed identifier; together with name() it is the only identity the class exposes, since
   * document() throws.
   */
  override fun id(): String = "93a6ea81-ca42-4901-b9a3-adbc64e7478a"

  override fun name(): String = "NgpSignupNavigateBack"

  /**
   * Throws IllegalStateException on every call, so the mutation text cannot be read from this
   * class.
   */
  override fun document(): String =
      throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  override fun adapter(): Adapter<Data> = NgpSignupNavigateBackQuery_ResponseAdapter.NgpSignupNavigateBack.d()

  /**
   * Passes this whole instance, so both flowKey and locale are available to the variables adapter.
   */
  override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
    FlowKeyLocaleInputAdapter.toJson(writer, customScalarAdapters, this)
  }

  /**
   * Builds the compiled root field named "data" on the mutation root type, with selections taken
   * from the navigate-back selection set.
   */
  public override fun rootField(): CompiledField = CompiledField.a_2("data", SignupRootType.putMetric())
      .d(com.netflix.nfgsdk.internal.graphql.data.selections.SignupNavigateBackSelections.root())
      .c()

  /**
   * A null ngpSignupNavigateBack means the reply held null for that field, which parses without
   * error.
   */
  public data class Data(
    public val ngpSignupNavigateBack: SignupNavigateBack?,
  ) : Operation.Data {
    // state is typed as the SignupFlowState fragment, so the returned flow state is read through
    // that fragment's fields.
    public data class SignupNavigateBack(
      public val typename: String,
      public val state: SignupFlowState,
    )
  }

  /**
   * Left empty; it gives callers a receiver for companion extension functions.
   */
  public companion object
}
