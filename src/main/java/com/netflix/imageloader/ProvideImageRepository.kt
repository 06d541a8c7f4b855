/*
 * Exposes an ImageRepository to composables through a static composition local that
 * ProvideImageRepository sets for its content.
 */
package com.netflix.imageloader

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The [ImageRepository] set by [ProvideImageRepository]; null when none is provided.
 */
internal val LocalImageRepository = staticCompositionLocalOf<ImageRepository?> { null }

/**
 * Composables outside content read null; because the local is static, swapping repository
 * recomposes all of content.
 */
@Composable
fun ProvideImageRepository(
  repository: ImageRepository,
  content: @Composable () -> Unit,
) = CompositionLocalProvider(
  LocalImageRepository provides repository,
  content = content
)
