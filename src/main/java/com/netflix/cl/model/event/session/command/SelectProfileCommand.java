package com.netflix.cl.model.event.session.command;

/**
 * The user picked a profile on the profile gate, tagged "SelectProfileCommand".
 */
public class SelectProfileCommand extends Command {
  public SelectProfileCommand() {
    super();
    addContextType("SelectProfileCommand");
  }
}
