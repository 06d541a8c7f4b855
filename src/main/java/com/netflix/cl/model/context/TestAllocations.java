package com.netflix.cl.model.context;

import androidx.annotation.NonNull;

import com.netflix.cl.util.ExtCLUtils;

import org.json.JSONObject;

/**
 * Context of the test cells this install is allocated to (test id to cell), attached to the events
 * that follow.
 */
public class TestAllocations extends CLContext {
  private final JSONObject allocations;

  public TestAllocations(@NonNull JSONObject allocations) {
    super();
    addContextType("TestAllocations");
    this.allocations = allocations;
  }

  @NonNull
  @Override
  public JSONObject toJSONObject() {
    JSONObject json = super.toJSONObject();
    ExtCLUtils.addJsonToJson(json, "allocations", allocations);
    return json;
  }
}
