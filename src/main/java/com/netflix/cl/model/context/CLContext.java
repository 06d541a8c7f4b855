package com.netflix.cl.model.context;

import com.netflix.cl.model.Data;

/**
 * A context: state that the logger attaches to the events logged while it is added.
 */
public class CLContext extends Data {
  public CLContext() {
    addContextType("CLContext");
  }
}
