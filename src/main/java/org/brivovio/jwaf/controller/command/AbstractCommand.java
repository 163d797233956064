/*
 * Empty base for Command implementations; concrete subclasses supply every Command method.
 */
package org.brivovio.jwaf.controller.command;

public abstract class AbstractCommand implements Command {

  protected AbstractCommand() {

  }

}
