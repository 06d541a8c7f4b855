/*
 * Reads and writes the result of the NgpSignupReturningAccountContinueMutation.
 * ReturningAccountContinueAdapter handles the root Data and its single
 * ngpSignupReturningAccountContinue field, and hands that object to ReturningAccountAdapter.
 * ReturningAccountAdapter reads __typename and then passes the same reader to
 * SignupFlowStateAdapters.ModeAdapter for the signup flow state. Writing follows the same path,
 * emitting __typename before the flow-state fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupReturningAccountContinueMutation as ReturningAccountContinueMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object ReturningAccountAdapters {
    /**
     * If the field never appears, the loop ends with the value still null and Data is built with
     * null.
     */
    object ReturningAccountContinueAdapter : Adapter<ReturningAccountContinueMutation.Data> {
        val names = listOf("ngpSignupReturningAccountContinue")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReturningAccountContinueMutation.Data {
            var ngpSignupReturningAccountContinue: ReturningAccountContinueMutation.NgpSignupReturningAccountContinue? = null
            while (true) {
                when (reader.c0(names)) {
                    // Branch 0 matches the only entry in names, and any other result ends the
                    // loop. The same wrapper chain around ReturningAccountAdapter is used in
                    // toJson, so change both together.
                    0 -> ngpSignupReturningAccountContinue = Adapters.b(Adapters.c(ReturningAccountAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return ReturningAccountContinueMutation.Data(
                ngpSignupReturningAccountContinue = ngpSignupReturningAccountContinue
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReturningAccountContinueMutation.Data) {
            writer.name("ngpSignupReturningAccountContinue")
            Adapters.b(Adapters.c(ReturningAccountAdapter, true)).toJson(writer, customScalarAdapters, value.ngpSignupReturningAccountContinue)
        }
    }

    object ReturningAccountAdapter : Adapter<ReturningAccountContinueMutation.NgpSignupReturningAccountContinue> {
        val names = listOf("__typename")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ReturningAccountContinueMutation.NgpSignupReturningAccountContinue {
            var __typename: String? = null
            while (true) {
                when (reader.c0(names)) {
                    0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // Throws IllegalStateException with this message when the object carries no
            // __typename.
            checkNotNull(__typename) {
                "__typename was not found"
            }

            // This reader call before the ModeAdapter read follows the same pattern used before
            // every fragment read in these adapters.
            reader.b()
            val signupFlowState = SignupFlowStateAdapters.ModeAdapter.fromJson(reader, customScalarAdapters)

            return ReturningAccountContinueMutation.NgpSignupReturningAccountContinue(
                __typename = __typename,
                signupFlowState = signupFlowState
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: ReturningAccountContinueMutation.NgpSignupReturningAccountContinue) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
            // No name is written for the flow state, so ModeAdapter's fields land in the same
            // object as __typename.
            SignupFlowStateAdapters.ModeAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
        }
    }
}
