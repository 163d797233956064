package org.brivovio.jwaf.controller.action;

/**
 * Returned by an action's execute() to name the page to forward to.
 */
public class ActionForward {

  private String path;

  public ActionForward(String pPath) {
    path = pPath;
  }

  public String getPath() {
    return path;
  }

}
