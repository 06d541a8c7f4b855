/*
 * Holds ready-made composable lambdas for top bar pieces: a back-arrow icon with a localized
 * content description, a fixed-height logo, and preview renderings of the header bars. The
 * previews pass fixed titles, tab labels and an EmptyUiEventHandler into HeaderBar, PagerHeaderBar
 * and TitleTopBar, so they render without outside state. Each pager preview remembers its own
 * pager state.
 */
package com.netflix.games.social.ui.components.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.netflix.games.social.ui.components.header.FadeSurface
import com.netflix.games.social.ui.components.header.HeaderBar
import com.netflix.games.social.ui.components.header.PagerHeaderBar
import com.netflix.games.social.ui.components.header.TitleTopBar
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.common.compose.EmptyUiEventHandler
import com.netflix.nfgsdk.R

// Shared composable lambdas used by the top bar variants.
public object TopBarComposables {
  /**
   * The localized string becomes the icon's content description, so screen readers announce it;
   * backArrowIconSet and backArrowIconPut draw the same icon.
   */
  public val backArrowIcon: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(R.string.back_arrow_content_description)
    )
  }

  /**
   * A null content description marks the logo as decorative; FillHeight scales it to the fixed 31
   * dp height and lets the width follow its aspect ratio.
   */
  public val logoImage: @Composable () -> Unit = {
    Image(
        ImageVector.vectorResource(R.drawable.ic_logo_netflix_games),
        null,
        Modifier.height(31.dp),
        contentScale = ContentScale.FillHeight
    )
  }

  public val backArrowIconSet: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(R.string.back_arrow_content_description)
    )
  }

  public val backArrowIconPut: @Composable () -> Unit = {
    Icon(
        Icons.AutoMirrored.Filled.ArrowBack,
        stringResource(R.string.back_arrow_content_description)
    )
  }

  /**
   * Renders HeaderBar with false as its first argument and the title Friends; getMetricsPreview
   * differs only by passing true.
   */
  public val setIsValidPreview: @Composable (Theme) -> Unit = {
    val context = EmptyUiEventHandler()
    val collectAsState = false
    HeaderBar(
      collectAsState,
      context,
      title = "Friends"
    ) {}
  }

  public val getMetricsPreview: @Composable (Theme) -> Unit = {
    val context = EmptyUiEventHandler()
    val collectAsState = true
    HeaderBar(
      collectAsState,
      context,
      title = "Friends"
    ) {}
  }

  /**
   * The page count lambda returns 2 to match the two tab labels, starting on page 0 with no
   * offset; isValidPreview repeats this with true as the first argument.
   */
  public val equalsPreview: @Composable (Theme) -> Unit = {
    val context = EmptyUiEventHandler()
    val collectAsState = false
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { 2 }
    val tabs = listOf("Friends List", "Friends List2")
    PagerHeaderBar(
      collectAsState,
      context,
      pagerState,
      tabs,
      subtitle = "Friends"
    ) {}
  }

  public val isValidPreview: @Composable (Theme) -> Unit = {
    val context = EmptyUiEventHandler()
    val collectAsState = true
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { 2 }
    val tabs = listOf("Friends List", "Friends List2")
    PagerHeaderBar(
      collectAsState,
      context,
      pagerState,
      tabs,
      subtitle = "Friends"
    ) {}
  }

  public val collectorBuilderPreview: @Composable (Theme) -> Unit = {
    TitleTopBar("Friends", EmptyUiEventHandler(), showBackToGame = true)
  }

  public val friendsPreview: @Composable () -> Unit = {
    TitleTopBar("Friends", EmptyUiEventHandler(), showBackToGame = true)
  }

  /**
   * Uses friendsPreview as the FadeSurface content; friendsPreview is read when this lambda runs,
   * not when the object is initialized.
   */
  public val compositeMetricsPreview: @Composable (Theme) -> Unit = {
    FadeSurface(true, {}, content = friendsPreview)
  }
}
