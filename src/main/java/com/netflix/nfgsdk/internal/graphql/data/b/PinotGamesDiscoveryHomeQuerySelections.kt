/*
 * Builds the compiled selections for the games home query, which asks for two root fields in one
 * request. The first is pinotGamesSdkHomePage, read through a section-list fragment; the second is
 * a videos lookup, aliased as globalAssets, that returns artwork. Everything except the options
 * variable is fixed in this file, so the request shape cannot change at runtime.
 */
package com.netflix.nfgsdk.internal.graphql.data.b

import com.apollographql.apollo3.api.CompiledArgument
import com.apollographql.apollo3.api.CompiledField
import com.apollographql.apollo3.api.CompiledFragment
import com.apollographql.apollo3.api.CompiledSelection
import com.apollographql.apollo3.api.CompiledVariable
import com.apollographql.apollo3.api.CompiledGraphQL
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.SectionPageSelections
import com.netflix.nfgsdk.internal.graphql.data.type.DiscoveryCl
import com.netflix.nfgsdk.internal.graphql.data.type.Stat
import com.netflix.nfgsdk.internal.graphql.data.type.values

public object PinotGamesDiscoveryHomeQuerySelections {
  /**
   * The fragment's fields apply only when the page's __typename is one of the fourteen listed
   * types. A page type missing from the list comes back with just __typename.
   */
  private val sdkHealthMetricsProvider: List<CompiledSelection> = listOf(CompiledField.Builder("__typename", CompiledGraphQL.b(com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper.set.metric)).build(), CompiledFragment.Builder("PinotSectionListPage", listOf("CREX_PinotConversationalQuerySearchPage", "PinotDefaultBrowsePage", "PinotDefaultEntitySearchPage", "PinotDefaultGamesSdkHomePage", "PinotDefaultGamesSdkPage", "PinotDefaultHomePage", "PinotDefaultMobileFeedsPage", "PinotDefaultPostPlayPage", "PinotDefaultPrePlayPage", "PinotDefaultPreQuerySearchPage", "PinotDefaultQuerySearchPage", "PinotDetDefaultPreAppPage", "PinotMessagingDefaultPage", "PinotPausedPlaybackAdPage")).selections(SectionPageSelections.selections).build())

  private val getLifecycleTracker: List<CompiledSelection> = listOf(CompiledField.Builder("url", com.netflix.nfgsdk.internal.graphql.data.type.InterfaceProxyHelper.set.metric).build())

  /**
   * The artwork arguments are constant maps, so every request asks for the same artwork type,
   * branding, tone and a height of 96. The url under artwork is nullable.
   */
  private val postFeedbackEvent: List<CompiledSelection> = listOf(CompiledField.Builder("unifiedEntityId", CompiledGraphQL.b(com.netflix.nfgsdk.internal.graphql.data.type.nativeInvoke.type)).build(), CompiledField.Builder("artwork", values.diff.CompositeMetrics()).arguments(listOf(CompiledArgument("params", mapOf("artworkType" to "NETFLIX_ORIGINAL_CROPPED", "features" to mapOf("forceGenreBranding" to "NETFLIX_GAMES", "tone" to "LIGHT"), "dimension" to mapOf("height" to 96))))).selections(getLifecycleTracker).build())

  /**
   * Because of the alias, the response key is globalAssets rather than videos. The video id list
   * is a literal with a single entry.
   */
  private val graphqlLifecycleEvents: List<CompiledSelection> = listOf(CompiledField.Builder("pinotGamesSdkHomePage", DiscoveryCl.putMetric).arguments(listOf(CompiledArgument("options", CompiledVariable("options")))).selections(sdkHealthMetricsProvider).build(), CompiledField.Builder("videos", CompiledGraphQL.a(Stat.putMetric.metric)).alias("globalAssets").arguments(listOf(CompiledArgument("videoIds", listOf(80148069)))).selections(postFeedbackEvent).build())

  // Root selection set of the games home page and its global assets.
  @JvmStatic
  @JvmName("putMetric")
  public fun putMetric(): List<CompiledSelection> = graphqlLifecycleEvents
}
