/*
 * Apollo adapters that convert PinotSectionEdge and its polymorphic Node between JSON and Kotlin.
 * InterfaceProxyAdapter reads id, cursor and node, and hands node to InterfaceProxyDiffAdapter
 * wrapped by obj(true) and nullable(). That inner adapter first finds __typename. It parses the
 * section fields through SectionAdapters.SectionAdapter only when the type is one of six section
 * types. Writing follows the same path in reverse and emits __typename before any section fields.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.StringAdapter
import com.apollographql.apollo3.api.evaluate
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.nullable
import com.apollographql.apollo3.api.obj
import com.apollographql.apollo3.api.possibleTypes
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionEdge as SectionEdge

public object PinotSectionEdgeImpl_ResponseAdapter {
  public object InterfaceProxyDiffAdapter : Adapter<SectionEdge.Node> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SectionEdge.Node {
      // Remains null when the type name is not a listed section type.
      var helper: PinotSectionFragment? = null
      var typename: String? = null
      while (true) {
        // Only __typename is looked for here; any other key ends the loop.
        when (reader.selectName(typenameOnly)) {
          0 -> typename = StringAdapter.fromJson(reader, customScalarAdapters)
          else -> break
        }
      }
      // check throws IllegalStateException when no __typename key was found.
      check(typename != null) {
        "__typename was not found"
      }
      reader.b()
      // Section fields are only read for the section types listed here
      if (possibleTypes("PinotCarouselSection",
          "PinotGallerySection", "PinotListSection", "PinotNestedCarouselSection",
          "PinotSingleItemSection", "PinotZeroItemsSection").evaluate(customScalarAdapters.c(),
          typename)) helper = SectionAdapters.SectionAdapter.fromJson(reader, customScalarAdapters)
      // For example, "PinotListSection" yields a Node with parsed section data, while any unlisted
      // type yields a Node with a null helper.
      return SectionEdge.Node(typename, helper)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SectionEdge.Node,
    ) {
      // __typename is always written; the section fields are appended to the same object only when
      // helper is non-null.
      writer.name("__typename")
      StringAdapter.toJson(writer, customScalarAdapters, value.typename)
      // `?: return` ends the write early, so a Node without section data is written as just its
      // type name.
      SectionAdapters.SectionAdapter.toJson(writer, customScalarAdapters, value.helper
          ?: return)
    }

    /**
     * Single-entry key list, so index 0 means __typename.
     */
    public val typenameOnly: List<String> = listOf("__typename")

    public const val VERSION: Int = 8
  }

  public object InterfaceProxyAdapter : Adapter<SectionEdge> {
    public override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters):
        SectionEdge {
      var id: String? = null
      var cursor: String? = null
      var node: SectionEdge.Node? = null
      while (true) {
        when (reader.selectName(names)) {
          0 -> id =
              StringAdapter.fromJson(reader, customScalarAdapters)
          1 -> cursor =
              StringAdapter.fromJson(reader, customScalarAdapters)
          // obj(true) reads the node object in buffered form so the inner adapter can scan for
          // __typename and then read the same fields again; nullable() maps a JSON null to a null
          // node.
          2 -> node =
              InterfaceProxyDiffAdapter.obj(true).nullable().fromJson(reader,
              customScalarAdapters)
          else -> break
        }
      }
      // id and cursor are required, and `!!` throws NullPointerException if either was absent;
      // node may be null.
      return SectionEdge(id!!, cursor!!, node)
    }

    public override fun toJson(
      writer: JsonWriter,
      customScalarAdapters: CustomScalarAdapters,
      value: SectionEdge,
    ) {
      writer.name("id")
      StringAdapter.toJson(writer, customScalarAdapters, value.id)
      writer.name("cursor")
      StringAdapter.toJson(writer, customScalarAdapters, value.cursor)
      writer.name("node")
      // Uses the same wrapper as reading, so a null node is written as JSON null.
      InterfaceProxyDiffAdapter.obj(true).nullable().toJson(writer,
          customScalarAdapters, value.node)
    }

    /**
     * Positions match the when branches in fromJson: 0 is id, 1 is cursor, 2 is node.
     */
    public val names: List<String> = listOf("id", "cursor", "node")

    public const val VERSION: Int = 8
  }
}
