/*
 * Defines the Netflix Sans font family as a Compose FontFamily built from bundled font resources.
 * Each of six weights (Thin, Light, Normal, Medium, Bold, Black) gets a normal file and an italic
 * file, twelve Font entries in all.
 */
package com.netflix.hawkins.consumer.tokens.font

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight

/**
 * Declared on FontFamily.Companion so callers write FontFamily.netflixSans(); each call builds a
 * new FontFamily from the same resource list.
 */
fun FontFamily.Companion.netflixSans(): FontFamily {
  // Each weight and style pair appears once: text styled FontWeight.Bold with FontStyle.Italic
  // resolves to netflix_sans_bold_italic, and an unlisted weight such as SemiBold falls back to
  // the nearest listed one through Compose font matching.
  return FontFamily(
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_black_italic,
      weight = FontWeight.Black,
      style = FontStyle.Italic
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_black,
      weight = FontWeight.Black,
      style = FontStyle.Normal
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_bold_italic,
      weight = FontWeight.Bold,
      style = FontStyle.Italic
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_bold,
      weight = FontWeight.Bold,
      style = FontStyle.Normal
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_light_italic,
      weight = FontWeight.Light,
      style = FontStyle.Italic
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_light,
      weight = FontWeight.Light,
      style = FontStyle.Normal
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_regular_italic,
      weight = FontWeight.Normal,
      style = FontStyle.Italic
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_regular,
      weight = FontWeight.Normal,
      style = FontStyle.Normal
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_medium_italic,
      weight = FontWeight.Medium,
      style = FontStyle.Italic
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_medium,
      weight = FontWeight.Medium,
      style = FontStyle.Normal
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_thin_italic,
      weight = FontWeight.Thin,
      style = FontStyle.Italic
    ),
    Font(
      resId = com.netflix.nfgsdk.R.font.netflix_sans_thin,
      weight = FontWeight.Thin,
      style = FontStyle.Normal
    )
  )
}
