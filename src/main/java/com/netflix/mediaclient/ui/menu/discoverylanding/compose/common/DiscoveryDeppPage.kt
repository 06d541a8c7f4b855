/*
 * Shows either a centered loading indicator or server-driven page content drawn over a full-size
 * vertical gradient. When page data exists, it goes to PinotPageRenderer along with the default
 * component registry and a DeppHandlers instance. That instance turns renderer callbacks into
 * DiscoveryMenuFragmentEventHandler events: entity clicks, entity impressions, and scroll-to-end
 * on a section or on the whole page to ask for more content. The caller owns the view state and
 * does any fetching in response to those events.
 */
package com.netflix.mediaclient.ui.menu.discoverylanding.compose.common

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import com.netflix.depp.api.UiEvent
import com.netflix.depp.api.DeppHandlers
import com.netflix.depp.impl.DeppComponents
import com.netflix.depp.impl.pinot.model.ServerElementEntityData
import com.netflix.depp.impl.pinot.model.ServerElementPageData
import com.netflix.depp.impl.pinot.model.ServerElementSectionData
import com.netflix.depp.impl.pinot.page.PinotPageRenderer
import com.netflix.hawkins.consumer.component.loading.HawkinsLoadingIndicator
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import com.netflix.hawkins.consumer.tokens.color.ColorResolver as ColorTokens
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryMenuFragmentEventHandler
import com.netflix.mediaclient.ui.menu.discoverylanding.DiscoveryViewState
import com.netflix.mediaclient.ui.menu.discoverylanding.LoadingState
import com.netflix.mediaclient.util.taggedModifier

/**
 * The default bgColors holds the same background token twice, so the gradient draws as one flat
 * color unless the caller passes distinct colors.
 */
@Composable
fun DiscoveryDeppPage(
  viewState: DiscoveryViewState,
  eventHandler: DiscoveryMenuFragmentEventHandler,
  modifier: Modifier = Modifier,
  contentPadding: PaddingValues = PaddingValues(),
  bgColors: List<Color> = listOf(
    ColorTokens.resolve(HawkinsTokens.Color.Background),
    ColorTokens.resolve(HawkinsTokens.Color.Background)
  )
) {
  Box(modifier = modifier) {
    // Only show the loader while nothing has been loaded yet
    if (viewState.pageLoadingState == LoadingState.LOADING && viewState.data == null) {
      // Padding is applied before fillMaxSize, so the loader is centered in the area left inside
      // contentPadding rather than in the whole box.
      Box(modifier = Modifier.padding(contentPadding).fillMaxSize()) {
        HawkinsLoadingIndicator(
          taggedModifier(Modifier.align(Alignment.Center), "DiscoveryDeppPage_loader")
        )
      }
    } else {
      // Large scale background color
      Box(modifier = Modifier
        .fillMaxSize()
        .background(brush = Brush.verticalGradient(colors = bgColors))
      )

      // The context is read here during composition because the event lambdas run outside
      // composition, where LocalContext cannot be read; it is then captured for EntityClicked.
      val context = LocalContext.current
      // If loading has ended but data is still null, only the background is drawn, with no content
      // and no loader.
      viewState.data?.let { pageData ->
        PinotPageRenderer().PaddedContent(
          DeppComponents.defaultRegistry(),
          DeppHandlers(
            true,
            onUiEvent = { event ->
              when (event.eventType) {
                UiEvent.ActionKind.Click -> {
                  // Clicks whose target is not an entity produce no event.
                  if (event.target is ServerElementEntityData) {
                    eventHandler.handleEvent(
                      DiscoveryMenuFragmentEventHandler.Event.EntityClicked(
                        event.target as ServerElementEntityData,
                        context
                      )
                    )
                  }
                }
                // Play actions are accepted but ignored.
                UiEvent.ActionKind.Play -> {}
              }
            },
            onSystemEvent = { event ->
              when (event.eventType) {
                UiEvent.InteractionKind.Impression -> {
                  // Impressions on anything other than an entity are dropped.
                  when (val data = event.target) {
                    is ServerElementEntityData -> {
                      eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.EntityImpression(data))
                    }
                  }
                }
                UiEvent.InteractionKind.ScrollToEnd -> {
                  // Load more games for a section, or more sections for the page
                  val data = event.target
                  // A section target asks for more games in that section, and a page target asks
                  // for more sections; any other target is ignored.
                  if (data is ServerElementSectionData) {
                    eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.FetchMoreGamesForSection(data))
                  } else if (data is ServerElementPageData.PageData) {
                    eventHandler.handleEvent(DiscoveryMenuFragmentEventHandler.Event.FetchMoreSection(data))
                  }
                }
              }
            }
          ),
          pageData,
          contentPadding,
          taggedModifier(Modifier, "DiscoveryDeppPage")
        )
      }
    }
  }
}
