/*
 * Describes a GraphQL query with no variables for the Apollo runtime. name() and the id in
 * OPERATION_ID identify it, since document() only throws. rootField() gives the selection tree,
 * and adapter() reads the reply into ResponseData: a nullable list of nullable Logo entries, each
 * leading to a nullable LogoAsset url.
 */
package com.netflix.nfgsdk.internal.graphql.data

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.Operation
import com.apollographql.apollo3.api.Query
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.obj
import com.netflix.nfgsdk.internal.graphql.data.type.QueryType

/**
 * Query with no variables. Its response is parsed by GlobalAssetsQuery_ResponseAdapter into
 * ResponseData.
 */
public class LocalizedNetflixGamesLogoQuery : Query<LocalizedNetflixGamesLogoQuery.ResponseData> {
  public override fun name(): String = "LocalizedNetflixGamesLogo"

  /**
   * Always throws IllegalStateException, so callers must rely on name() and id() instead of the
   * query text.
   */
  public override fun document(): String = throw IllegalStateException("The query document was removed from this operation. Use generateQueryDocument.set(true) if you need it")

  public override fun id(): String = OPERATION_ID

  public override fun adapter(): Adapter<ResponseData> = com.netflix.nfgsdk.internal.graphql.data.adapter.GlobalAssetsQuery_ResponseAdapter.GlobalAssetsAdapter.obj()

  /**
   * The root field is named "data" and typed by QueryType. Its selections come from
   * SystemMetrics.set().
   */
  public override fun rootField(): CompiledField = CompiledField.Builder("data", QueryType.type).d(
      com.netflix.nfgsdk.internal.graphql.data.b.LocalizedNetflixGamesLogoQuerySelections.set()
      ).build()

  public override fun serializeVariables(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters): Unit {
    // This operation has no variables.
  }

  /**
   * Both the list and its entries can be null: a reply may give globalAssets = null, or a list
   * such as [null, Logo(artwork = null)], so readers check each level.
   */
  public data class ResponseData(
    public val globalAssets: List<Logo?>?,
  ) : Operation.Data {
    public override fun toString(): String = "putMetric(set=" + globalAssets + ")"

    public companion object {
      public const val DATA_KIND: Int = 8
    }
  }

  public data class Logo(
    public val artwork: LogoAsset?,
  ) {
    public override fun toString(): String = "getMetric(putMetric=" + artwork + ")"
  }

  /**
   * Reaching url takes three null checks, as in globalAssets?.get(0)?.artwork?.url.
   */
  public data class LogoAsset(
    public val url: String?,
  ) {
    public override fun toString(): String = "CompositeMetrics(set=" + url + ")"
  }

  public companion object {
    /**
     * This is the string id() returns and the only id this operation gives for its request.
     */
    public const val OPERATION_ID: String = "6f56f87c-a7a0-46b7-9909-f7c50c6616cb"
  }
}
