package org.brivovio.jwaf.controller;

import java.util.ArrayList;
import java.util.List;

import org.brivovio.jwaf.controller.action.ActionForward;
import org.brivovio.jwaf.controller.command.AbstractCommand;
import org.brivovio.jwaf.controller.command.RequestHelper;

/**
 * Commands an application would write, named in "action" by class name.
 */
public class TestCommands {

  /** Simple names of the commands executed, in order. */
  public static final List executed = new ArrayList();

  public abstract static class Recording extends AbstractCommand {
    protected RequestHelper helper;

    public void setHelper(RequestHelper pHelper) {
      helper = pHelper;
    }

    public Object execute() throws Exception {
      executed.add(getClass().getSimpleName());
      return new ActionForward(getCommandResult());
    }

    public String getNextCommand() {
      return null;
    }

    public String getCommandResult() {
      return "/" + getClass().getSimpleName() + ".jsp";
    }
  }

  public static class A extends Recording {
  }

  public static class B extends Recording {
  }

  /** Sets its result on the helper. */
  public static class C extends Recording {
    public Object execute() throws Exception {
      helper.setCommandResult(getCommandResult());
      return super.execute();
    }
  }

  /** Hands on the chain "A B". */
  public static class M extends Recording {
    public String getNextCommand() {
      return A.class.getName() + " " + B.class.getName();
    }
  }

}
