/*
 * Controller that creates and executes one command from the request's command string and forwards
 * to the page named by its result, with no chaining. Logging, error-page building and dispatch
 * come from AbstractController, so any exception ends on the shared error template.
 */
package org.brivovio.jwaf.controller;

import java.io.IOException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.brivovio.jwaf.controller.command.Command;
import org.brivovio.jwaf.controller.command.CommandFactory;
import org.brivovio.jwaf.controller.command.RequestHelper;
import org.brivovio.jwaf.logger.*;
import org.brivovio.jwaf.utils.JwafUtils;

import com.selsavik.frk.utils.FrkUtils;

public class MainController extends AbstractController {
	/* (non-Javadoc)
	 * @see org.brivovio.jwaf.controller.AbstractController#performServices(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
	 */
	public void performServices(HttpServletRequest request, HttpServletResponse response) throws Exception {
    RequestHelper helper = new RequestHelper(request,response);
    Command command = CommandFactory.instance().createCommand(helper.getCommand()+" ", helper);
    // Executes without forwarding; processRequest below does not call this method.
    command.execute();
  }
  public void processRequest(HttpServletRequest req, HttpServletResponse res)
  		throws ServletException, IOException
  {
  	try
  	{
  		// if info enabled will list the known parameters in LOG
  		super.logInputs(req);
  		RequestHelper helper = new RequestHelper(req,res);
  		Command command = CommandFactory.instance().createCommand(helper.getCommand()+" ", helper);
  		command.execute();
  		// Forwarding happens only after execute returns, so a failing command reaches the catch
  		// branch instead.
  		dispatch(helper,command.getCommandResult());
  		
  		if (LogWriter.isDebugEnabled())
  		{
  			LogWriter.debug("MainController processRequest success  Result Properties:"+FrkUtils.getValue(command.getCommandResult()));
  		}
  	}
  	catch (Exception ex)
  	{
  		if (LogWriter.isInfoEnabled())
  		{
  			LogWriter.info("Exception in Main Controller:"+JwafUtils.instance().printStack(ex));
  		}
  		String errorPage = getErrorPage(ex,new RequestHelper(req,res));
  		// If this error forward itself throws, the exception leaves processRequest.
  		dispatch(new RequestHelper(req,res),errorPage);
  	}
  }
}
