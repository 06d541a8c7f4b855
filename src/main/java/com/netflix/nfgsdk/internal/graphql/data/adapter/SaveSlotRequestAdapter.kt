/*
 * Writes an NgpProgressSaveSlot, aliased SaveSlotRequest, as a GraphQL input object with four
 * fields; fromJson throws IllegalStateException because input objects are only ever sent.
 */
package com.netflix.nfgsdk.internal.graphql.data.adapter

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.i
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.NgpProgressSaveSlot as SaveSlotRequest

internal object SaveSlotRequestAdapter : Adapter<SaveSlotRequest> {
    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): SaveSlotRequest =
        error("Input type used in output position")

    /**
     * The JSON names differ from the property names, and the pairs are slotName from slotId,
     * snapShotId from description, base64Data from content, and crc from tag; renaming either side
     * changes what the server receives.
     */
    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: SaveSlotRequest) {
        writer.name("slotName")
        StringAdapter.toJson(writer, customScalarAdapters, value.slotId)

        writer.name("snapShotId")
        i.toJson(writer, customScalarAdapters, value.description)

        writer.name("base64Data")
        StringAdapter.toJson(writer, customScalarAdapters, value.content)

        writer.name("crc")
        i.toJson(writer, customScalarAdapters, value.tag)
    }
}
