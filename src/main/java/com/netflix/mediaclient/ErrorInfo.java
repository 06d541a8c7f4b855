/*
 * Mutable holder of an error's message and cause, with a tag that is read but never assigned in
 * this class.
 */
package com.netflix.mediaclient;

public final class ErrorInfo {
   private String message;
   private String tag;
   private Throwable cause;

   public final String getMessage() {
      return this.message;
   }

   public final String getTag() {
      return this.tag;
   }

   public final void setCause(Throwable cause) {
      this.cause = cause;
   }

   public final Throwable getCause() {
      return this.cause;
   }

   public final void setMessage(String message) {
      this.message = message;
   }
}
