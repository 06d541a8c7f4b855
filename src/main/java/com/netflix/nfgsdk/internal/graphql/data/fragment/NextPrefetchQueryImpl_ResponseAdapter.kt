/*
 * Reads and writes the BoxShotEntityTreatment JSON shape, imported here as NextPrefetchQuery,
 * through Apollo adapters. FactoryProvider handles the top object and hands its unifiedEntity
 * field to UnifiedEntityAdapter and its contextualArtwork field to PinotVideo, which in turn hands
 * verticalArtwork to VerticalArtworkAdapter. The two typename adapters first read __typename, then
 * rewind the buffered object so that a fragment adapter reads the same fields again into its own
 * value. Writing walks the same tree in the same field order.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.BoxShotEntityTreatment as NextPrefetchQuery

object NextPrefetchQueryImpl_ResponseAdapter {
    object PinotVideo : Adapter<NextPrefetchQuery.ContextualArtwork> {
        val RESPONSE_NAMES: List<String> = listOf(
                    "verticalArtwork"
                )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NextPrefetchQuery.ContextualArtwork {
           
        var verticalArtwork: NextPrefetchQuery.VerticalArtwork? = null
        while (true) {
            // selectName gives 0 for verticalArtwork and -1 once the object ends, which hits the
            // else branch; the reader skips keys not in RESPONSE_NAMES, so they never reach this
            // switch.
            when (reader.selectName(RESPONSE_NAMES)) {
                // obj(true) buffers the whole verticalArtwork object so VerticalArtworkAdapter can
                // rewind it, and nullable() turns a JSON null into a null field.
                0 -> verticalArtwork = VerticalArtworkAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing verticalArtwork key leaves the field null rather than failing.
        return NextPrefetchQuery.ContextualArtwork(verticalArtwork = verticalArtwork)
        }

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NextPrefetchQuery.ContextualArtwork) {
        writer.name("verticalArtwork") 
    // The name and value are written even when verticalArtwork is null, since nullable() emits a
    // JSON null.
    VerticalArtworkAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.verticalArtwork)
        }
    }
    
object FactoryProvider : Adapter<NextPrefetchQuery> {
        val RESPONSE_NAMES: List<String> = listOf(
                    "unifiedEntity",
                    "contextualArtwork"
                )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NextPrefetchQuery {
           
        var unifiedEntity: NextPrefetchQuery.UnifiedEntity? = null
        var contextualArtwork: NextPrefetchQuery.ContextualArtwork? = null
        while (true) {
            // For example, key unifiedEntity gives 0 and contextualArtwork gives 1; the loop stops
            // at -1 after the last key of this object.
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> unifiedEntity = UnifiedEntityAdapter.obj(true).nullable().fromJson(reader, customScalarAdapters)
                // contextualArtwork is read unbuffered with obj(): PinotVideo never rewinds, and
                // only its nested verticalArtwork does, buffering itself.
                1 -> contextualArtwork = PinotVideo.obj().nullable().fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // Either field stays null when its key is absent or null in the JSON.
        return NextPrefetchQuery(unifiedEntity = unifiedEntity, contextualArtwork = contextualArtwork)
        }

/**
 * Field order matches RESPONSE_NAMES, and both keys are written even for null values.
 */
override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NextPrefetchQuery) {
        writer.name("unifiedEntity") 
    UnifiedEntityAdapter.obj(true).nullable().toJson(writer, customScalarAdapters, value.unifiedEntity)
        writer.name("contextualArtwork") 
    PinotVideo.obj().nullable().toJson(writer, customScalarAdapters, value.contextualArtwork)
        }
    }
    
object UnifiedEntityAdapter : Adapter<NextPrefetchQuery.UnifiedEntity> {
        val RESPONSE_NAMES: List<String> = listOf(
                    "__typename"
                )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NextPrefetchQuery.UnifiedEntity {
           var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        // A missing __typename throws IllegalStateException through check, so the entity cannot be
        // built without it.
        check(__typename != null) { "__typename was not found" }
        // Go back to the start of the object so the fragment adapter reads it again
        reader.rewind()
        // This call reads the object from its start, so it sees __typename and every other field;
        // rewinding depends on the buffered reader that obj(true) in FactoryProvider supplies.
        val unifiedEntityFragment = VideoInfoAdapters.VideoInfoAdapter.fromJson(reader, customScalarAdapters)
        return NextPrefetchQuery.UnifiedEntity(
            typename = __typename,
            entityFragment = unifiedEntityFragment
        )
        }

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NextPrefetchQuery.UnifiedEntity) {
        writer.name("__typename") 
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // The fragment adapter writes its fields into the same JSON object right after __typename,
        // because the enclosing obj wrapper opens and closes that object.
        VideoInfoAdapters.VideoInfoAdapter.toJson(writer, customScalarAdapters, value.entityFragment)
    }
    }
    
object VerticalArtworkAdapter : Adapter<NextPrefetchQuery.VerticalArtwork> {
        val RESPONSE_NAMES: List<String> = listOf(
                    "__typename"
                )

        override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): NextPrefetchQuery.VerticalArtwork {
           var __typename: String? = null
        while (true) {
            when (reader.selectName(RESPONSE_NAMES)) {
                0 -> __typename = StringAdapter.fromJson(reader, customScalarAdapters)
                else -> break
            }
        }
        check(__typename != null) { "__typename was not found" }
        // Go back to the start of the object so the fragment adapter reads it again
        reader.rewind()
        // ArtworkAdapters.Collector rereads the rewound object for the artwork fragment, so the
        // obj(true) buffering in PinotVideo is required here.
        val verticalArtworkFragment = ArtworkAdapters.Collector.fromJson(reader, customScalarAdapters)
        return NextPrefetchQuery.VerticalArtwork(
            typename = __typename,
            artworkFragment = verticalArtworkFragment
        )
        }

override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: NextPrefetchQuery.VerticalArtwork) {
        writer.name("__typename") 
    StringAdapter.toJson(writer, customScalarAdapters, value.typename)
        // Collector appends its fields after __typename within the same object.
        ArtworkAdapters.Collector.toJson(writer, customScalarAdapters, value.artworkFragment)
    }
    }
}
