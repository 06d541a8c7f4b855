package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import u3.f_2
import u3.g_2

object BatteryLevelAdapters {
    object EntitiesAdapter : Adapter<EntitiesData.Entities> {
        /**
         * __typename is required. Without it the check throws IllegalStateException and the entity
         * details are never read.
         */
        override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): EntitiesData.Entities {
            var typename: String? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> typename = Adapters.a.fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            check(typename != null) {
                "__typename was not found"
            }
            // Rewind so the fragment adapter reads the same object again
            reader.b()
            val metric = LibcoreAdapters.EntitiesDetailsAdapter.fromJson(reader, customScalarAdapters)
            return EntitiesData.Entities(
                typename = typename,
                metric = metric
            )
        }

        override fun toJson(
            writer: g_2,
            customScalarAdapters: CustomScalarAdapters,
            value: EntitiesData.Entities
        ) {
            writer.name("__typename")
            Adapters.a.toJson(writer, customScalarAdapters, value.typename)
            // Details are written with no key of their own, beside __typename in the same object.
            LibcoreAdapters.EntitiesDetailsAdapter.toJson(writer, customScalarAdapters, value.metric)
        }

        val RESPONSE_NAMES: List<String> = listOf("__typename")
    }
    object BatteryLevelAdapter : Adapter<EntitiesData> {
        override fun fromJson(reader: f_2, customScalarAdapters: CustomScalarAdapters): EntitiesData {
            // entities stays null when the field is absent. If it repeats, the last value read
            // wins.
            var entities: EntitiesData.Entities? = null

            while (true) {
                when (reader.c0(RESPONSE_NAMES)) {
                    0 -> entities =
                            Adapters.b(Adapters.c(EntitiesAdapter, true)).fromJson(reader, customScalarAdapters)
                    else -> break
                }
            }

            return EntitiesData(
                entities = entities
            )
        }

        override fun toJson(writer: g_2, customScalarAdapters: CustomScalarAdapters, value: EntitiesData) {
            // The key is written even when entities is null.
            writer.name("entities")
            Adapters.b(Adapters.c(EntitiesAdapter, true))
                .toJson(writer, customScalarAdapters, value.entities)
        }

        val RESPONSE_NAMES: List<String> = listOf("entities")
    }
}
