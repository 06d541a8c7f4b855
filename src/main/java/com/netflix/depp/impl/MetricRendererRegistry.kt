/*
 * Holds one lazily built renderer per fragment kind and builds routers that choose among them by
 * the runtime type of an element's data. Each renderer is created on first use and then shared by
 * every router this object creates. createRouter wraps an anonymous factory in a MetricsRouter.
 * The factory returns null for data matching none of the three fragment types, which sends
 * MetricsRouter to its pinot fallback view.
 */
package com.netflix.depp.impl

import com.apollographql.apollo3.api.w_2
import com.netflix.depp.api.MetricRenderer
import com.netflix.depp.impl.pinot.proxy.InterfaceProxyHelperRenderer
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotUIEntity as ContentFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotSectionFragment
import com.netflix.nfgsdk.internal.graphql.data.fragment.PinotPageFragment

object MetricRendererRegistry {
  private val noConnectionErrorRendererLazy = lazy { newNoConnectionErrorRenderer() }
  val noConnectionErrorRenderer by noConnectionErrorRendererLazy

  private fun newNoConnectionErrorRenderer(): com.netflix.depp.impl.pinot.noconnection.NoConnectionErrorRenderer =
    com.netflix.depp.impl.pinot.noconnection.NoConnectionErrorRenderer()

  private val interfaceProxyHelperRendererLazy = lazy { newInterfaceProxyHelperRenderer() }
  val interfaceProxyHelperRenderer by interfaceProxyHelperRendererLazy

  private fun newInterfaceProxyHelperRenderer(): InterfaceProxyHelperRenderer =
    InterfaceProxyHelperRenderer()

  private val contentFragmentRendererLazy = lazy { newContentFragmentRenderer() }
  val contentFragmentRenderer by contentFragmentRendererLazy

  private fun newContentFragmentRenderer(): com.netflix.depp.impl.pinot.content.ContentFragmentRenderer =
    com.netflix.depp.impl.pinot.content.ContentFragmentRenderer()

  /**
   * Creates a new [MetricsRouter] that picks the renderer matching the fragment data
   * of each element.
   */
  @JvmStatic
  fun createRouter(): com.netflix.depp.api.ElementRouter {
    return MetricsRouter(object : com.netflix.depp.api.RendererFactory {
      // The casts are unchecked: each renderer is returned as MetricRenderer<T, U> for whatever T
      // and U the caller asks for, chosen only by the data's type.
      @Suppress("UNCHECKED_CAST")
      override fun <T : w_2, U : com.netflix.depp.api.ServerElement<T>> rendererFor(
        metrics: com.netflix.depp.api.ServerElement<T>
      ): MetricRenderer<T, U>? {
        val data = metrics.data
        // Checks run in order, so data of more than one fragment type goes to the first matching
        // renderer.
        return when (data) {
          is PinotPageFragment -> noConnectionErrorRenderer as MetricRenderer<T, U>
          is PinotSectionFragment -> interfaceProxyHelperRenderer as MetricRenderer<T, U>
          is ContentFragment -> contentFragmentRenderer as MetricRenderer<T, U>
          else -> null
        }
      }
    })
  }
}
