/*
 * Status with a fixed code that reports no message and is never handled; its package-private
 * constructor keeps creation inside this package.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public final class NetflixImmutableStatus extends BaseNetflixStatus {
   NetflixImmutableStatus(StatusCode statusCode) {
      this.statusCode = statusCode;
   }

   @Override
   public final boolean isHandled() {
      return false;
   }

   @Override
   public final String getMessage() {
      return null;
   }

   @Override
   public final String toString() {
      return "NetflixImmutableStatus, " + this.statusCode;
   }
}
