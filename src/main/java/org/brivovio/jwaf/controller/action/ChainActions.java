package org.brivovio.jwaf.controller.action;

import org.brivovio.jwaf.controller.ChainCommands;
import org.brivovio.jwaf.controller.command.Command;
import org.brivovio.jwaf.controller.command.RequestHelper;
import org.brivovio.jwaf.logger.LogWriter;

public class ChainActions extends ChainCommands {

  /**
   * The superclass gets null and the helper is set afterwards.
   */
  public ChainActions(RequestHelper pHelper) {
    super(null);

    _helper = pHelper;

  }

  /**
   * The chain's result must be an ActionForward, or this cast throws ClassCastException.
   */
  public ActionForward execActions() throws Exception {
    return (ActionForward) super.exec();
  }

  @Override
  protected Command getNextCommand() throws Exception {
    Command aRet = null;

    try {

      // Commands come out in list order. Once _index reaches the size, null is returned.
      if (_index < _chainCommands.size()) {
        aRet = (Command) _chainCommands.get(_index++);
      }

    }
    catch (Exception ex) {
      LogWriter.writeError("ChainActions. Chain: " + _currentChain +
                           " _index:" + _index);
      LogWriter.exceptionError(ex);

      // Errors are logged and turned into null instead of being thrown.
      aRet = null;
    }

    return aRet;

  }

}
