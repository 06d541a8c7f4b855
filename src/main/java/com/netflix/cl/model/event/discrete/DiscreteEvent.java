package com.netflix.cl.model.event.discrete;

import com.netflix.cl.model.Data;

/**
 * An event that happens at one moment, logged on its own (no session).
 */
public class DiscreteEvent extends Data {
  public DiscreteEvent() {
    addContextType("DiscreteEvent");
  }
}
