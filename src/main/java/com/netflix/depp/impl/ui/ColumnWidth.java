/*
 * Computes a list column width in dp from the current Configuration. In landscape the screen width
 * is halved first, and the width is then divided by a columns-per-screen factor chosen by
 * orientation and screen size class. The result is remembered in the composition, so later
 * recompositions at the same position reuse it.
 */
package com.netflix.depp.impl.ui;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;


public final class ColumnWidth {
   /**
    * Desired screen width of list columns.
    */
   public static final float columnWidth(Composer $composer) {
      // The two groups started here are closed in reverse order before returning, so each start
      // needs its matching end.
      $composer.startReplaceableGroup(-760910423);
      Configuration context = (Configuration)$composer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration());
      $composer.startReplaceableGroup(467387906);
      Object it = $composer.rememberedValue();
      if(it == Composer.Companion.getEmpty()) {
         // Number of columns per screen, by orientation and screen size class
         float m;
         // Orientation 2 is landscape, where small and undefined sizes share 3.0; portrait gives
         // small 2.5 and undefined 3.0.
         if(context.orientation == 2) {
            switch(context.screenLayout & 15) {
               case 1:
               default:
                  m = 3.0f;
                  break;
               case 2:
                  m = 3.5f;
                  break;
               case 3:
                  m = 4.0f;
                  break;
               case 4:
                  m = 4.5f;
            }
         } else {
            switch(context.screenLayout & 15) {
               case 1:
                  m = 2.5f;
                  break;
               case 2:
                  m = 3.5f;
                  break;
               default:
                  m = 3.0f;
                  break;
               case 3:
                  m = 4.5f;
                  break;
               case 4:
                  m = 5.5f;
                  break;
            }
         }

         // Example: landscape, 800 dp wide, normal size gives 400 / 3.5, about 114.3.
         int screenWidth = context.orientation == 2?context.screenWidthDp / 2:context.screenWidthDp;
         it = (float)screenWidth / m;
         $composer.updateRememberedValue(it);
      }

      float ret = (Float)it;
      $composer.endReplaceableGroup();
      $composer.endReplaceableGroup();
      return ret;
   }
}
