/*
 * Carries one servlet request through the controller: the request and response, the optional
 * servlet context and config, the session, and the command string read from a request parameter at
 * construction. Both factories hand this object to each command they create through setHelper, and
 * ChainActions splits its command into actions. nextCommand and commandResult are plain holders
 * with no logic here.
 */
package org.brivovio.jwaf.controller.command;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.brivovio.jwaf.controller.ControllerConstants;
import org.brivovio.jwaf.logger.LogWriter;

public class RequestHelper {
	private HttpServletRequest request = null;
	private HttpServletResponse response = null;
	private ServletContext servletContext = null;
	private ServletConfig servletConfig = null;
	private String sufixCommandName = "Command";
	private String requestActionNameKey = "action";
	private HttpSession session = null;
	private String command = null;
	private String nextCommand = null;
	private String commandResult = null;

  public RequestHelper(HttpServletRequest pReq, HttpServletResponse pRes) {
    // The context and config start null and can be set later through their setters.
    this(pReq, pRes, null, null);
  }


  public RequestHelper(HttpServletRequest pReq, HttpServletResponse pRes,
                       ServletContext pContext, ServletConfig pConfig) {
    super();
    request = pReq;
    response = pRes;
    servletContext = pContext;
    servletConfig = pConfig;

    // get session
    session = pReq.getSession();
    // The session is taken just above with getSession(), which creates one when the request has
    // none, so it is non-null unless setSession(null) is called later. The command is read once
    // here with the default key, so changing the key afterwards does not update it.
    command = getRequestActionName();
  }

  public Command getDefaultCommand() throws Exception {

    Command aCommand = null;

    if (request == null) {

      LogWriter.writeError("RequestHelper request null");

    }
    else {

      if (session == null) {

        LogWriter.writeError("RequestHelper session null");

      }
    }

    // Should be overwrite in this method in order to set specific implement
    // Command. At least, ...
    // NullCommand
    if (aCommand == null) {
      // No branch above assigns a command, so this always returns a new NullCommand; the checks
      // above only log a missing request or session.
      aCommand = new NullCommand();
    }

    return aCommand;

  }

  public String getRequestActionName() {

    String aRet = request.getParameter(getRequestActionNameKey());

    if (aRet == null) {
      // A missing parameter becomes the empty string, so the command is never null after
      // construction.
      aRet = "";
    }

    return aRet;
  }

  public String getCommandName() {

    // With action=save and the default suffix this yields saveCommand; an absent parameter yields
    // just the suffix.
    StringBuffer sb = new StringBuffer();
    sb.append(getRequestActionName());
    sb.append(getSufixCommandName());

    return sb.toString();
  }

  public String getCommand() {
    return command;
  }

  public void setCommand(String pCommand) {
    command = pCommand;
  }

  /**
   * How many COMMAND_SEPERATOR occurrences the command holds: "a b" 1, "a  b" 2, "" 0.
   */
  public int getSpacesCountInCommand() {
    int aRet = 0;
    // Counts non-overlapping matches by resuming the search after the whole separator.
    int aPos = command.indexOf(ControllerConstants.COMMAND_SEPERATOR);
    while (aPos != -1) {
      aRet++;
      aPos = command.indexOf(ControllerConstants.COMMAND_SEPERATOR, aPos + ControllerConstants.COMMAND_SEPERATOR.length());
    }
    return aRet;
  }

  /**
   * Length of the segment of the command that starts with pCommand: the name plus the
   * separators that follow it. In "a  b", "a" gives 3 and "b" gives 1.
   */
  public int getNexPosition(String pCommand) {
    // Uses the first occurrence of pCommand anywhere in the string, which may lie inside a longer
    // name; an absent name gives 0.
    int aStart = command.indexOf(pCommand);
    if (aStart == -1) {
      return 0;
    }
    int aEnd = aStart + pCommand.length();
    // Each step of this loop consumes one whole separator, so a run of separators after the name
    // is counted into the length.
    while (command.startsWith(ControllerConstants.COMMAND_SEPERATOR, aEnd)) {
      aEnd += ControllerConstants.COMMAND_SEPERATOR.length();
    }
    return aEnd - aStart;
  }

  public String getNextCommand() {
    return nextCommand;
  }

  public void setNextCommand(String pNextCommand) {
    nextCommand = pNextCommand;
  }

  public String getCommandResult() {
    return commandResult;
  }

  public void setCommandResult(String pCommandResult) {
    commandResult = pCommandResult;
  }

  public HttpServletRequest getRequest() {
    return request;
  }

  public HttpServletResponse getResponse() {
    return response;
  }

  public ServletConfig getServletConfig() {
    return servletConfig;
  }

  public ServletContext getServletContext() {
    return servletContext;
  }

  public void setServletConfig(ServletConfig config) {
    servletConfig = config;
  }

  public void setServletContext(ServletContext newServletContext) {
    servletContext = newServletContext;
  }

  public HttpSession getSession() {
    return session;
  }

  public void setSession(HttpSession session) {
    this.session = session;
  }

  public String getRequestActionNameKey() {
    return requestActionNameKey;
  }

  public void setRequestActionNameKey(String actionName) {
    this.requestActionNameKey = actionName;
  }

  public String getSufixCommandName() {
    return this.sufixCommandName;
  }

  public void setSufixCommandName(String sufixCommandName) {
    this.sufixCommandName = sufixCommandName;
  }

}
