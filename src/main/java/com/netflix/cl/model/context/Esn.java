package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of the device's ESN (electronic serial number) as stored by device authentication, attached to the events that follow (LoggingSetup adds it).
 */
public class Esn extends CLContext {
  private final String esn;

  public Esn(@NonNull String esn) {
    super();
    addContextType("Esn");
    this.esn = esn;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addObjectToJson(json, "esn", esn);
    return json;
  }
}
