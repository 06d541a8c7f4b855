/*
 * Closes a session: it keeps a reference to the Session it ends and adds that session's id as
 * "sessionId" to the JSON that Data builds.
 */
package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;

import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The event that ends a session, naming the session by its id.
 */
public class SessionEnded extends Data {
  private final Session session;

  public SessionEnded(@NonNull Session session) {
    addContextType("SessionEnded");
    this.session = session;
  }

  @NonNull
  public Session getSession() {
    return session;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    // The id is read here at serialization, so an id set on the session after this event was built
    // still appears.
    ExtCLUtils.addObjectToJson(json, "sessionId", session.getId());
    return json;
  }
}
