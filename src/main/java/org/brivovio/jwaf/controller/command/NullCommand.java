/*
 * A Command that does nothing: setHelper drops its argument, and execute and both getters return
 * null.
 */
package org.brivovio.jwaf.controller.command;

/**
 * Does nothing; every getter returns null.
 */
public class NullCommand extends AbstractCommand {

  public NullCommand() {
    super();
  }

  public void setHelper(RequestHelper pHelper) {
  }

  public Object execute() throws Exception {
    return null;
  }

  public String getNextCommand() {
    return null;
  }

  public String getCommandResult() {
    return null;
  }

}
