/*
 * Converts the ConsentOption fragment between Apollo JSON and Kotlin objects. StatefulAdapter
 * reads and writes the four top-level fields and hands the nested label object to
 * CollectorAdapter. CollectorAdapter takes the label's __typename, then passes the same object to
 * LocalizedStringFieldsAdapter.ValueAdapter for the label text. Each reader matches field names
 * through its own RESPONSE_NAMES list, so the order of that list must match the numbered when
 * branches.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.ConsentOption

object ConsentOptionAdapters {
    object StatefulAdapter : Adapter<ConsentOption> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentOption {
          var consentKey: String? = null
          var required: Boolean? = null
          var label: ConsentOption.Label? = null
          var isPreChecked: Boolean? = null
          // Fields may arrive in any order, because selectName gives each known name's position in
          // RESPONSE_NAMES and any other result ends the loop.
          while(true) {
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> consentKey = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> required = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
              // A JSON null gives a null label, and the true argument asks obj to buffer the label
              // object before CollectorAdapter reads it.
              2 -> label = Adapters.nullable(Adapters.obj(CollectorAdapter, true)).fromJson(reader, customScalarAdapters)
              3 -> isPreChecked = Adapters.BooleanAdapter.fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // The !! checks throw NullPointerException when consentKey, required or isPreChecked
          // never appeared, so label is the only field that may be missing.
          return ConsentOption(
            consentKey = consentKey!!,
            required = required!!,
            label = label,
            isPreChecked = isPreChecked!!
          )
        }

        /**
         * Writes only the name and value pairs, in RESPONSE_NAMES order, and leaves the enclosing
         * object brackets to the caller.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ConsentOption
        ) {
          writer.name("consentKey")
          Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.consentKey)
          writer.name("required")
          Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.required)
          writer.name("label")
          Adapters.nullable(Adapters.obj(CollectorAdapter, true)).toJson(writer, customScalarAdapters, value.label)
          writer.name("isPreChecked")
          Adapters.BooleanAdapter.toJson(writer, customScalarAdapters, value.isPreChecked)
        }

        @JvmField
        val RESPONSE_NAMES = listOf("consentKey", "required", "label", "isPreChecked")
    }

    object CollectorAdapter : Adapter<ConsentOption.Label> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): ConsentOption.Label {
            var __typename: String? = null
              while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // A label without __typename fails here with IllegalStateException, not with the
              // NullPointerException that the other readers raise.
              if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // hand the same object on to the fragment adapter
            reader.b()
            val labelText = LocalizedStringFieldsAdapter.ValueAdapter.fromJson(reader, customScalarAdapters)

            return ConsentOption.Label(
                __typename = __typename,
                labelText = labelText
            )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: ConsentOption.Label
        ) {
            writer.name("__typename")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.__typename)

            LocalizedStringFieldsAdapter.ValueAdapter.toJson(writer, customScalarAdapters, value.labelText)

        }

        @JvmField
        val RESPONSE_NAMES = listOf("__typename")
    }
}
