/*
 * Holds the eight fields of a profile edit and writes each one under a key of the same name in a
 * new JSON object on every call.
 */
package com.netflix.cl.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The settings a profile edit changes; the SDK's handle screen sets only the handle and leaves the
 * others null.
 */
public class ProfileSettings implements JsonSerializer {
  /**
   * Every field is final and set only in the constructor, so an instance never changes and
   * toJSONObject gives the same keys and values each time.
   */
  private final String profileName;
  private final String avatar;
  private final String handle;
  private final String language;
  private final String maturity;
  private final String autoplay;
  private final String kids;
  private final String pin;

  /**
   * The eight values come in a fixed order: name, avatar, handle, language, maturity, autoplay,
   * kids, pin. All are strings, so two swapped arguments still compile.
   */
  public ProfileSettings(@Nullable String profileName, @Nullable String avatar, @Nullable String handle,
      @Nullable String language, @Nullable String maturity, @Nullable String autoplay,
      @Nullable String kids, @Nullable String pin) {
    this.profileName = profileName;
    this.avatar = avatar;
    this.handle = handle;
    this.language = language;
    this.maturity = maturity;
    this.autoplay = autoplay;
    this.kids = kids;
    this.pin = pin;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    // A new object is built on each call, so a caller that changes the result leaves this instance
    // untouched. ExtCLUtils.addStringToJson decides what a null field writes.
    JSONObject json = new JSONObject();
    ExtCLUtils.addStringToJson(json, "profileName", profileName);
    ExtCLUtils.addStringToJson(json, "avatar", avatar);
    ExtCLUtils.addStringToJson(json, "handle", handle);
    ExtCLUtils.addStringToJson(json, "language", language);
    ExtCLUtils.addStringToJson(json, "maturity", maturity);
    ExtCLUtils.addStringToJson(json, "autoplay", autoplay);
    ExtCLUtils.addStringToJson(json, "kids", kids);
    ExtCLUtils.addStringToJson(json, "pin", pin);
    return json;
  }
}
