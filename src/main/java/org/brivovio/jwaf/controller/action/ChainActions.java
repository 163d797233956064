/*
 * Runs a chain of actions named in the helper's command string. execActions turns each token from
 * the inherited tokenizer into a Command through ActionFactory and stores them in order. It then
 * hands control to the inherited exec, which pulls the commands back one at a time through
 * getNextCommand.
 */
package org.brivovio.jwaf.controller.action;

import java.util.ArrayList;
import java.util.List;

import org.brivovio.jwaf.controller.ChainCommands;
import org.brivovio.jwaf.controller.command.Command;
import org.brivovio.jwaf.controller.command.RequestHelper;
import org.brivovio.jwaf.logger.LogWriter;

public class ChainActions extends ChainCommands {

  private RequestHelper _helper;
  private int _index = 0;
  private List _chainCommands = null;
  private String _currentChain;

  /**
   * The actions are the helper's command split on COMMAND_SEPERATOR, created by execActions.
   */
  public ChainActions(RequestHelper pHelper) {
    super(pHelper);

    _helper = pHelper;
    _currentChain = _helper.getCommand();

  }

  public ActionForward execActions() throws Exception {
    _chainCommands = new ArrayList();
    while (hasMoreCommands()) {
      _chainCommands.add(ActionFactory.getAction(getTokens().nextToken(), _helper));
    }
    return (ActionForward) super.exec();
  }

  @Override
  protected Command getNextCommand() throws Exception {
    Command aRet = null;

    try {

      // Returns the commands in stored order and null once the list is used up. If this is called
      // before execActions, the null list throws inside the try, and the method also returns null.
      if (_index < _chainCommands.size()) {
        aRet = (Command) _chainCommands.get(_index++);
      }

    }
    catch (Exception ex) {
      LogWriter.writeError("ChainActions. Chain: " + _currentChain +
                           " _index:" + _index);
      LogWriter.exceptionError(ex);

      aRet = null;
    }

    return aRet;

  }

}
