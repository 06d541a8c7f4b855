/*
 * Converts the leaderboard entries connection between JSON and objects. ProcessorCountAdapter
 * reads pageInfo and edges and hands them to PageInfoAdapter and EdgeAdapter. EdgeAdapter passes
 * each node to NodeAdapter. Node and PageInfo read __typename first, then pass the same reader to
 * fragment adapters, which fill the nested value from that JSON object. Writing follows the same
 * key order. A missing required key fails with an exception.
 */
package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Adapters
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries.Edge
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries.Node
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries.PageInfo
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.netflix.nfgsdk.internal.graphql.data.fragment.LeaderboardEntries as LeaderboardEntryConnection

object LeaderboardEntriesFragmentAdapters {
  object EdgeAdapter: Adapter<Edge> {
    /**
     * The when branches match on a position in this list, so 0 means node; any other key is not
     * consumed here.
     */
    val RESPONSE_NAMES: List<String> = listOf(
      "node"
    )

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters, ): Edge {
      var node: Node? = null
      // The loop keeps reading while the selector yields 0 and exits on any other value.
      while(true) {
        when(reader.c0(RESPONSE_NAMES)) {
          0 -> node = Adapters.c(NodeAdapter, true).fromJson(reader, customScalarAdapters) as Node?
          else -> break
        }
      }
      // If no node key was read, node is still null and the !! throws a NullPointerException.
      return Edge(
        node = node!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Edge) {
      writer.name("node")
      Adapters.c(NodeAdapter, true).toJson(writer, customScalarAdapters, value.node)
    }
  }

  object NodeAdapter: Adapter<Node> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Writes __typename, then the fragment's fields, in the order that read expects them; the id
     * field is written as the __typename value.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.id)
      LeaderboardEntryFragmentAdapter.Initializer.toJson(writer, customScalarAdapters, value.cpuFrequency)
    }

    /**
     * Only __typename is picked out by name; the remaining keys of the object are left for the
     * fragment adapter.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node {
      var `__typename`: String? = null
      while(true) {
        when(reader.c0(RESPONSE_NAMES)) {
          0 -> `__typename` = Adapters.a.fromJson(reader, customScalarAdapters) as String?
          else -> break
        }
      }
      // __typename is required; an object without it throws IllegalStateException before any
      // fragment parsing starts.
      if (`__typename` == null) {
        throw IllegalStateException("__typename was not found")
      }
      reader.b()
      // The fragment is parsed from the same reader, so its fields come from this JSON object, not
      // a nested one.
      val asLeaderboardCompositeMetricsConfigurationMetricConfiguration =
          LeaderboardEntryFragmentAdapter.Initializer.fromJson(reader, customScalarAdapters)
      // The __typename string is stored as id, and the parsed fragment as cpuFrequency.
      return Node(
        id = `__typename`,
        cpuFrequency = asLeaderboardCompositeMetricsConfigurationMetricConfiguration
      )
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): Node =
        read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: Node) {
      write(writer, customScalarAdapters, value)
    }
  }

  object PageInfoAdapter: Adapter<PageInfo> {
    val RESPONSE_NAMES: List<String> = listOf(
      "__typename"
    )

    /**
     * Mirrors NodeAdapter.write: __typename comes from cursor, then PageInfoDataAdapters writes
     * the metrics fields.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
      writer.name("__typename")
      Adapters.a.toJson(writer, customScalarAdapters, value.cursor)
      PageInfoDataAdapters.PageInfoAdapter.toJson(writer, customScalarAdapters, value.metrics)
    }

    /**
     * Follows the same steps as NodeAdapter.read, with PageInfoDataAdapters supplying the metrics
     * value.
     */
    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo {
      var `__typename`: String? = null
      while(true) {
        when(reader.c0(RESPONSE_NAMES)) {
          0 -> `__typename` = Adapters.a.fromJson(reader, customScalarAdapters) as String?
          else -> break
        }
      }
      if (`__typename` == null) {
        throw IllegalStateException("__typename was not found")
      }
      reader.b()
      val asLeaderboardPageInfoPageInfo = PageInfoDataAdapters.PageInfoAdapter.fromJson(reader, customScalarAdapters)
      // cursor receives the __typename string, so its value is the type name and not a paging
      // cursor.
      return PageInfo(
        cursor = `__typename`,
        metrics = asLeaderboardPageInfoPageInfo
      )
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): PageInfo =
        read(reader, customScalarAdapters)

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: PageInfo) {
      write(writer, customScalarAdapters, value)
    }
  }

  /**
   * Top-level adapter for the connection: pageInfo holds paging data and edges holds the list of
   * entries.
   */
  object ProcessorCountAdapter: Adapter<LeaderboardEntryConnection> {
    val RESPONSE_NAMES: List<String> = listOf(
      "pageInfo",
      "edges"
    )

    /**
     * Writes pageInfo before edges; each edge goes through EdgeAdapter inside the list wrapper.
     */
    fun write(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value:
        LeaderboardEntryConnection) {
      writer.name("pageInfo")
      Adapters.c(PageInfoAdapter, true).toJson(writer, customScalarAdapters, value.pageInfo)
      writer.name("edges")
      Adapters.a(Adapters.d(EdgeAdapter, false, 1, null)).b(writer, customScalarAdapters, value.edges)
    }

    override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntryConnection = read(reader, customScalarAdapters)

    fun read(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): LeaderboardEntryConnection {
      var pageInfo_: PageInfo? = null
      var edges: List<Edge>? = null
      // Key 0 fills pageInfo_ and key 1 fills edges; any other selector result ends the loop.
      while(true) {
        when(reader.c0(RESPONSE_NAMES)) {
          0 -> pageInfo_ = Adapters.c(PageInfoAdapter, true).fromJson(reader, customScalarAdapters) as PageInfo?
          1 -> edges = Adapters.a(Adapters.d(EdgeAdapter, false, 1, null)).fromJson(reader,
              customScalarAdapters) as List<Edge>?
          else -> break
        }
      }
      // Both keys are required: for example, JSON with pageInfo but no edges throws a
      // NullPointerException at edges!!.
      return LeaderboardEntryConnection(
        pageInfo = pageInfo_!!,
        edges = edges!!
      )
    }

    override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: LeaderboardEntryConnection) {
      write(writer, customScalarAdapters, value)
    }
  }
}
