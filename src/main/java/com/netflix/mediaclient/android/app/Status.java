package com.netflix.mediaclient.android.app;

import com.netflix.mediaclient.StatusCode;

import java.io.Serializable;

/**
 * Outcome of an operation: a code plus error, handled and retryable flags; serializable.
 */
public interface Status extends Serializable {
   String getMessage();

   StatusCode getStatusCode();

   boolean isError();

   boolean isHandled();

   boolean isRetryable();

   /** Not a failure: the status code is not negative. */
   default boolean isSuccess() {
      return !isError();
   }

   /** Whether the message is to be shown to the user; only a status read from a bundle may say so. */
   default boolean getShouldShowMessage() {
      return false;
   }

   /** The message to show, if any. */
   default String getDisplayMessage() {
      return null;
   }
}
