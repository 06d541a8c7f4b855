package com.netflix.hawkins.consumer.tokens.local;

import androidx.compose.runtime.r_2;
import androidx.compose.runtime.t1_2;

import com.netflix.hawkins.consumer.tokens.Theme;
import com.netflix.hawkins.consumer.tokens.Tokens;

import org.jetbrains.annotations.NotNull;

public final class ThemeLocals {
   @NotNull
   private static final t1_2 themeLocal;
   @NotNull
   private static final t1_2 tokensLocal;

   @NotNull
   public static final t1_2 getTheme() {
      // Both values are set once in the static block and never reassigned, so every call returns
      // the same object.
      return themeLocal;
   }

   @NotNull
   public static final t1_2 getTokens() {
      return tokensLocal;
   }

   private static Theme darkTheme() {
      return Theme.Dark;
   }

   private static Tokens darkTokens() {
      return Tokens.Dark;
   }

   static {
      // The suppliers return Theme.Dark and Tokens.Dark, so dark is the value built here.
      themeLocal = r_2.f(() -> darkTheme());
      tokensLocal = r_2.f(() -> darkTokens());
   }
}
