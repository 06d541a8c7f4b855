/*
 * Declares a composable contract for rendering a possibly null server element, with one shared
 * instance.
 */
package com.netflix.depp.impl

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.w_2

interface CompositeMetricsRenderer {
  @Composable
  fun <T : w_2> render(metrics: com.netflix.depp.api.ServerElement<T>?, modifier: Modifier)

  companion object {
    // Built once, on the first read of instance.
    private val renderer = lazy { CompositeMetricsRendererImpl() }
    val instance: CompositeMetricsRenderer
      get() = renderer.value
  }
}
