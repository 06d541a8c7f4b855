/*
 * Converts PinotSingleItemSection to and from JSON with Apollo adapters.
 * PinotSingleItemSectionImpl reads the outer object and passes its entity field, buffered and
 * nullable, to EntityImpl. EntityImpl reads __typename, rewinds, and lets
 * PinotUIEntityFragmentAdapters.EntityAdapter read the same object into the fragment value.
 * Writing follows the same path and places __typename before the fragment's fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

public object PinotSingleItemSectionImpl_ResponseAdapter {
    public object EntityImpl : Adapter<PinotSingleItemSection.Entity> {
        val RESPONSE_NAMES: List<String> = listOf(
                    "__typename"
                )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSingleItemSection.Entity {
           var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Throws IllegalStateException when the object has no __typename, so an Entity never
        // exists without one.
        check(__typename != null) { "__typename was not found" }
        // Go back to the start of the object so the fragment adapter reads it again
        reader.rewind()
        // Rereads from the start of the object, which works only because
        // PinotSingleItemSectionImpl wraps EntityImpl with obj(true).
        val sectionEntity = PinotUIEntityFragmentAdapters.EntityAdapter.fromJson(reader, customScalarAdapters)
        return PinotSingleItemSection.Entity(
            typename = __typename,
            sectionEntity = sectionEntity
        )
        }

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSingleItemSection.Entity) {
        writer.name("__typename") 
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        PinotUIEntityFragmentAdapters.EntityAdapter.toJson(writer, customScalarAdapters, value.sectionEntity)
    }
    }
    
    
public object PinotSingleItemSectionImpl : Adapter<PinotSingleItemSection> {
        val RESPONSE_NAMES: List<String> = listOf(
                    "entity"
                )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PinotSingleItemSection {
           var entity: PinotSingleItemSection.Entity? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                // selectName gives 0 for entity and -1 at the object's end, and a JSON null or a
                // missing entity leaves the field null.
                0 -> entity = EntityImpl.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        return PinotSingleItemSection(
            entity = entity
        )
        }

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PinotSingleItemSection) {
        writer.name("entity") 
    // The entity key is always written, with a JSON null when entity is null.
    EntityImpl.obj(true).nullable().toJson(writer, customScalarAdapters, value.entity)
        }
    }
    
}
