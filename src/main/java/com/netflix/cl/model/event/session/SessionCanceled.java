package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;

/**
 * Ends a session that was given up rather than completed.
 */
public class SessionCanceled extends SessionEnded {
  public SessionCanceled(@NonNull Session session) {
    super(session);
    addContextType("SessionCanceled");
  }
}
