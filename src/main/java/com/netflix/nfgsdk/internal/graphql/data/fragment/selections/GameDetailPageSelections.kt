package com.netflix.nfgsdk.internal.graphql.data.fragment.selections

import com.apollographql.apollo3.api.CompiledSelection
import com.netflix.nfgsdk.internal.graphql.data.fragment.d.GameFragment

/*
 * The selections of the game detail page's game fragments under the names its selections call. The
 * summary and artwork are those of GameFragment and GameIconSelections; no file reads a field of the
 * rating, tags and install fragments, so they select none.
 */

object GameSummarySelections {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = GameFragment.fields
}

object GameArtworkSelections {
  @JvmStatic
  val selections: List<CompiledSelection>
    get() = GameIconSelections.fields
}

object GameRatingSelections {
  @JvmStatic
  val selections: List<CompiledSelection> = emptyList()
}

object GameTagsSelections {
  @JvmStatic
  val selections: List<CompiledSelection> = emptyList()
}

object GameInstallSelections {
  @JvmStatic
  val selections: List<CompiledSelection> = emptyList()
}
