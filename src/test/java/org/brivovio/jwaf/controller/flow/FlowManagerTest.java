/*
 * Exercises FlowManager's static lookups: screen names by token, the error page for an exception
 * class, message texts by key, and the Message it stores under the request attribute "message".
 * JUnit makes a new instance per test, so each test gets a fresh request and helper.
 */
package org.brivovio.jwaf.controller.flow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import org.brivovio.jwaf.controller.command.RequestHelper;
import org.brivovio.jwaf.patterns.dao.DBQueryException;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

import com.drateza.tarima.command.Message;

public class FlowManagerTest {

  private static final String ERROR_PAGE = "/WEB-INF/jwaf/error.jsp";

  private MockHttpServletRequest request = new MockHttpServletRequest();
  private RequestHelper helper = new RequestHelper(request, new MockHttpServletResponse());

  @Test
  public void getScreenGivesTheTokenValueOrFallsBackToTheErrorScreen() throws Exception {
    assertEquals("SERVLET_ERROR", FlowManager.getScreen("java.lang.Exception", helper));
    // An unknown token falls back to the error page rather than throwing.
    assertEquals(ERROR_PAGE, FlowManager.getScreen("NO_SUCH_SCREEN", helper));
  }

  @Test
  public void getErrorPageMapsTheExceptionClassToItsScreen() throws Exception {
    assertEquals(ERROR_PAGE, FlowManager.getErrorPage(new Exception("x"), helper));
    try {
      // IllegalStateException has no mapping, so getErrorPage throws instead of falling back.
      FlowManager.getErrorPage(new IllegalStateException("x"), helper);
      fail("an unmapped exception has no error page");
    } catch (Exception expected) {
      assertEquals("No puede obtenerse la pagina de error", expected.getMessage());
    }
  }

  @Test(expected = Exception.class)
  public void getMessageThrowsForAMissingKey() throws Exception {
    FlowManager.getMessage("no.such.key");
  }

  @Test
  public void setOutputMessageStoresTheMessageInTheRequest() throws Exception {
    // The key "saved" resolves to its text and the type "ok".
    FlowManager.setOutputMessage("saved", request);
    Message message = (Message) request.getAttribute("message");
    assertEquals("Datos guardados", message.getMessage());
    assertEquals("ok", message.getType());

    // A DBQueryException's own message is shown as is, with type "error".
    FlowManager.setOutputMessage(request, new DBQueryException("Fallo la consulta"));
    message = (Message) request.getAttribute("message");
    assertEquals("Fallo la consulta", message.getMessage());
    assertEquals("error", message.getType());

    // For a plain Exception the message is used as a key: "saved" becomes the token and is looked
    // up again.
    FlowManager.setOutputMessage(request, new Exception("saved"));
    message = (Message) request.getAttribute("message");
    assertEquals("saved", message.getToken());
    assertEquals("Datos guardados", message.getMessage());
  }

}
