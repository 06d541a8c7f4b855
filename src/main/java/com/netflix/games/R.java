package com.netflix.games;

public final class R {
   private R() {
   }
}
