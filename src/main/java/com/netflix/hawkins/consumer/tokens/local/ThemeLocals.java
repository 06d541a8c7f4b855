/*
 * Provides the two Compose composition locals that composables read for the current Theme and
 * Tokens. Where no provider supplies a value, reading either one yields the dark variant. Both are
 * static locals, so changing a provided value recomposes the whole provided subtree instead of
 * tracking only the readers.
 */
package com.netflix.hawkins.consumer.tokens.local;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

import com.netflix.hawkins.consumer.tokens.Theme;
import com.netflix.hawkins.consumer.tokens.Tokens;

import org.jetbrains.annotations.NotNull;

public final class ThemeLocals {
   @NotNull
   private static final ProvidableCompositionLocal themeLocal;
   @NotNull
   private static final ProvidableCompositionLocal tokensLocal;

   @NotNull
   public static final ProvidableCompositionLocal getTheme() {
      return themeLocal;
   }

   @NotNull
   public static final ProvidableCompositionLocal getTokens() {
      return tokensLocal;
   }

   private static Theme darkTheme() {
      return Theme.Dark;
   }

   private static Tokens darkTokens() {
      return Tokens.Dark;
   }

   static {
      // The factory lambdas run only when a local is read without any enclosing provider.
      themeLocal = CompositionLocalKt.staticCompositionLocalOf(() -> darkTheme());
      tokensLocal = CompositionLocalKt.staticCompositionLocalOf(() -> darkTokens());
   }
}
