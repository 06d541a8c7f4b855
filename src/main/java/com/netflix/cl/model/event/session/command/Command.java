package com.netflix.cl.model.event.session.command;

import com.netflix.cl.model.event.session.Session;

/**
 * A command the user gave, tagged "Command": logged as a session that ends as it starts
 * (CommandLogger).
 */
public class Command extends Session {
  public Command() {
    super();
    addContextType("Command");
  }
}
