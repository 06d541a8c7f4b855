/*
 * Defines a GraphQL mutation operation for the Apollo runtime, carrying an input object and an
 * optional string argument. The client writes them as variables through
 * NgpRegistrationConfigurationMutationAdapter and parses the reply with
 * SignupAdapters.SignupInitAdapter into Data. Data wraps a nullable NgpRegistrationConfiguration
 * that holds a typename and a SignupFlowState fragment. Because document() always throws, the
 * operation is identified only by its fixed id() and name().
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Mutation
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.a.NgpRegistrationConfigurationMutationAdapter
import com.netflix.nfgsdk.internal.graphql.data.adapters.SignupAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.selections.SignupInitQuery as NgpRegistrationConfigurationMutationSelections
import com.netflix.nfgsdk.internal.graphql.data.type.MutationType
import com.netflix.nfgsdk.internal.graphql.data.type.NgpRegistrationConfigurationInput

data class NgpRegistrationConfigurationMutation(
    val input: NgpRegistrationConfigurationInput,
    val argument: String?
) : Mutation<NgpRegistrationConfigurationMutation.Data> {
   /**
    * Payload returned by the mutation: typename carries the server's type name and signupFlowState
    * the fragment's fields, both non-null.
    */
   data class NgpRegistrationConfiguration(
      val typename: String,
      val signupFlowState: SignupFlowState
   ) {
      override fun toString(): String = "putMetric(diff=" + typename + ", putMetric=" + signupFlowState + ")"
   }

   /**
    * obj() wraps the generated adapter so that parsing reads its fields inside a single JSON
    * object.
    */
   override fun adapter(): Adapter<Data> = SignupAdapters.SignupInitAdapter.obj()

   /**
    * Any caller that asks for the query text gets an exception, so only id() and name() can
    * describe the operation.
    */
   override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

   override fun id(): String = "725c528a-90d9-4892-9daf-0f93b4541d56"

   override fun name(): String = "NgpRegistrationConfiguration"

   /**
    * The root field "data" is typed by MutationType.putMetric(); its selections come from
    * SignupInitQuery, imported here under an alias.
    */
   override fun rootField(): CompiledField = CompiledField.Builder("data", MutationType.putMetric()).selections(
         NgpRegistrationConfigurationMutationSelections.selections
      ).build()

   /**
    * Passes this whole instance to the adapter, which writes input and argument as the operation's
    * variables.
    */
   override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters) {
      NgpRegistrationConfigurationMutationAdapter.toJson(writer, customScalarAdapters, this)
   }

   override fun toString(): String = "NgpRegistrationConfigurationMutation(getMetric=" + input + ", CompositeMetrics=" + argument + ")"

   /**
    * Response root; ngpRegistrationConfiguration is null whenever the reply has no value for that
    * field.
    */
   data class Data(
      val ngpRegistrationConfiguration: NgpRegistrationConfiguration?
   ) : Mutation.Data {
      override fun toString(): String = "Data(CompositeMetrics=" + ngpRegistrationConfiguration + ")"
   }

   companion object {
   }
}
