/*
 * Serializes a Presentation input value, which holds six independent optional fields, into one
 * JSON object's members. It has no read path. Each field that is Present emits its own key, always
 * in this order: pinotCarousel, pinotGallery, pinotList, pinotSingleItem, pinotZeroItems,
 * pinotNestedCarousel. Each key delegates to a different object adapter. For example, if only
 * second and fifth are Present, the output holds "pinotGallery" followed by "pinotZeroItems", and
 * nothing else.
 */
package com.netflix.nfgsdk.internal.graphql.data.type.c

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.Adapters
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Optional
import com.netflix.nfgsdk.internal.graphql.data.type.Presentation
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter

object PresentationAdapter : Adapter<Presentation> {
    override fun fromJson(
        reader: JsonReader,
        customScalarAdapters: CustomScalarAdapters,
    ): Presentation {
        // Throws IllegalStateException, since reading a Presentation is not supported.
        error("Input type used in output position")
    }

    override fun toJson(
        writer: JsonWriter,
        customScalarAdapters: CustomScalarAdapters,
        value: Presentation,
    ) {
        // first maps to "pinotCarousel" and is written with SessionCanceledEventAdapter, which
        // handles PinotCarouselInput.
        if (value.first is Optional.Present) {
            writer.name("pinotCarousel")
            Adapters.e(Adapters.b(Adapters.obj(SessionCanceledEventAdapter, false)))
                .b(writer, customScalarAdapters, value.first as Optional.Present)
        }
        // second maps to "pinotGallery" and is written with AchievementMetadataAdapter.
        if (value.second is Optional.Present) {
            writer.name("pinotGallery")
            Adapters.e(Adapters.b(Adapters.obj(AchievementMetadataAdapter, false)))
                .b(writer, customScalarAdapters, value.second as Optional.Present)
        }
        // third maps to "pinotList" and is written with PinotListAdapter.
        if (value.third is Optional.Present) {
            writer.name("pinotList")
            Adapters.e(Adapters.b(Adapters.obj(PinotListAdapter, false)))
                .b(writer, customScalarAdapters, value.third as Optional.Present)
        }
        // fourth maps to "pinotSingleItem", with ErrorDetails serving as the adapter.
        if (value.fourth is Optional.Present) {
            writer.name("pinotSingleItem")
            Adapters.e(Adapters.b(Adapters.obj(ErrorDetails, false)))
                .b(writer, customScalarAdapters, value.fourth as Optional.Present)
        }
        // fifth maps to "pinotZeroItems", with DeepLinkInput serving as the adapter.
        if (value.fifth is Optional.Present) {
            writer.name("pinotZeroItems")
            Adapters.e(Adapters.b(Adapters.obj(DeepLinkInput, false)))
                .b(writer, customScalarAdapters, value.fifth as Optional.Present)
        }
        // sixth maps to "pinotNestedCarousel" and is written with PinotNestedCarouselAdapter. If
        // all six fields are Absent, nothing is written.
        if (value.sixth is Optional.Present) {
            writer.name("pinotNestedCarousel")
            Adapters.e(Adapters.b(Adapters.obj(PinotNestedCarouselAdapter, false)))
                .b(writer, customScalarAdapters, value.sixth as Optional.Present)
        }
    }
}
