package com.netflix.cl.model.context.game.mobile;

import androidx.annotation.NonNull;

import com.netflix.cl.model.context.CLContext;
import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of the package name and version of the system WebView, attached to the events that follow (LoggingSetup adds it).
 */
public class AndroidWebViewPackageInfo extends CLContext {
  private final String packageName;
  private final String versionName;

  public AndroidWebViewPackageInfo(@NonNull String packageName, @NonNull String versionName) {
    super();
    addContextType("game.mobile.AndroidWebViewPackageInfo");
    this.packageName = packageName;
    this.versionName = versionName;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "packageName", packageName);
    ExtCLUtils.addObjectToJson(json, "versionName", versionName);
    return json;
  }
}
