package com.netflix.nfgsdk.internal.graphql.data.fragment

import com.apollographql.apollo3.api.Adapter
import com.apollographql.apollo3.api.CustomScalarAdapters
import com.apollographql.apollo3.api.json.JsonReader
import com.apollographql.apollo3.api.json.JsonWriter
import com.apollographql.apollo3.api.w_2

/*
 * The six fragments of a game on the game detail page, in the order of its selections (summary,
 * artwork, details, rating, tags, install), and their adapters under the names the page's response
 * adapter calls. The summary (with its content advisory), artwork and details are the game fragments
 * beside them; no file selects or reads a field of the rating, tags and install fragments, so they
 * hold none, and their adapters read and write nothing.
 */
typealias FirstGameFragment = GameInfo
typealias SecondGameFragment = GameArtwork
typealias ThirdGameFragment = GameDetails

data object FourthGameFragment : w_2

data object FifthGameFragment : w_2

data object SixthGameFragment : w_2

object FirstGameFragmentAdapters {
  @JvmField
  val getMetric: Adapter<GameInfo> = GameInfoAdapters.GameInfoAdapter
}

object SecondGameFragmentAdapters {
  @JvmField
  val CompositeMetrics: Adapter<GameArtwork> = GameArtworkAdapters.SystemMetricsAdapter
}

object ThirdGameFragmentAdapters {
  @JvmField
  val CompositeMetrics: Adapter<GameDetails> = GameDetailsFragment.GameDetailsAdapter
}

object FourthGameFragmentAdapters {
  @JvmField
  val getMetric: Adapter<FourthGameFragment> = NoFieldsAdapter(FourthGameFragment)
}

object FifthGameFragmentAdapters {
  @JvmField
  val CompositeMetrics: Adapter<FifthGameFragment> = NoFieldsAdapter(FifthGameFragment)
}

object SixthGameFragmentAdapter : Adapter<SixthGameFragment> by NoFieldsAdapter(SixthGameFragment)

private class NoFieldsAdapter<T>(private val fragment: T) : Adapter<T> {
  override fun fromJson(reader: JsonReader, customScalarAdapters: CustomScalarAdapters): T = fragment

  override fun toJson(writer: JsonWriter, customScalarAdapters: CustomScalarAdapters, value: T) {}
}
