/*
 * Controller that runs exactly one command per request, with no chain and no space-count check,
 * and forwards to the page the command returns as its result. It reuses logInputs, getErrorPage
 * and dispatch from AbstractController, so failures reach the same error template.
 */
package org.brivovio.jwaf.controller;

import java.io.IOException;

import javax.servlet.ServletConfig;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.brivovio.jwaf.controller.command.Command;
import org.brivovio.jwaf.controller.command.CommandFactory;
import org.brivovio.jwaf.controller.command.RequestHelper;
import org.brivovio.jwaf.logger.*;
import org.brivovio.jwaf.utils.JwafUtils;

import com.selsavik.frk.utils.FrkUtils;

public class ActionController extends AbstractController {
  /*
  * (non-Javadoc)
  * @see javax.servlet.Servlet#init()
  */
  public void init(ServletConfig config) throws ServletException {
   super.init(config);
  }
  /* (non-Javadoc)
   * @see org.brivovio.jwaf.controller.AbstractController#performServices(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
   */
  public void performServices(HttpServletRequest request, HttpServletResponse response) throws Exception {
    RequestHelper helper = new RequestHelper(request,response);
    // Creates and executes the command but forwards nowhere; processRequest below does not call
    // this method.
    Command command = CommandFactory.instance().createCommand(helper.getCommand()+" ", helper);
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
  		// dispatch runs only after execute returns, so a failing command skips it and goes to the
  		// catch branch and error page.
  		dispatch(helper,command.getCommandResult());
  		
  		if (LogWriter.isDebugEnabled())
  		{
  			// The result is also looked up through FrkUtils.getValue, for this log line only.
  			LogWriter.debug("ActionController processRequest success  Result Properties:"+FrkUtils.getValue(command.getCommandResult()));
  		}
  	}
  	catch (Exception ex)
  	{
  		if (LogWriter.isInfoEnabled())
  		{
  			LogWriter.info("Exception in action Controller:"+JwafUtils.instance().printStack(ex));
  		}
  		String errorPage = getErrorPage(ex,new RequestHelper(req,res));
  		// A new helper wraps the same request and response; an exception from this forward leaves
  		// the servlet.
  		dispatch(new RequestHelper(req,res),errorPage);
  	}
  }
}
