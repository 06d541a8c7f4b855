/*
 * Declares the text styles that a component reads by role: headline, title and label sizes, plus
 * one span style. Every getter except headlineSmall is marked non-null.
 */
package com.netflix.hawkins.consumer.component.text;

import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.TextStyle;

import org.jetbrains.annotations.NotNull;

public interface TextStyles {
   @NotNull
   TextStyle headlineLarge();

   @NotNull
   TextStyle headlineMedium();

   TextStyle headlineSmall();

   @NotNull
   TextStyle titleLarge();

   @NotNull
   TextStyle titleMedium();

   @NotNull
   TextStyle titleSmall();

   @NotNull
   TextStyle labelLarge();

   @NotNull
   SpanStyle spanStyle();
}
