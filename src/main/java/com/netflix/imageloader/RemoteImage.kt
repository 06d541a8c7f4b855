/*
 * Shows an image fetched by URL in Compose, and exposes bitmap loads as observable state for other
 * callers. Each loader keys produceState on url, resets the value to null, then stores a Result
 * from runCatching around an ImageRepository call. Null means loading, success carries the image
 * and failure carries the exception. RemoteImage maps those three states onto its loading slot, an
 * Image, or its error slot. In inspection mode it loads nothing and instead draws a gray outlined
 * placeholder with debug text.
 */
package com.netflix.imageloader

import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.google.accompanist.drawablepainter.rememberDrawablePainter
import com.netflix.hawkins.consumer.component.text.HawkinsText
import com.netflix.hawkins.consumer.tokens.HawkinsTokens
import android.graphics.drawable.Drawable as LoadedDrawable

// Stand-in repository for inspection mode; nothing is ever loaded through it.
val PreviewImageRepository: ImageRepository = object : ImageRepository {
  override suspend fun loadDrawable(url: String): LoadedDrawable {
    TODO("Not yet implemented")
  }

  override suspend fun fetchBitmap(url: String): Bitmap {
    TODO("Not yet implemented")
  }

  override suspend fun loadBitmap(url: String): Bitmap {
    TODO("Not yet implemented")
  }

}

/**
 * Exposes the outcome of fetchBitmap as state: null while loading, then success or failure. A null
 * url becomes a failure holding the "url is null" message rather than an exception thrown out of
 * composition.
 */
@Composable
public fun rememberPutResult(
  url: String?,
  imageRepository: ImageRepository,
): State<Result<Bitmap>?> {
  return produceState<Result<Bitmap>?>(initialValue = null, url) {
    // Clearing first means a new url shows the loading state instead of the previous url's result
    // until its own load finishes.
    value = null
    value = runCatching {
      imageRepository.fetchBitmap(url = requireNotNull(url) { "url is null" })!!
    }
  }
}

/**
 * The default imageRepository is evaluated at each call; outside inspection mode, an absent
 * LocalImageRepository makes requireNotNull throw during composition.
 */
@Composable
public fun RemoteImage(
  url: String?,
  contentDescription: String?,
  modifier: Modifier = Modifier,
  imageRepository: ImageRepository = if (LocalInspectionMode.current) {
    PreviewImageRepository
  } else {
    requireNotNull(LocalImageRepository.current) {
      "imageRepository is required if you're not using `ProvideLocalImageRepository`"
    }
  },
  loading: @Composable BoxScope.() -> Unit = {},
  onSuccess: () -> Unit = {},
  error: @Composable BoxScope.(Throwable) -> Unit = {},
  alignment: Alignment = Alignment.Center,
  contentScale: ContentScale = ContentScale.Fit,
  alpha: Float = 1f,
  colorFilter: ColorFilter? = null,
  debugString: String = "$contentDescription\n$url"
) {
  // This branch never touches imageRepository. debugString defaults to the description and url on
  // separate lines.
  if (LocalInspectionMode.current) {
    ImagePlaceholder(modifier, debugString)
  } else {
    val result by produceState<Result<Drawable>?>(initialValue = null, url) {
      value = null
      value = runCatching {
        imageRepository.loadDrawable(url = requireNotNull(url) { "url is null" })
      }
    }

    // Null selects the loading slot. The loading and error boxes both receive the caller's
    // modifier, so they take the same bounds the image would.
    when (result) {
      null -> Box(modifier = modifier, contentAlignment = Alignment.TopStart) { loading.invoke(this) }
      else -> result!!
        .onSuccess { drawable ->
          Image(
            painter = rememberDrawablePainter(drawable),
            contentDescription = contentDescription,
            modifier = modifier,
            alignment = alignment,
            contentScale = contentScale,
            alpha = alpha,
            colorFilter = colorFilter
          )
          // This runs as part of composition, so it is called each time the success branch
          // composes, not once per completed load.
          onSuccess.invoke()
        }
        .onFailure { e ->
          Box(modifier = modifier, contentAlignment = Alignment.TopStart) { error.invoke(this, e) }
        }
    }
  }
}

/**
 * Follows the same state rules as rememberPutResult, but obtains the bitmap through loadBitmap.
 */
@Composable
public fun rememberSetResult(
  url: String?,
  imageRepository: ImageRepository,
): State<Result<Bitmap>?> {
  return produceState<Result<Bitmap>?>(initialValue = null, url) {
    value = null
    value = runCatching {
      imageRepository.loadBitmap(url = requireNotNull(url) { "url is null" })!!
    }
  }
}

@Composable
private fun ImagePlaceholder(modifier: Modifier = Modifier, debugString: String? = null) {
  Box(modifier = modifier, contentAlignment = Alignment.TopStart) {
    Canvas(
      modifier = Modifier.fillMaxSize()
    ) {
      drawPlaceholder()
    }
    debugString?.let { text ->
      HawkinsText(
        text = text,
        modifier = Modifier.align(Alignment.Center).padding(8.dp),
        color = HawkinsTokens.Color.Foreground,
        style = HawkinsTokens.Typography.Body,
        textAlign = TextAlign.Center
      )
    }
  }
}

private fun DrawScope.drawPlaceholder() {
  // For a 100x50 canvas the inset is 1, giving a rectangle at (1,1) sized 98x48, whose 2-pixel
  // outline reaches exactly to the canvas edges.
  val stroke = Stroke(2f)
  // Inset by half the stroke so the outline stays inside the canvas
  val inset = stroke.width / 2f
  drawPlaceholder(
    stroke = stroke,
    offset = Offset(inset, inset),
    size = Size(size.width - stroke.width, size.height - stroke.width)
  )
}

/**
 * Draws a gray rectangle and the oval inscribed in it, then two diagonals crossing the canvas.
 */
private fun DrawScope.drawPlaceholder(stroke: Stroke, offset: Offset, size: Size) {
  val color = Color.Gray
  drawRect(
    color = color,
    topLeft = offset,
    size = size,
    style = stroke
  )
  drawOval(color = color, topLeft = offset, size = size, style = stroke)
  // this.size is the DrawScope's full canvas, because the size parameter shadows it. So the
  // diagonals run corner to corner and ignore the inset.
  drawLine(color, Offset(0f, 0f), Offset(this.size.width, this.size.height), stroke.width)
  drawLine(color, Offset(0f, this.size.height), Offset(this.size.width, 0f))
}
