package com.netflix.depp.impl

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.apollographql.apollo3.api.w_2

/**
 * Routes server elements to the renderer that [factory] resolves for them.
 *
 * When the factory has no renderer for an element, the pinot fallback view is used.
 */
class MetricsRouter(
  private val factory: com.netflix.depp.api.RendererFactory
) : com.netflix.depp.api.ElementRouter {
  /**
   * Renders [metrics] with its resolved renderer, or with the pinot fallback view when
   * none is found. Nothing is rendered when [metrics] is `null`.
   */
  @Composable
  override fun <T : w_2> render(context: com.netflix.depp.api.RenderContext, metrics: com.netflix.depp.api.ServerElement<T>?, modifier: Modifier) {
    if (metrics == null) return
    // The factory decides by the element's data. A null result means no renderer is registered for
    // it.
    val renderer = factory.rendererFor<T, com.netflix.depp.api.ServerElement<T>>(metrics)
    if (renderer != null) {
      // The renderer is given this router, so it can route nested elements through the same
      // factory.
      renderer.render(this, context, metrics, modifier)
    } else {
      // The fallback receives only the element's data, not the element itself.
      com.netflix.depp.impl.pinot.PinotFallback.render(context, metrics.data)
    }
  }

  /**
   * Renders [metrics] with the default [Modifier].
   */
  @Composable
  override fun <T : w_2> renderDefault(context: com.netflix.depp.api.RenderContext, metrics: com.netflix.depp.api.ServerElement<T>?) {
    render(context, metrics, Modifier)
  }

  /**
   * Emits items for [metrics] into the lazy list [scope] through the resolved renderer.
   *
   * When no renderer is found, a single item rendering [metrics] is emitted instead.
   *
   * @return [com.netflix.depp.api.RenderResult.Continue] when [metrics] is `null` or no renderer
   *   is found, otherwise the result of the resolved renderer.
   */
  override fun <T : w_2> emitItems(context: com.netflix.depp.api.RenderContext, scope: LazyListScope, metrics: com.netflix.depp.api.ServerElement<T>?): com.netflix.depp.api.RenderResult {
    if (metrics == null) return com.netflix.depp.api.RenderResult.Continue
    // The `return` inside `run` leaves emitItems, so the fallback path emits exactly one item and
    // skips the renderer call.
    val renderer = factory.rendererFor<T, com.netflix.depp.api.ServerElement<T>>(metrics) ?: run {
      // All fallback items share this content type, so the lazy list can reuse them for one
      // another.
      scope.item(contentType = "PinotFragmentRouter") {
        // The renderer lookup runs again here and still finds none, so this item shows the pinot
        // fallback view.
        renderDefault(context, metrics)
      }
      return com.netflix.depp.api.RenderResult.Continue
    }
    return renderer.emitItems(this, context, metrics, scope, Modifier)
  }

  /**
   * Renders [metrics] as a list driven by [state].
   */
  @Composable
  override fun <T : w_2> renderList(
    context: com.netflix.depp.api.RenderContext,
    metrics: com.netflix.depp.api.ServerElement<T>,
    state: LazyListState,
  ) {
    // This call does not use the factory and hands the whole list to ElementList.
    com.netflix.depp.impl.list.ElementList.render(context, metrics, state)
  }
}
