/*
 * Converts the JSON response of the signup account confirm operation to and from its Kotlin data
 * classes, using three nested adapters: the entry adapter reads the single top-level field,
 * AccountMetricAdapter reads that object's __typename and account, and MetricAdapter reads the
 * account's __typename. Each nested object is passed through obj(true), which buffers it so the
 * inner adapter can rewind and hand the same object to a fragment adapter for the fields it does
 * not read itself. Writing follows the same nesting, and each fragment adapter adds its fields to
 * the object that the wrapping obj adapter has already opened.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmQuery.AccountMetric
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmQuery.Data as AccountWrapper
import com.netflix.nfgsdk.internal.graphql.data.NgpSignupAccountConfirmQuery.Metric
import com.netflix.nfgsdk.internal.graphql.data.fragment.MembershipAdapters as AccountFragmentAdapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters

@Suppress("unused")
object ExclusiveContextAdapters {
    // Entry: ngpSignupAccountConfirm
    object ConfirmAccountAdapter: Adapter<AccountWrapper> {
        /**
         * selectName returns the position of the matched name in this list, so index 0 here is the
         * branch taken in fromJson.
         */
        val RESPONSE_NAMES = listOf("ngpSignupAccountConfirm")

        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountWrapper {
          var ngpSignupAccountConfirm: AccountMetric? = null

          // The loop ends once selectName returns an index outside the list, which happens at the
          // end of the object; if the field never appears, the wrapper is built with a null
          // accountMetric.
          while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              // obj(true) buffers the nested object so AccountMetricAdapter can rewind it, and
              // nullable passes a JSON null through as null.
              0 -> ngpSignupAccountConfirm = AccountMetricAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
              else -> break
            }
          }

          return AccountWrapper(
            accountMetric = ngpSignupAccountConfirm
          )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AccountWrapper) {
          writer.name("ngpSignupAccountConfirm")
          // A null accountMetric is written as JSON null; otherwise obj opens and closes the
          // nested object around the fields AccountMetricAdapter writes.
          AccountMetricAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.accountMetric)
        }
    }
    
    // AccountMetric
    object AccountMetricAdapter: Adapter<AccountMetric> {
        /**
         * Index 0 fills __typename and index 1 fills account in fromJson, so the list order must
         * match the when branches.
         */
        val RESPONSE_NAMES = listOf("__typename", "account")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): AccountMetric {
          var __typename: String? = null
          var account: Metric? = null

          loop@ while(true) {
              when(reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                1 -> account = MetricAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break@loop
              }
          }

          // A response object without __typename throws IllegalStateException instead of yielding
          // a partial AccountMetric.
          check(__typename != null) { "__typename was not found" }
          // Read the same object again for the fragment fields
          reader.rewind()
          
          // After the rewind the reader is back at the start of this buffered object, so the
          // signup flow state fragment adapter sees every field, including those already read
          // above.
          return AccountMetric(__typename = __typename, account = account, signupFlowState = SignupFlowStateAdapters.ModeAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: AccountMetric) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          
          
          writer.name("account")
          MetricAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.account)
          
          
          // No field name is written first, because the fragment adapter writes its own fields
          // into this same object.
          SignupFlowStateAdapters.ModeAdapter.toJson(writer, customScalarAdapters, value.signupFlowState)
          
          
        }
    }
    
    // Metric
    object MetricAdapter: Adapter<Metric> {
        val RESPONSE_NAMES = listOf("__typename")
        
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Metric {
          var __typename: String? = null

          while(true) {
            when(reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }                
          }

          // The same rule applies here: a missing __typename fails before the fragment is read.
          check(__typename != null) { "__typename was not found" }
          // Read the same object again for the fragment fields
          reader.rewind()

          // account is filled by the membership fragment adapter reading the rewound object from
          // its first field.
          return Metric(__typename = __typename, account = AccountFragmentAdapters.MembershipAdapter.fromJson(reader, customScalarAdapters))
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, `value`: Metric) {
          writer.name("__typename")
          StringAdapter.toJson(writer, customScalarAdapters, value.__typename)
          AccountFragmentAdapters.MembershipAdapter.toJson(writer, customScalarAdapters, value.account)
        }
    }
}
