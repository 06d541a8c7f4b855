/*
 * Maps PlayGameBillboardEntityTreatment (imported as DisplayMessage) to and from JSON, together
 * with its LoggingData and Button parts. DisplayMessageAdapter reads displayString, loggingData
 * and buttons. It hands loggingData to ImpressionTokenAdapter and each button to ButtonAdapter
 * through Adapters wrapper chains. ButtonAdapter reads __typename, calls reader.b(), then lets
 * BlockFieldsAdapters.ButtonDetailsAdapter read the same object into action. Each toJson writes
 * its fields in the same order, and through the same wrapper chains, as the matching fromJson.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PlayGameBillboardEntityTreatment as DisplayMessage

object ReceiveAdapters {
    /**
     * The label property holds the JSON __typename, not a display text, and action holds what
     * ButtonDetailsAdapter reads.
     */
    object ButtonAdapter : Adapter<DisplayMessage.Button> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisplayMessage.Button {
            var typename: String? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // If no __typename was seen, check throws IllegalStateException before
            // ButtonDetailsAdapter reads anything.
            check(typename != null) {
                "__typename was not found"
            }
            // Rewind so the fragment adapter reads the same object again
            reader.b()
            val metric = BlockFieldsAdapters.ButtonDetailsAdapter.fromJson(reader, customScalarAdapters)
            return DisplayMessage.Button(
                label = typename,
                action = metric
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisplayMessage.Button) {
            writer.name("__typename")
            // label is written back under the "__typename" key, the same key fromJson took it
            // from.
            Adapters.a.toJson(writer, customScalarAdapters, value.label)
            // ButtonDetailsAdapter writes its fields directly into the current object, after
            // __typename.
            BlockFieldsAdapters.ButtonDetailsAdapter.toJson(writer, customScalarAdapters, value.action)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
    /**
     * Reads one optional "impressionToken" value into LoggingData.value, and a missing key leaves
     * value null.
     */
    object ImpressionTokenAdapter : Adapter<DisplayMessage.LoggingData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
            DisplayMessage.LoggingData {
            var impressionToken: String? = null

            while (true) {
                // Any result other than 0 ends the loop, so impressionToken is the only key this
                // adapter takes.
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> impressionToken = Adapters.i.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return DisplayMessage.LoggingData(
                value = impressionToken
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: DisplayMessage.LoggingData
        ) {
            writer.name("impressionToken")
            Adapters.i.toJson(writer, customScalarAdapters, value.value)
        }

        val RESPONSE_NAMES: List<String> = listOf("impressionToken")
    }
    /**
     * None of the three fields is checked, so any of them may reach the constructor as null.
     */
    object DisplayMessageAdapter : Adapter<DisplayMessage> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): DisplayMessage {
            var displayString: String? = null
            var loggingData: DisplayMessage.LoggingData? = null
            var buttons: List<DisplayMessage.Button>? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> displayString = Adapters.i.fromJson(reader, customScalarAdapters)
                    // loggingData goes through Adapters.d(ImpressionTokenAdapter, false, 1, null)
                    // wrapped in Adapters.b, and toJson repeats the identical chain, so any change
                    // to these arguments must be made in both places.
                    1 -> loggingData = Adapters.b(
                                        Adapters.d(
                                            ImpressionTokenAdapter,
                                            false,
                                            1,
                                            null
                                        )
                                    ).fromJson(reader, customScalarAdapters)
                    // buttons nests ButtonAdapter in Adapters.c, then Adapters.a, then Adapters.b,
                    // and toJson repeats the same nesting.
                    2 -> buttons = Adapters.b(
                        Adapters.a(
                                Adapters.c(
                                    ButtonAdapter,
                                    true
                                )
                        )
                    ).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return DisplayMessage(
                displayString = displayString,
                loggingData = loggingData,
                buttons = buttons
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: DisplayMessage) {
            // Fields are written in RESPONSE_NAMES order, and every name is written even when its
            // value is null, so null handling is left to the adapters.
            writer.name("displayString")
            Adapters.i.toJson(writer, customScalarAdapters, value.displayString)
            writer.name("loggingData")
            Adapters.b(
                Adapters.d(
                    ImpressionTokenAdapter,
                    false,
                    1,
                    null
                )
            ).toJson(writer, customScalarAdapters, value.loggingData)
            writer.name("buttons")
            Adapters.b(
                Adapters.a(
                        Adapters.c(
                            ButtonAdapter,
                            true
                        )
                )
            ).toJson(writer, customScalarAdapters, value.buttons)
        }

        /**
         * Indexes 0, 1 and 2 in fromJson match these names in order, so reordering this list
         * without reordering the when branches would put values into the wrong fields.
         */
        val RESPONSE_NAMES: List<String> = listOf("displayString", "loggingData", "buttons")
    }
}
