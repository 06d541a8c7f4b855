/*
 * Converts a response object holding an "entities" field into PinotListSection (imported as
 * EntitiesData) and back. BatteryLevelAdapter reads the outer object and passes the "entities"
 * value through the Adapters.b and Adapters.c wrappers to EntitiesAdapter. EntitiesAdapter reads
 * __typename, calls reader.b(), then hands the same reader to
 * ConnectionFieldsAdapter.ConnectionRootAdapter for the metric part. Writing follows the same
 * order: the field name first, then the nested adapter's output.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotListSection as EntitiesData

object BatteryLevelAdapters {
    /**
     * A Battery pairs the JSON __typename with whatever ConnectionRootAdapter reads from the same
     * object.
     */
    object EntitiesAdapter : Adapter<EntitiesData.Battery> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntitiesData.Battery {
            var typename: String? = null

            // Only result 0, the "__typename" entry, is handled, and any other result from c0 ends
            // the loop.
            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            // check throws IllegalStateException with this message when no __typename was read, so
            // a Battery never gets a null typename.
            check(typename != null) {
                "__typename was not found"
            }
            // Rewind so the fragment adapter reads the same object again
            reader.b()
            // The metric is read only after the check passes, so a failed check means
            // ConnectionRootAdapter never runs.
            val metric = ConnectionFieldsAdapter.ConnectionRootAdapter.read(reader, customScalarAdapters)
            return EntitiesData.Battery(
                __typename = typename,
                metric = metric
            )
        }

        override fun toJson(
            writer: JsonWriter,
            customScalarAdapters: CustomScalarAdapters,
            value: EntitiesData.Battery
        ) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.__typename)
            // ConnectionRootAdapter writes the metric fields straight into the object already
            // holding __typename, with no field name of its own.
            ConnectionFieldsAdapter.ConnectionRootAdapter.write(writer, customScalarAdapters, value.metric)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
    /**
     * If the "entities" key never turns up, battery stays null and is passed to the constructor as
     * null.
     */
    object BatteryLevelAdapter : Adapter<EntitiesData> {
        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): EntitiesData {
            var entities: EntitiesData.Battery? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> entities =
                            Adapters.b(Adapters.c(EntitiesAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return EntitiesData(
                battery = entities
            )
        }

        override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: EntitiesData) {
            // The write uses the same Adapters.b(Adapters.c(EntitiesAdapter, true)) chain as
            // fromJson, so a change to one side must be made on the other too.
            writer.name("entities")
            Adapters.b(Adapters.c(EntitiesAdapter, true))
                .toJson(writer, customScalarAdapters, value.battery)
        }

        /**
         * The position of each name here matches the branch index in fromJson, so a new name needs
         * a when branch at the same index.
         */
        val RESPONSE_NAMES: List<String> = listOf("entities")
    }
}
