/*
 * Failure end of an action session: SessionEnded writes the session id, and this class adds the
 * failure reason as "reason" to that same object.
 */
package com.netflix.cl.model.event.session.action;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.netflix.cl.model.event.session.Session;
import com.netflix.cl.model.event.session.SessionEnded;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Ends an action session that failed, with the reason.
 */
public class ActionFailed extends SessionEnded {
  private final String reason;

  public ActionFailed(@NonNull Session session, @Nullable String reason) {
    super(session);
    // Runs after SessionEnded's constructor, so "SessionEnded" is added before "ActionFailed".
    addContextType("ActionFailed");
    this.reason = reason;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addStringToJson(json, "reason", reason);
    return json;
  }
}
