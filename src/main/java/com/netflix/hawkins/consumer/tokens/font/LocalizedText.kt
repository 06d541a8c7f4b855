package com.netflix.hawkins.consumer.tokens.font

import android.content.Context
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextRange
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import java.util.Locale

/**
 * Uses the first locale in the configuration's list. Falls back to the JVM default when resources
 * or configuration is null.
 */
private fun currentLocale(context: Context): Locale {
  val configuration = context.resources?.configuration
  return configuration?.locales?.get(0) ?: Locale.getDefault()
}

/**
 * Splits the text into runs of digits and non-digits. Digits are set in Netflix Sans,
 * everything else in the font for the current locale (Thai or Arabic). For any other
 * locale the text is returned without styling.
 *
 * @param content Text to be localized.
 * @param context Context used to read the current locale.
 * @return The localized AnnotatedString.
 */
fun localizeText(
  content: String,
  context: Context,
): AnnotatedString {
  val locale = currentLocale(context)
  // Only Thai and Arabic get their own family. In both, Medium and Bold use the same bold file.
  val fontFamily = when (locale.language) {
    Locale("th").language -> FontFamily(
      Font(
        resId = com.netflix.nfgsdk.R.font.graphik_th_medium_ttf,
        weight = FontWeight.Normal,
        style = FontStyle.Normal
      ),
      Font(
        resId = com.netflix.nfgsdk.R.font.graphik_th_bold_ttf,
        weight = FontWeight.Medium,
        style = FontStyle.Normal
      ),
      Font(
        resId = com.netflix.nfgsdk.R.font.graphik_th_bold_ttf,
        weight = FontWeight.Bold,
        style = FontStyle.Normal
      )
    )
    Locale("ar").language -> FontFamily(
      Font(
        resId = com.netflix.nfgsdk.R.font.kufi_regular_ttf,
        weight = FontWeight.Normal,
        style = FontStyle.Normal
      ),
      Font(
        resId = com.netflix.nfgsdk.R.font.kufi_bold_ttf,
        weight = FontWeight.Medium,
        style = FontStyle.Normal
      ),
      Font(
        resId = com.netflix.nfgsdk.R.font.kufi_bold_ttf,
        weight = FontWeight.Bold,
        style = FontStyle.Normal
      )
    )
    else -> FontFamily.netflixSans()
  }

  // True only for the else branch. Any locale other than Thai or Arabic gets no spans at all.
  if (fontFamily == FontFamily.netflixSans()) {
    return AnnotatedString(content)
  }

  return buildAnnotatedString {
    // The two alternatives together match every character, so the runs join back into the full
    // text in order. For example, "abc12de" gives "abc", "12" and "de". Empty content yields no
    // runs and an empty result.
    digitRegex.findAll(content).forEach {
      withStyle(
        style = SpanStyle(
          fontFamily = if (it.groups[1] != null) {
            FontFamily.netflixSans()
          } else {
            fontFamily
          }
        )
      ) {
        append(it.value)
      }
    }
  }
}

/**
 * Splits the text into runs of digits and non-digits. Digits are set in Netflix Sans,
 * everything else in the font for the current locale (Thai or Arabic). For any other
 * locale the text is returned unchanged.
 *
 * @param content Text to be localized.
 * @param context Context used to read the current locale.
 * @return The localized AnnotatedString.
 */
fun localizeText(
  content: AnnotatedString,
  context: Context,
): AnnotatedString {
  val locale = currentLocale(context)
  val fontFamily = when (locale.language) {
    Locale("th").language -> FontFamily(
      Font(
        resId = com.netflix.nfgsdk.R.font.graphik_th_medium_ttf,
        weight = FontWeight.Normal,
        style = FontStyle.Normal
      ),
      Font(
        resId = com.netflix.nfgsdk.R.font.graphik_th_bold_ttf,
        weight = FontWeight.Medium,
        style = FontStyle.Normal
      ),
      Font(
        resId = com.netflix.nfgsdk.R.font.graphik_th_bold_ttf,
        weight = FontWeight.Bold,
        style = FontStyle.Normal
      )
    )
    Locale("ar").language -> FontFamily(
      Font(
        resId = com.netflix.nfgsdk.R.font.kufi_regular_ttf,
        weight = FontWeight.Normal,
        style = FontStyle.Normal
      ),
      Font(
        resId = com.netflix.nfgsdk.R.font.kufi_bold_ttf,
        weight = FontWeight.Medium,
        style = FontStyle.Normal
      ),
      Font(
        resId = com.netflix.nfgsdk.R.font.kufi_bold_ttf,
        weight = FontWeight.Bold,
        style = FontStyle.Normal
      )
    )
    else -> FontFamily.netflixSans()
  }
  // The input is returned as-is, so its existing spans are kept.
  if (fontFamily == FontFamily.netflixSans()) {
    return content
  }

  return buildAnnotatedString {
    // The runs cover the whole input, so every span in content is carried into the result.
    digitRegex.findAll(content).forEach {
      withStyle(
        style = SpanStyle(
          fontFamily = if (it.groups[1] != null) {
            FontFamily.netflixSans()
          } else {
            fontFamily
          }
        )
      ) {
        // range.last is inclusive, so one is added for the exclusive end. For example, a run at
        // 3..4 becomes TextRange(3, 5).
        append(content.subSequence(TextRange(it.range.first, it.range.last + 1)))
      }
    }
  }
}

/**
 * Only ASCII 0-9 count as digits. Other numerals, such as Arabic-Indic digits, fall into the
 * non-digit runs and take the locale font.
 */
private val digitRegex = "([0-9]+)|([^0-9]+)".toRegex()
