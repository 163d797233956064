/*
 * Checks how RequestHelper reads the space-separated "action" parameter: the raw command string,
 * the number of separators, and how far to step past one name.
 */
package org.brivovio.jwaf.controller.command;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;

public class RequestHelperTest {

  /**
   * Null leaves "action" unset, so the missing-parameter case can be tested.
   */
  private RequestHelper helper(String pAction) {
    MockHttpServletRequest request = new MockHttpServletRequest();
    if (pAction != null) {
      request.setParameter("action", pAction);
    }
    return new RequestHelper(request, new MockHttpServletResponse());
  }

  @Test
  public void commandComesFromTheActionParameter() {
    assertEquals("a.First a.Second", helper("a.First a.Second").getCommand());
    // A missing parameter gives an empty command, not null.
    assertEquals("", helper(null).getCommand());
  }

  @Test
  public void countsSeparators() {
    assertEquals(1, helper("a b").getSpacesCountInCommand());
    // Each space counts, so a double space counts as two.
    assertEquals(2, helper("a  b").getSpacesCountInCommand());
    assertEquals(0, helper(null).getSpacesCountInCommand());
  }

  @Test
  public void nextPositionCoversTheNameAndTheSeparatorsAfterIt() {
    RequestHelper helper = helper("a  b");
    // In "a  b", "a" is one character plus the two spaces after it, giving 3.
    assertEquals(3, helper.getNexPosition("a"));
    // A trailing space in the name is not counted twice: still 3.
    assertEquals(3, helper.getNexPosition("a "));
    // "b" is last, so only its own length, 1, is covered.
    assertEquals(1, helper.getNexPosition("b"));
  }

}
