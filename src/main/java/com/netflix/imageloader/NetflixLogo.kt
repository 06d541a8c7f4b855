package com.netflix.imageloader

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale

/**
 * The Netflix logo loaded from [nfLogoUrl] through the provided [ImageRepository]; nothing shows
 * while it loads, and [errorContent] (blank by default) when it fails.
 */
@Composable
fun NetflixLogo(
  nfLogoUrl: String?,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  contentScale: ContentScale = ContentScale.Fit,
  errorContent: @Composable BoxScope.(Throwable) -> Unit = LogoComposables.emptyErrorContent,
) = RemoteImage(
  url = nfLogoUrl,
  contentDescription = contentDescription,
  modifier = modifier,
  loading = LogoComposables.boxContent,
  error = errorContent,
  contentScale = contentScale,
)
