/*
 * Maps a command name to a fresh Command instance. createCommand keeps only the first name of a
 * separated chain and passes it to getCommand. getCommand checks a lazily created class table and
 * otherwise loads the class by its fully qualified name; failures are logged and rethrown. The
 * shared instance from instance() holds no state, so the static getCommand can also be called
 * directly.
 */
package org.brivovio.jwaf.controller.command;

import java.util.Hashtable;

import org.brivovio.jwaf.controller.ControllerConstants;
import org.brivovio.jwaf.logger.LogWriter;

/**
 * Command factory. <br>
 * Class to return commands associates to the client request.
 */
public class CommandFactory {

  private static Hashtable aCommands = null;

  private static CommandFactory aInstance = new CommandFactory();

  public CommandFactory() {

  }

  public static CommandFactory instance() {
    return aInstance;
  }

  /**
   * Resolves the first command of pName, the text before the first separator, and hands it the
   * helper. An empty or unknown name throws.
   */
  public Command createCommand(String pName, RequestHelper pHelper) throws Exception {
    int aPos = pName.indexOf(ControllerConstants.COMMAND_SEPERATOR);
    // For a name A followed by the separator and then B, only A is resolved; a name without a
    // separator is used whole.
    Command aRet = getCommand(aPos == -1 ? pName : pName.substring(0, aPos));
    aRet.setHelper(pHelper);
    return aRet;
  }

  public static Command getCommand(String pName) throws Exception {

    Command aRet = null;
    Hashtable aCommands = getCommands();
    Object aObject = null;

    try {

      LogWriter.write("CommandFactory: " + pName);

      aObject = aCommands.get(pName);

      if (aObject != null) {
        aRet = (Command) ( (Class)aObject).newInstance();
      }
      else {
        aRet = newCommand(pName);
      }

    }
    catch (Exception ex) {
      LogWriter.writeError("CommandFactory: " + pName);
      LogWriter.exceptionError(ex);

      throw ex;
    }

    return aRet;
  }

  private static Command newCommand(String pName) throws Exception {
    // Loading without initializing defers static initializers until newInstance, which needs an
    // accessible no-argument constructor.
    Class aClass = Class.forName(pName, false,
                                 CommandFactory.class.getClassLoader());
    if (!Command.class.isAssignableFrom(aClass)) {
      throw new ClassCastException(pName);
    }
    return (Command) aClass.newInstance();
  }

  private static Hashtable getCommands() {

    if (aCommands == null) {
      aCommands = new Hashtable();
    }

    return aCommands;
  }

}
