/*
 * Turns an action name into a new Command instance bound to the request helper. getAction logs the
 * name and checks a lookup table. When the name is not in the table, newCommand loads the class
 * with that fully qualified name by reflection. Any failure is logged and rethrown to the caller.
 */
package org.brivovio.jwaf.controller.action;

import java.util.Hashtable;

import org.brivovio.jwaf.controller.command.Command;
import org.brivovio.jwaf.controller.command.RequestHelper;
import org.brivovio.jwaf.logger.LogWriter;

public class ActionFactory {

  private static Hashtable aActions = null;

  public ActionFactory() {
    super();
  }

  public static Command getAction(String pName, RequestHelper pHelper)
      throws Exception {

    Command aRet = null;
    // getCommands builds a new empty table on each call, so this lookup misses and the class is
    // always loaded by name.
    Hashtable aActions = getCommands();
    Object aObject = null;

    try {

      LogWriter.write(pHelper, "ActionFactory: " + pName);

      aObject = aActions.get(pName);

      if (aObject != null) {
        aRet = (Command) ((Class) aObject).newInstance();
      }
      else {
        aRet = newCommand(pName);
      }
      aRet.setHelper(pHelper);

    }
    catch (Exception ex) {
      LogWriter.writeError("FlowManager.ActionFactory: " + pName);
      LogWriter.exceptionError(ex);

      throw ex;
    }

    return aRet;

  }

  private static Command newCommand(String pName) throws Exception {
    Class aClass = Class.forName(pName, false,
                                 ActionFactory.class.getClassLoader());
    if (!Command.class.isAssignableFrom(aClass)) {
      throw new ClassCastException(pName);
    }
    return (Command) aClass.newInstance();
  }

  private static Hashtable getCommands() {
    return new Hashtable();
  }

}
