/*
 * Renders a page of server-driven sections as a lazy vertical list, appending a footer item when
 * section rendering reports Stop. Content and PaddedContent build the same list, and PaddedContent
 * also applies the caller's modifier and content padding. Both delegate item emission to
 * renderItems and then pass the same list state to the section renderer's renderList.
 */
package com.netflix.depp.impl.pinot.page

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import com.netflix.depp.api.PageRenderer
import com.netflix.depp.api.RenderContext
import com.netflix.depp.api.RenderResult
import com.netflix.depp.api.ElementRouter as SectionRenderer
import com.netflix.depp.impl.DeppComponents
import com.netflix.depp.impl.pinot.model.ServerElementPageData

class PinotPageRenderer : PageRenderer<ServerElementPageData> {
  @Composable
  override fun Content(
    renderer: SectionRenderer,
    context: RenderContext,
    data: ServerElementPageData,
    modifier: Modifier,
  ) {
    val state = rememberLazyListState()
    LazyColumn(
      modifier = Modifier.fillMaxSize(),
      state = state,
    ) {
      // The footer is added only on Stop, which covers a section stopping and another page being
      // pending; on Continue no footer item is emitted.
      if (renderItems(renderer, context, data, this, Modifier) == RenderResult.Stop) {
        item {
          DeppComponents.get().PageFooter(data, Modifier)
        }
      }
    }

    // This runs after the LazyColumn with the same state object, so renderList works with the
    // state that this column scrolls.
    renderer.renderList(context, data, state)
  }

  @Composable
  fun PaddedContent(
    renderer: SectionRenderer,
    context: RenderContext,
    data: ServerElementPageData,
    contentPadding: PaddingValues,
    modifier: Modifier = Modifier,
  ) {
    val state = rememberLazyListState()
    LazyColumn(
      modifier = modifier.fillMaxSize(),
      state = state,
      contentPadding = contentPadding,
    ) {
      if (renderItems(renderer, context, data, this, Modifier) == RenderResult.Stop) {
        item {
          DeppComponents.get().PageFooter(data, Modifier)
        }
      }
    }

    renderer.renderList(context, data, state)
  }

  // Stops as soon as a section stops, or when another page is pending and the context allows paging.
  override fun renderItems(
    renderer: SectionRenderer,
    context: RenderContext,
    data: ServerElementPageData,
    scope: LazyListScope,
    modifier: Modifier,
  ): RenderResult {
    return when (data) {
      is ServerElementPageData.PageData -> {
        // Sections are emitted in order, and the first Stop skips the remaining sections and the
        // paging check.
        for (section in data.sections) {
          if (renderer.emitItems(context, scope, section) == RenderResult.Stop) {
            return RenderResult.Stop
          }
        }

        // A null sections block or pageInfo counts as no next page. For example, hasNextPage true
        // with pagination disabled still yields Continue.
        val pageInfo = data.data.sections?.pageInfo
        if (pageInfo != null && pageInfo.hasNextPage && !context.isPaginationDisabled()) {
          RenderResult.Stop
        } else {
          RenderResult.Continue
        }
      }
    }
  }
}
