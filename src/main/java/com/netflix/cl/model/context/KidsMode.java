package com.netflix.cl.model.context;

/**
 * Context that marks the events that follow as logged in kids mode (the kids welcome adds it).
 */
public class KidsMode extends CLContext {
  public KidsMode() {
    super();
    addContextType("KidsMode");
  }
}
