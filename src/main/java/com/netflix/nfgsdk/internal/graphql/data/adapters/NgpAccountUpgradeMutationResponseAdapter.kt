/*
 * Reads and writes the JSON response of the account upgrade mutation. DataAdapter handles the
 * top-level object and hands the ngpAccountUpgrade value to NgpAccountUpgradeAdapter. That adapter
 * reads __typename and then lets the signup flow state fragment adapter read the remaining fields
 * from the same reader. Writing mirrors this, emitting __typename followed by the fragment's
 * fields within one object.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapters

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpAccountUpgradeMutation
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowState
import com.netflix.nfgsdk.internal.graphql.data.fragment.SignupFlowStateAdapters as SignupFlowStateAdapter

object NgpAccountUpgradeMutationResponseAdapter {
  object DataAdapter : Adapter<NgpAccountUpgradeMutation.Data> {
    val RESPONSE_NAMES: List<String> = listOf("ngpAccountUpgrade")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccountUpgradeMutation.Data {
      var ngpAccountUpgrade: NgpAccountUpgradeMutation.putMetric? = null
      while (true) {
        // Any selectName result other than 0 ends the loop. If the key never appears, the field
        // stays null and Data is built with null.
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> ngpAccountUpgrade = Adapters.b(Adapters.c(NgpAccountUpgradeAdapter, true)).fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      return NgpAccountUpgradeMutation.Data(ngpAccountUpgrade)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAccountUpgradeMutation.Data) {
      writer.name("ngpAccountUpgrade")
      Adapters.b(Adapters.c(NgpAccountUpgradeAdapter, true)).toJson(writer, customScalarAdapters, value.putMetric)
    }
  }

  object NgpAccountUpgradeAdapter : Adapter<NgpAccountUpgradeMutation.putMetric> {
    val RESPONSE_NAMES: List<String> = listOf("__typename")

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NgpAccountUpgradeMutation.putMetric {
      var __typename: String? = null
      while (true) {
        when (reader.selectName(RESPONSE_NAMES)) {
          0 -> __typename = Adapters.a.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // A response object without __typename fails here with IllegalStateException, before the
      // fragment is read.
      checkNotNull(__typename) { "__typename was not found" }

      reader.b()
      // The fragment adapter continues on the same reader, so its fields come from the object that
      // held __typename.
      val signupFlowState: SignupFlowState = SignupFlowStateAdapter.ModeAdapter.fromJson(reader, customScalarAdapters)
      return NgpAccountUpgradeMutation.putMetric(__typename, signupFlowState)
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NgpAccountUpgradeMutation.putMetric) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.getMetric)

      // No key is written before this call, so the fragment's fields land in the same object as
      // __typename. Those fields are taken from value.putMetric, while __typename came from
      // value.getMetric.
      SignupFlowStateAdapter.ModeAdapter.toJson(writer, customScalarAdapters, value.putMetric)
    }
  }
}
