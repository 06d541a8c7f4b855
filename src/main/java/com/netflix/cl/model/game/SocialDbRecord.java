/*
 * JSON model of one stored social record: player id, friendship status, handle, presence and ucid,
 * written to a new JSONObject under keys equal to the field names.
 */
package com.netflix.cl.model.game;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.model.JsonSerializer;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * One locally stored social relationship.
 */
public class SocialDbRecord implements JsonSerializer {
  private final String playerId;
  private final FriendshipStatus friendshipStatus;
  private final String handle;
  private final PresenceStatus presenceStatus;
  private final String ucid;

  /**
   * Five nullable arguments, three of them Strings, so swapping playerId, handle and ucid would
   * still compile.
   */
  public SocialDbRecord(@Nullable String playerId, @Nullable FriendshipStatus friendshipStatus, @Nullable String handle, @Nullable PresenceStatus presenceStatus, @Nullable String ucid) {
    this.playerId = playerId;
    this.friendshipStatus = friendshipStatus;
    this.handle = handle;
    this.presenceStatus = presenceStatus;
    this.ucid = ucid;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = new JSONObject();
    ExtCLUtils.addStringToJson(json, "playerId", playerId);
    // The friendship and presence enums are sent through the object helper; the three strings go
    // through the string helper.
    ExtCLUtils.addObjectToJson(json, "friendshipStatus", friendshipStatus);
    ExtCLUtils.addStringToJson(json, "handle", handle);
    ExtCLUtils.addObjectToJson(json, "presenceStatus", presenceStatus);
    ExtCLUtils.addStringToJson(json, "ucid", ucid);
    return json;
  }
}
