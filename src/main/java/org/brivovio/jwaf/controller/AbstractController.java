/*
 * Servlet base that sends both GET and POST to processRequest. processRequest reads a
 * space-separated command string through RequestHelper, runs it as a chain of commands and
 * forwards to the page named by the final command result. The helper carries the command text,
 * next command and command result from step to step. Any exception from logging, command creation,
 * execution or the forward is caught: its stack trace goes into the "errors" request attribute and
 * the request is forwarded to an error template instead. Subclasses supply performServices and may
 * override processRequest.
 */
package org.brivovio.jwaf.controller;

import java.io.IOException;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.RequestDispatcher;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServlet;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.brivovio.jwaf.controller.command.Command;
import org.brivovio.jwaf.controller.command.CommandFactory;
import org.brivovio.jwaf.controller.command.RequestHelper;
import org.brivovio.jwaf.logger.*;
import org.brivovio.jwaf.utils.JwafUtils;

import com.selsavik.frk.utils.FrkUtils;
import com.selsavik.frk.utils.Partitions;
import com.selsavik.frk.vo.Client;

public abstract class AbstractController extends HttpServlet
{
  public AbstractController()
  {
    super();
  }
  public void doGet(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException
  {
    processRequest(req, res);
  }
  public void doPost(HttpServletRequest req, HttpServletResponse res)
    throws ServletException, IOException
  {
    processRequest(req, res);
  }

  /** This method should be implemented by classes extending this class and is responsive for performing 
   * the needed services
   * @param request
   * @param response
   * @throws Exception
   */
  public abstract void performServices(HttpServletRequest request, HttpServletResponse response) throws Exception;
 
  /**
   * Logs only the names of parameters, attributes and session attributes, not their values. For
   * the session client it logs package name and login, and the client's names only at debug level.
   */
  public void logInputs(HttpServletRequest request) {
  	if (WebLogger.isInfoEnabled()) {
	  	WebLogger.info("<-- Parameteres  -->");
	  	  for (Enumeration e = request.getParameterNames() ; e.hasMoreElements() ;) {
	  	   	WebLogger.info("Parameter Name:"+e.nextElement());
	  	  }
	  	
	  	WebLogger.info("<-- Attributes  -->");
		  for (Enumeration e = request.getAttributeNames() ; e.hasMoreElements() ;) {
		   	WebLogger.info("Attribute Name:"+e.nextElement());
		  }
		  	  
		 if (request.getSession()!=null) {
			 
			 WebLogger.info("<-- Session Arguments  -->");
			   for (Enumeration e = request.getSession().getAttributeNames() ; e.hasMoreElements() ;) {
			   	WebLogger.info("Session Name:"+e.nextElement());
			  }
			   Client client = (Client)request.getSession().getAttribute("client");
			   if (client!=null) {
				   WebLogger.info("Client:");
				   WebLogger.info("DAO Package:"+client.getPackageName());
				   WebLogger.info("Login:"+client.getUser_login());
				   if (WebLogger.isDebugEnabled()) {
					   WebLogger.debug("Client Name:"+client.getNames());
				   }
			   }
			   
			   WebLogger.info("<-- Partitions  -->");
			   
			   // Each partition's value is cast to List, so any other type throws
			   // ClassCastException, which processRequest's catch turns into the error page.
			   for (Enumeration e = Partitions.instance().getAll().keys() ; e.hasMoreElements() ;) {
				   String  partitionName = (String)e.nextElement();
					   List PartitionsInfo =  (List)Partitions.instance().get(partitionName);
						for (int i = 0; i < PartitionsInfo.size(); i++) {
							WebLogger.info("Partitions :"+partitionName+"  information:"+PartitionsInfo.get(i));
						}
				  }
		 }
		 
		 
  	}
  }

  public void processRequest(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException
  {
  	try {

  		// if info enabled will list the known parameters in LOG
  		logInputs(request);
      RequestHelper helper = new RequestHelper(request, response);
      // A command string with fewer spaces than MINIMUM_SPACES_COMMANDS_CNT is rejected, and the
      // exception message, command included, reaches the error page.
      if (helper.getSpacesCountInCommand() < ControllerConstants.MINIMUM_SPACES_COMMANDS_CNT) {
      	throw new Exception(" At least one command should be chained with other  e.g. command1 command2  Comamnd is: "+helper.getCommand());
      }
      // With exactly the minimum count, the factory builds a command first. The helper's command
      // is then replaced by that command's next command, so ChainCommands tokenizes the returned
      // chain, not the request text.
      if (helper.getSpacesCountInCommand() == ControllerConstants.MINIMUM_SPACES_COMMANDS_CNT) {
        Command command = CommandFactory.instance().createCommand(helper.getCommand() + " ", helper);
        helper.setCommand(command.getNextCommand());
        helper.setNextCommand(command.getCommandResult() + " ");
        helper.setCommandResult(command.getCommandResult());
      }
      // ChainCommands splits the helper's command on COMMAND_SEPERATOR and executes each token in
      // order. The page forwarded to is whatever result the helper holds afterwards.
      ChainCommands chain = new ChainCommands(helper);
      chain.execCommands();
      
      dispatch(helper, helper.getCommandResult());
      
      if (LogWriter.isDebugEnabled()) {
      	LogWriter.debug("processRequest success -----------------------------------------------");
      }
    }
    catch (Exception ex) {
      if (LogWriter.isInfoEnabled()) {
      	LogWriter.info("Exception in main Controller:"+JwafUtils.instance().printStack(ex));
      }
      String errorPage = getErrorPage(ex, new RequestHelper(request, response));
      dispatch(new RequestHelper(request, response), errorPage);
    }

  }
  /**
   * The "errors" attribute is set in its own try, so a failure there is only logged and the
   * template path under frmt_dir is still returned.
   */
  public String getErrorPage(Exception e, RequestHelper helper)
  {
    String errors = "Error:"+JwafUtils.instance().printStack(e);

    if (LogWriter.isDebugEnabled()) {
      LogWriter.debug(errors);
    }

    try {
      helper.getRequest().setAttribute("errors",errors) ;
    }
    catch (Exception ex) {
      if (LogWriter.isDebugEnabled()) {
        LogWriter.debug("cannot get request");
        
      }
    }
    return FrkUtils.getValue("frmt_dir") + ControllerConstants.ERROR_TEMPLATE;
  }
  /**
   * The chosen page travels only as the "template" request attribute; the request itself always
   * goes to COMMAND_RESULT_TAG. Exceptions from forward propagate to the caller.
   */
  public void dispatch(RequestHelper pHelper, String pNextPage) throws ServletException, IOException
  {
    if (LogWriter.isInfoEnabled()) {
      LogWriter.info("Template:"+pHelper.getRequest().getParameter("template")+" -- --- Next Page:"+pNextPage);
    }

    pHelper.getRequest().setAttribute("template",pNextPage);
    RequestDispatcher rd = pHelper.getRequest().getRequestDispatcher(ControllerConstants.COMMAND_RESULT_TAG);
    rd.forward(pHelper.getRequest(), pHelper.getResponse());

  }

}
