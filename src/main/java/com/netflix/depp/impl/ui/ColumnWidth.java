package com.netflix.depp.impl.ui;

import android.content.res.Configuration;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import i1.e_2;

public final class ColumnWidth {
   /**
    * Desired screen width of list columns.
    */
   public static final float columnWidth(Composer $composer) {
      $composer.T(-760910423);
      Configuration context = (Configuration)$composer.n(AndroidCompositionLocals_androidKt.f());
      $composer.T(467387906);
      Object it = $composer.A();
      if(it == Composer.a.a()) {
         // Number of columns per screen, by orientation and screen size class
         float m;
         // Orientation 2 is landscape; every other value, including undefined, takes the portrait
         // table.
         if(context.orientation == 2) {
            // Masking with 15 keeps only the size class: 1 small, 2 normal, 3 large, 4 xlarge.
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
            // Unlike landscape, portrait splits small (2.5) from an undefined or unknown size
            // (3.0).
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

         // Landscape divides half the width: 1280dp large gives 640 / 4.0 = 160. Portrait 360dp
         // normal gives 360 / 3.5 ≈ 102.9.
         int screenWidth = context.orientation == 2?context.screenWidthDp / 2:context.screenWidthDp;
         it = e_2.d(e_2.g((float)screenWidth / m));
         $composer.r(it);
      }

      float ret = ((e_2)it).l();
      $composer.N();
      $composer.N();
      return ret;
   }
}
