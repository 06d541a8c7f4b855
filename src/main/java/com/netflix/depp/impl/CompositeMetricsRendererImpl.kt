/*
 * Draws loading placeholders by walking a server element tree recursively. A page renders only its
 * last section. A section either shows a shimmer placeholder or repeats its last entity six times
 * in a scrolling column. An entity maps to a game card or tile image placeholder. Null and
 * elements of any other type draw nothing. The caller's modifier reaches only the entity
 * placeholders, never the section column.
 */
package com.netflix.depp.impl

import android.annotation.SuppressLint
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.apollographql.apollo3.api.w_2
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.gamecard.GameCardPlaceholder
import com.netflix.depp.impl.ui.TileImagePlaceholder

internal class CompositeMetricsRendererImpl : CompositeMetricsRenderer {
  /**
   * The lint check is silenced because the same modifier is handed to each of the six entity
   * renders.
   */
  @SuppressLint("ComposeModifierReused")
  @Composable
  override fun <T : w_2> render(metrics: com.netflix.depp.api.ServerElement<T>?, modifier: Modifier) {
    if (metrics is ServerElementPageData) {
      when (metrics) {
        is ServerElementPageData.PageData -> {
          // An empty sections list gives null, which the recursive call draws as nothing.
          val data = metrics.sections.lastOrNull()
          render(data, modifier)
        }
      }
    } else if (metrics is ServerElementSectionData) {
      when (metrics) {
        is ServerElementSectionData.CompositeMetrics,
        is ServerElementSectionData.diff,
        is ServerElementSectionData.getMetric,
        is ServerElementSectionData.SingleItemSectionData -> {
          ShimmerPlaceholder()
        }
        is ServerElementSectionData.set -> {
          // With no entities the section draws nothing at all, not even the shimmer frame.
          val entityData = metrics.entities().lastOrNull()
          if (entityData != null) {
            // The last entity of the section is repeated in a scrollable column.
            ShimmerSection(Modifier.padding(start = 12.dp)) {
              Column(
                modifier = Modifier.verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
              ) {
                // The top gap is 12dp and each gap between repeats is 8dp, so the column holds 12
                // + 5 × 8 = 52dp of spacing around six entity placeholders.
                Spacer(Modifier.height(12.dp))
                render(entityData, modifier)
                Spacer(Modifier.height(8.dp))
                render(entityData, modifier)
                Spacer(Modifier.height(8.dp))
                render(entityData, modifier)
                Spacer(Modifier.height(8.dp))
                render(entityData, modifier)
                Spacer(Modifier.height(8.dp))
                render(entityData, modifier)
                Spacer(Modifier.height(8.dp))
                render(entityData, modifier)
              }
            }
          }
        }
      }
    } else if (metrics is ServerElementEntityData) {
      when (metrics) {
        is ServerElementEntityData.AppIcon -> {
          GameCardPlaceholder(modifier)
        }
        is ServerElementEntityData.BoxShot -> {
          TileImagePlaceholder(modifier)
        }
        is ServerElementEntityData.StandardBoxshot -> {
          // Standard box shots use the same view as box shots.
          TileImagePlaceholder(modifier)
        }
      }
    }
  }
}
