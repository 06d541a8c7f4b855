/*
 * Ends a session begun by a Share action, which goes to the parent constructor. It adds the
 * "ShareEnded" context type, and toJSONObject writes the shares array under "shares" on top of the
 * parent's JSON.
 */
package com.netflix.cl.model.event.session;

import androidx.annotation.NonNull;

import com.netflix.cl.model.ShareInfo;
import com.netflix.cl.model.event.session.action.Share;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

public class ShareEnded extends SessionEnded {
  private ShareInfo[] shares;

  public ShareEnded(@NonNull Share sharesStarted, @NonNull ShareInfo[] shares) {
    super(sharesStarted);
    addContextType("ShareEnded");
    this.shares = shares;
  }

  /**
   * @return Json representation of this event.
   */
  @NonNull
  @Override
  public JSONObject toJSONObject() {
    final JSONObject jsonObj = super.toJSONObject();
    ExtCLUtils.addObjectToJson(jsonObj, "shares", shares);
    return jsonObj;
  }
}
