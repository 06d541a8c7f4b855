/*
 * Converts the JSON response of the signup registration submit operation to and from its Kotlin
 * data classes. The entry adapter reads the single top-level field and hands the nested object to
 * SubmitMetricAdapter through a buffered, nullable wrapper. SubmitMetricAdapter reads __typename,
 * rewinds, and lets SignupFlowStateAdapters.ModeAdapter read the same object again for the signup
 * flow state. Writing mirrors this, emitting __typename followed by the fragment's fields into one
 * object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmitQuery.Data as RegistrationSubmit
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupRegistrationSubmitQuery.SubmitMetric

@Suppress("unused")
object IfExclusiveContextAdapters {
    // Entry: ngpSignupRegistrationSubmit
    object RegistrationSubmitAdapter: Adapter<RegistrationSubmit> {
        val RESPONSE_NAMES = listOf("ngpSignupRegistrationSubmit")

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): RegistrationSubmit {
          var ngpSignupRegistrationSubmit: SubmitMetric? = null
          
          // The loop stops when selectName reports no listed name; an absent field leaves
          // ngpSignupRegistrationSubmit null in the result.
          while (true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              // Buffering through obj(true) is what allows SubmitMetricAdapter to call rewind on
              // this object.
              0 -> ngpSignupRegistrationSubmit = SubmitMetricAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return RegistrationSubmit(ngpSignupRegistrationSubmit = ngpSignupRegistrationSubmit)

        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: RegistrationSubmit) {
          writer.name("ngpSignupRegistrationSubmit")
          // A null value is written as JSON null; otherwise obj wraps the nested fields in their
          // own object.
          SubmitMetricAdapter.obj(true).nullable().toJson(writer,customScalarAdapters,value.ngpSignupRegistrationSubmit)
        }
    }
    
    // SubmitMetric
    object SubmitMetricAdapter: Adapter<SubmitMetric> {
        val RESPONSE_NAMES = listOf("__typename")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SubmitMetric {
          var __typename: String? = null
          // The label makes break leave the while loop, and not only the when, once no listed name
          // is returned.
          loop@ while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break@loop
              }                
          }

          // Missing __typename throws IllegalStateException before any fragment parsing.
          check(__typename != null) { "__typename was not found" }
          // Read the same object again for the fragment fields
          reader.rewind()

          // The fragment adapter reads from the start of the rewound object, so it can use fields
          // this loop skipped.
          return SubmitMetric(
            __typename = __typename,
            signupFlowState = SignupFlowStateAdapters.ModeAdapter.fromJson(reader, customScalarAdapters)
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: SubmitMetric) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          // The fragment's fields go into the same object as __typename, with no name written for
          // the fragment itself.
          SignupFlowStateAdapters.ModeAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
        }
    }
}
