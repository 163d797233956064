/*
 * Runs a two-command "action" chain through ChainActions and checks, via the static
 * TestCommands.executed list, that commands run left to right and that the forward of the last one
 * wins.
 */
package org.brivovio.jwaf.controller.action;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.brivovio.jwaf.controller.TestCommands;
import org.brivovio.jwaf.controller.command.RequestHelper;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class ChainActionsTest {

  @Test
  public void execActionsRunsTheActionsInOrderAndReturnsTheLastForward() throws Exception {
    // The list is static and shared by every test, so it is emptied first.
    TestCommands.executed.clear();
    MockHttpServletRequest request = new MockHttpServletRequest();
    // B is named before A to prove order follows the parameter, not class names.
    request.setParameter("action", TestCommands.B.class.getName() + " " + TestCommands.A.class.getName());

    ActionForward forward = new ChainActions(new RequestHelper(request, new MockHttpServletResponse())).execActions();

    assertEquals(Arrays.asList("B", "A"), TestCommands.executed);
    // Recording builds "/" + simple name + ".jsp", so the last command, A, gives "/A.jsp".
    assertEquals("/A.jsp", forward.getPath());
  }

}
