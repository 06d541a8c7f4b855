/*
 * Converts the HawkinsButton fragment, used here as PressableLabel, to and from Apollo JSON.
 * DiffAdapter handles __typename, an optional displayString and a required onPress object, which
 * it hands to MetricAdapter. MetricAdapter reads that object's __typename, then passes the same
 * object to AnyActionAdapters.PinotActionAdapter and stores the result as snapshot. Field
 * positions in each RESPONSE_NAMES list must match the numbered when branches.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.HawkinsButton as PressableLabel

object HawkinsButtonAdapters {
    object DiffAdapter : Adapter<PressableLabel> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PressableLabel {
          var __typename: String? = null
          var displayString: String? = null
          var onPress: PressableLabel.OnPress? = null
          while(true) {
            // selectName maps each known field name to its index, and any other result stops
            // reading, so fields that never appeared stay null.
            when (reader.selectName(RESPONSE_NAMES)) {
              0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
              1 -> displayString = Adapters.NullableStringAdapter.fromJson(reader, customScalarAdapters)
              2 -> onPress = Adapters.obj(MetricAdapter, true).fromJson(reader, customScalarAdapters)
              else -> break
            }
          }
          // __typename and onPress are required through !!, so button JSON missing either one
          // throws NullPointerException, while a missing displayString stays null.
          return PressableLabel(
            typename = __typename!!,
            displayString = displayString,
            onPress = onPress!!
          )
        }

        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: PressableLabel
        ) {
          writer.name("__typename")
          Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)
          writer.name("displayString")
          Adapters.NullableStringAdapter.toJson(writer, customScalarAdapters, value.displayString)
          writer.name("onPress")
          Adapters.obj(MetricAdapter, true).toJson(writer, customScalarAdapters, value.onPress)
        }

        @JvmField
        val RESPONSE_NAMES = listOf("__typename", "displayString", "onPress")
    }

    object MetricAdapter : Adapter<PressableLabel.OnPress> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PressableLabel.OnPress {
            var __typename: String? = null
              while(true) {
                when (reader.selectName(RESPONSE_NAMES)) {
                  0 -> __typename = Adapters.StringAdapter.fromJson(reader, customScalarAdapters)
                  else -> break
                }
              }
              // An onPress object with no __typename raises IllegalStateException before its
              // action is parsed.
              if (__typename == null) {
                throw IllegalStateException("__typename was not found")
            }

            // hand the same object on to the fragment adapter
            reader.b()
            val pressAction = AnyActionAdapters.PinotActionAdapter.fromJson(reader, customScalarAdapters)

            return PressableLabel.OnPress(
                typename = __typename,
                snapshot = pressAction
            )
        }

        /**
         * Writes __typename and then the action's own fields into the same JSON object, matching
         * the way fromJson splits one object across two adapters.
         */
        override fun toJson(
          writer: JsonWriter,
          customScalarAdapters: CustomScalarAdapters,
          `value`: PressableLabel.OnPress
        ) {
            writer.name("__typename")
            Adapters.StringAdapter.toJson(writer, customScalarAdapters, value.typename)

            AnyActionAdapters.PinotActionAdapter.toJson(writer, customScalarAdapters, value.snapshot)

        }

        /**
         * Only __typename is read directly, and the rest of the onPress fields are parsed by
         * PinotActionAdapter.
         */
        @JvmField
        val RESPONSE_NAMES = listOf("__typename")
    }
}
