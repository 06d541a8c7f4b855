/*
 * Status built around a non-null code that can also carry a message, a handled flag and an
 * error-details object, and can mark its message for display.
 */
package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

public final class NetflixStatus extends BaseNetflixStatus {
   private String message;
   /**
    * Transient, so serializing this Serializable status drops it and a deserialized copy holds
    * null.
    */
   private transient com.netflix.cl.model.ErrorDetails error;
   private boolean handled;

   public NetflixStatus(StatusCode statusCode) {
      // A null code is rejected here with IllegalArgumentException, before any field is set.
      if(statusCode == null) {
         throw new IllegalArgumentException("Status code can not be null!");
      } else {
         this.statusCode = statusCode;
      }
   }

   public final void setHandled(boolean handled) {
      this.handled = handled;
   }

   @Override
   public final boolean isHandled() {
      return this.handled;
   }

   @Override
   public final String getMessage() {
      return this.message;
   }

   public final com.netflix.cl.model.ErrorDetails getError() {
      return this.error;
   }

   @Override
   public final String toString() {
      return "NetflixStatus, " + this.statusCode;
   }

   public final void setMessage(String message) {
      this.message = message;
   }

   /**
    * False by default and changed only through setDisplayMessage.
    */
   private boolean displayMessage;

   /** Whether the message is the server's text for the user (a login or SSO failure); the error screen shows it then. */
   public final void setDisplayMessage(boolean displayMessage) {
      this.displayMessage = displayMessage;
   }

   @Override
   public final boolean getShouldShowMessage() {
      return this.displayMessage;
   }

   @Override
   public final String getDisplayMessage() {
      // Yields the message only when the flag is set; with the flag false it returns null even if
      // a message is stored.
      return this.displayMessage ? this.message : null;
   }
}
