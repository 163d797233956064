package org.brivovio.jwaf.controller;

import java.util.StringTokenizer;

import org.brivovio.jwaf.controller.command.Command;
import org.brivovio.jwaf.controller.command.CommandFactory;
import org.brivovio.jwaf.controller.command.RequestHelper;
import org.brivovio.jwaf.logger.*;

/**
 * Tokens come from the helper's command at construction; later changes to that command are not
 * seen.
 */
public class ChainCommands {

  private RequestHelper helper;
  private StringTokenizer tokens;

  /**
   * constructor for class ChainCommands takes RequestHelper as parameter and initializes the private members with the correct values
   */
  public ChainCommands(RequestHelper pHelper) {

    // A null helper is only logged; the tokenizer line then throws NullPointerException.
    if (pHelper == null){
      if (LogWriter.isErrorEnabled()) {
      	LogWriter.error("Helper not ntialized in Chian Commands");
      
      }
    }
    helper = pHelper;
    // StringTokenizer treats each character of COMMAND_SEPERATOR as a delimiter and skips empty
    // tokens, so repeated separators never give an empty command.
    tokens = new StringTokenizer(helper.getCommand(),ControllerConstants.COMMAND_SEPERATOR);
  }

  public void execCommands() throws Exception {
    while(hasMoreCommands())
    {
      Command cmd =  getNextCommand();
      cmd.execute();
    }

  }

  /**
   * Executes the commands getNextCommand gives, in order, until it gives null, and returns what
   * the last one returned.
   */
  protected Object exec() throws Exception {
    Object aRet = null;
    Command aCommand = getNextCommand();
    while (aCommand != null) {
      aRet = aCommand.execute();
      aCommand = getNextCommand();
    }
    return aRet;
  }

  protected boolean hasMoreCommands() {
    return tokens.hasMoreTokens();
  }

  protected Command getNextCommand() throws Exception {
    String commd = null;
    try{
      commd = tokens.nextToken();
      if (LogWriter.isDebugEnabled()) {
      	LogWriter.debug("command:"+commd);
      }
      int nextPosition = helper.getNexPosition(commd);
      // allowing Multiple Spaces: pad the command with separators until its length reaches the helper's next position
      while (commd.length() < nextPosition) {
      	commd += ControllerConstants.COMMAND_SEPERATOR;
  	  	nextPosition = helper.getNexPosition(commd);
      }
      helper.setNextCommand(commd);
    }
    catch(Exception e)
    {
      if (LogWriter.isErrorEnabled()) {
      	LogWriter.error("Error number"+e.getMessage()+" Command chain:"+helper.getCommand());
      }
      // Rethrown after logging, so execCommands stops and later commands never run.
      throw e;
    }
    return CommandFactory.instance().createCommand(commd, helper);
  }
  public RequestHelper getHelper() {
    return helper;
  }

  public void setHelper(RequestHelper helper) {
    this.helper = helper;
  }

  public StringTokenizer getTokens() {
    return tokens;
  }
}
