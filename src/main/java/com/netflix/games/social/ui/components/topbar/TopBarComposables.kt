package com.netflix.games.social.ui.components.topbar

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.t0_2
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.vectorResource
import arrows.BackArrow
import com.netflix.hawkins.consumer.tokens.Theme
import com.netflix.mediaclient.ui.common.compose.EmptyUiEventHandler
import com.netflix.nfgsdk.R
import icons.IconSet
import strings.ResourceStrings
import units.Dimension

// Shared composable lambdas used by the top bar variants.
public object TopBarComposables {
  public val backArrowIcon: @Composable () -> Unit = {
    Icon(
        BackArrow.of(IconSet.DEFAULT),
        ResourceStrings.get(R.string.back_arrow_content_description)
    )
  }

  /**
   * A null content description leaves the logo out of accessibility announcements.
   */
  public val logoImage: @Composable () -> Unit = {
    Image(
        ImageVector.vectorResource(R.drawable.ic_logo_netflix_games),
        null,
        t0_2.i(Modifier, Dimension.of(31)),
        contentScale = ContentScale.Companion.c()
    )
  }

  /**
   * Draws the same icon and description as backArrowIcon.
   */
  public val backArrowIconSet: @Composable () -> Unit = {
    Icon(
        BackArrow.of(IconSet.DEFAULT),
        ResourceStrings.get(R.string.back_arrow_content_description)
    )
  }

  public val backArrowIconPut: @Composable () -> Unit = {
    Icon(
        BackArrow.of(IconSet.DEFAULT),
        ResourceStrings.get(R.string.back_arrow_content_description)
    )
  }

  public val setIsValidPreview: @Composable (Theme) -> Unit = {
    val context = EmptyUiEventHandler()
    val collectAsState = false
    TopBar.header(
      collectAsState,
      context,
      title = "Friends"
    ) {}
  }

  /**
   * Differs from the preceding preview only in passing true as the first argument.
   */
  public val getMetricsPreview: @Composable (Theme) -> Unit = {
    val context = EmptyUiEventHandler()
    val collectAsState = true
    TopBar.header(
      collectAsState,
      context,
      title = "Friends"
    ) {}
  }

  /**
   * The pager page count of 2 must match the two tab labels. Page 0 is shown first.
   */
  public val equalsPreview: @Composable (Theme) -> Unit = {
    val context = EmptyUiEventHandler()
    val collectAsState = false
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { 2 }
    val tabs = listOf("Friends List", "Friends List2")
    TopBar.tabbedHeader(
      collectAsState,
      context,
      pagerState,
      tabs,
      title = "Friends"
    ) {}
  }

  /**
   * Same as the previous tabbed preview, except the first argument is true.
   */
  public val isValidPreview: @Composable (Theme) -> Unit = {
    val context = EmptyUiEventHandler()
    val collectAsState = true
    val pagerState = rememberPagerState(initialPage = 0, initialPageOffsetFraction = 0f) { 2 }
    val tabs = listOf("Friends List", "Friends List2")
    TopBar.tabbedHeader(
      collectAsState,
      context,
      pagerState,
      tabs,
      title = "Friends"
    ) {}
  }

  public val collectorBuilderPreview: @Composable (Theme) -> Unit = {
    TopBar.titleBar("Friends", EmptyUiEventHandler(), enabled = true)
  }

  /**
   * Same title bar as above, but with no Theme parameter, so it fits the content slot of
   * contentBar below.
   */
  public val friendsPreview: @Composable () -> Unit = {
    TopBar.titleBar("Friends", EmptyUiEventHandler(), enabled = true)
  }

  /**
   * Nests the title bar preview inside the content bar.
   */
  public val compositeMetricsPreview: @Composable (Theme) -> Unit = {
    TopBar.contentBar(true, {}, content = friendsPreview)
  }
}
