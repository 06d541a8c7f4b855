/*
 * Holds composable lambdas for passing to NetflixLogo content and error slots, kept as fields of
 * one object so each is created once and shared.
 */
package com.netflix.imageloader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import m0.c_2

/**
 * Shared composable lambdas used with [NetflixLogo].
 */
internal object LogoComposables {
  val boxContent: @Composable BoxScope.() -> Unit = {}

  /**
   * Ignores the Throwable and draws nothing, unlike errorContent below.
   */
  val emptyErrorContent: @Composable BoxScope.(Throwable) -> Unit = {
  }

  val errorContent: @Composable BoxScope.(Throwable) -> Unit = {
    c_2(Color.DarkGray)
  }

  val logoContent: @Composable () -> Unit = {
    NetflixLogo("https://assets.nflxext.com/ffe/siteui/vlv3/c906271d-7184-4eec-83c9-b6d4c1a068ec/e89fdb2e-c0bd-46d9-855d-c63a951376cf/US-en-20231127-popsignuptwoweeks-perspective_alpha_website_large.jpg", "Netflix Logo")
  }

  /**
   * Passes null as the first argument together with errorContent.
   */
  val logoWithErrorContent: @Composable () -> Unit = {
    NetflixLogo(null, "Netflix Logo", errorContent = errorContent)
  }
}
