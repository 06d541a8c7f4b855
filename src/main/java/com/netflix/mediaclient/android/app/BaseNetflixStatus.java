/*
 * Common base for status objects: holds a StatusCode and an optional cause, takes isError and
 * isRetryable from the code, and defines equality over both.
 */
package com.netflix.mediaclient.android.app;

import com.android.volley.VolleyError;
import com.netflix.mediaclient.StatusCode;

import java.io.PrintWriter;
import java.io.StringWriter;

public abstract class BaseNetflixStatus implements Status {
   protected StatusCode statusCode;
   private Throwable cause;

   public final Throwable getCause() {
      return this.cause;
   }

   @Override
   public final boolean isError() {
      // Dereferences statusCode, so a subclass must set it before isError or isRetryable is
      // called.
      return this.statusCode.isError();
   }

   @Override
   public boolean equals(Object other) {
      if(other == this) {
         return true;
      } else if(!(other instanceof BaseNetflixStatus)) {
         return false;
      } else {
         BaseNetflixStatus otherStatus = (BaseNetflixStatus)other;
         if(this.statusCode != otherStatus.statusCode) {
            return false;
         } else {
            return this.cause == otherStatus.cause;
         }
      }
   }

   @Override
   public int hashCode() {
      // Identity hashes match the reference comparisons in equals, so equal statuses hash alike.
      return 31 * System.identityHashCode(this.statusCode) + System.identityHashCode(this.cause);
   }

   @Override
   public final StatusCode getStatusCode() {
      return this.statusCode;
   }

   @Override
   public final boolean isRetryable() {
      return this.statusCode.isRetryable();
   }

   public final void setCauseFromVolleyError(VolleyError error) {
      // Stores the Volley error's own cause, not the error itself, and may store null.
      this.cause = error.getCause();
   }

   public final void setCause(Throwable cause) {
      // A null argument is ignored, which keeps any cause set earlier.
      if(cause != null) {
         StringWriter writer = new StringWriter();
         cause.printStackTrace(new PrintWriter(writer));
         this.cause = cause;
      }

   }
}
