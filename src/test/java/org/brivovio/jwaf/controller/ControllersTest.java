/*
 * Drives the jwaf controllers with mock requests. The command class names go in the action
 * parameter and doGet is called. Every request must forward to the command result tag, with the
 * chosen JSP in the template attribute. Single-command controllers run one command, while the
 * chain controller splits the action on spaces and runs the commands in order. Failures put the
 * error page in template and an Error: text in errors. TestCommands.executed is a static record of
 * the commands that ran, cleared in setUp.
 */
package org.brivovio.jwaf.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ControllersTest {

  private static final String ERROR_PAGE = "/WEB-INF/jwaf/error.jsp";

  private MockHttpServletRequest request;
  private MockHttpServletResponse response;

  /** The chain controller an application registers. */
  private AbstractController chainController = new AbstractController() {
    // Its own services do nothing, so only the chain handling it inherits from AbstractController
    // acts.
    public void performServices(HttpServletRequest pRequest, HttpServletResponse pResponse) {
    }
  };

  @Before
  public void setUp() {
    TestCommands.executed.clear();
    request = new MockHttpServletRequest();
    response = new MockHttpServletResponse();
  }

  private void run(AbstractController pController, String pAction) throws Exception {
    if (pAction != null) {
      request.setParameter("action", pAction);
    }
    pController.doGet(request, response);
    // Success and error both forward to the same tag, and the page to show travels in template.
    assertEquals(ControllerConstants.COMMAND_RESULT_TAG, response.getForwardedUrl());
  }

  private void assertErrorPage() {
    assertEquals(ERROR_PAGE, request.getAttribute("template"));
    assertTrue(String.valueOf(request.getAttribute("errors")).startsWith("Error:"));
  }

  @Test
  public void singleCommandControllersRunTheCommandAndForwardToItsResult() throws Exception {
    run(new MainController(), TestCommands.A.class.getName());
    assertEquals("/A.jsp", request.getAttribute("template"));

    // setUp runs again so the second controller starts with a fresh request and an empty record.
    setUp();
    run(new ActionController(), TestCommands.B.class.getName());
    assertEquals("/B.jsp", request.getAttribute("template"));
    assertEquals(Arrays.asList("B"), TestCommands.executed);
  }

  @Test
  public void singleCommandControllersShowTheErrorPage() throws Exception {
    // A class that is not a command fails with ClassCastException, and that name appears in the
    // error text.
    run(new MainController(), "java.lang.String");
    assertErrorPage();
    assertTrue(String.valueOf(request.getAttribute("errors")).contains("ClassCastException"));

    setUp();
    // A request with no action parameter also ends on the error page.
    run(new ActionController(), null);
    assertErrorPage();
  }

  @Test
  public void chainExecutesEachCommandInOrderAndDispatchesTheResultSet() throws Exception {
    // Several spaces between names add no empty commands, and the last command's result sets the
    // template.
    run(chainController, TestCommands.A.class.getName() + "  " + TestCommands.B.class.getName()
        + " " + TestCommands.C.class.getName());
    assertEquals(Arrays.asList("A", "B", "C"), TestCommands.executed);
    assertEquals("/C.jsp", request.getAttribute("template"));
  }

  @Test
  public void chainOfTwoResolvesTheFirstAndRunsItsNextCommands() throws Exception {
    // With two names, the first is resolved and its own next commands A and B run, C is not run,
    // and the template comes from M.
    run(chainController, TestCommands.M.class.getName() + " " + TestCommands.C.class.getName());
    assertEquals(Arrays.asList("A", "B"), TestCommands.executed);
    assertEquals("/M.jsp", request.getAttribute("template"));
  }

  @Test
  public void chainOfOneCommandShowsTheErrorPage() throws Exception {
    // A chain with a single name is refused before any command runs.
    run(chainController, TestCommands.A.class.getName());
    assertErrorPage();
    assertTrue(TestCommands.executed.isEmpty());
  }

}
