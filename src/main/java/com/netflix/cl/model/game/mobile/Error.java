/*
 * Error event model extending Data: tagged "game.mobile.Error", it writes the code, the
 * description, the retry flag and extra error strings on top of the JSON that Data builds.
 */
package com.netflix.cl.model.game.mobile;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.netflix.cl.model.Data;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * The error model of a failed call: code, description, whether it is retried, and extra data.
 */
public class Error extends Data {
  /**
   * Inside this package the class name shadows java.lang.Error, so code here that means the JVM
   * error must use its full name.
   */
  private final String code;
  private final String description;
  private final Boolean willRetry;
  private final String[] errorData;

  public Error(@Nullable String code, @Nullable String description, @Nullable Boolean willRetry, @Nullable String[] errorData) {
    addContextType("game.mobile.Error");
    this.code = code;
    this.description = description;
    this.willRetry = willRetry;
    // The array is kept by reference, so later edits by the caller change what is serialized.
    this.errorData = errorData;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addStringToJson(json, "code", code);
    ExtCLUtils.addStringToJson(json, "description", description);
    ExtCLUtils.addObjectToJson(json, "willRetry", willRetry);
    ExtCLUtils.addObjectToJson(json, "errorData", errorData);
    return json;
  }
}
