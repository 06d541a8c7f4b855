/*
 * Reads and writes the result of NgpRegistrationConfigurationMutation, whose JSON root field is
 * ngpSignupInit. SignupInitAdapter stores that field in the Data property
 * ngpRegistrationConfiguration and hands the object to SignupDataAdapter. SignupDataAdapter reads
 * __typename and then the signup flow state through SignupFlowStateAdapters.ModeAdapter. The
 * structure matches the returning-account adapters, except for the root field name and a model
 * property called typename instead of __typename.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpRegistrationConfigurationMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object SignupAdapters {

    object SignupInitAdapter : Adapter<NgpRegistrationConfigurationMutation.Data> {
        /**
         * The JSON name ngpSignupInit differs from the model property
         * ngpRegistrationConfiguration. Both fromJson and toJson map between the two, so renaming
         * either side means updating both methods.
         */
        val names = listOf("ngpSignupInit")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRegistrationConfigurationMutation.Data {
            var ngpSignupInit: NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration? = null
            while (true) {
                when (reader.c0(names)) {
                    0 -> ngpSignupInit = Adapters.b(Adapters.c(SignupDataAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A response without ngpSignupInit produces Data whose ngpRegistrationConfiguration is
            // null.
            return NgpRegistrationConfigurationMutation.Data(
                ngpRegistrationConfiguration = ngpSignupInit
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRegistrationConfigurationMutation.Data) {
            writer.name("ngpSignupInit")
            Adapters.b(Adapters.c(SignupDataAdapter, true)).toJson(writer, customScalarAdapters, value.ngpRegistrationConfiguration)
        }
    }

    object SignupDataAdapter : Adapter<NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration> {
        val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration {
            var __typename: String? = null
            while (true) {
                when (reader.c0(names)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // A missing __typename throws IllegalStateException with this message instead of
            // building the object.
            checkNotNull(__typename) {
                "__typename was not found"
            }

            // As in the other adapters, a reader call comes right before the fragment read. Keep
            // the pairing if the flow-state read moves.
            reader.b()
            val signupFlowState = SignupFlowStateAdapters.ModeAdapter.fromJson(reader, customScalarAdapters)
            return NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration(
                typename = __typename,
                signupFlowState = signupFlowState
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpRegistrationConfigurationMutation.NgpRegistrationConfiguration) {
            writer.name("__typename")
            // The model's typename property is written under the JSON key __typename, matching how
            // fromJson fills it.
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            SignupFlowStateAdapters.ModeAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
        }
    }
}
