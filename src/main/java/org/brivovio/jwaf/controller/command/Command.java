package org.brivovio.jwaf.controller.command;

/**
 * A command of the chain. The factories hand it the request through setHelper before it runs.
 */
public interface Command {

  public void setHelper(RequestHelper pHelper);

  /**
   * The value returned is the chain result (ChainActions casts it to ActionForward).
   */
  public Object execute() throws Exception;

  public String getNextCommand();

  /**
   * The page the controllers dispatch to.
   */
  public String getCommandResult();

}
