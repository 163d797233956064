/*
 * Tests IdiomaTag against a mock page context whose session selects the language "en" and whose
 * servlet context holds the dictionary "diccionarioen". Each test renders a tag through doStartTag
 * and reads what reached the mock response. The cases cover a literal expression, a value read
 * through a method of a request attribute, missing pieces that must print nothing, and text with
 * no translation.
 */
package com.drateza.language.tags;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Before;
import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

import com.drateza.utils.tags.ComboTagsTest;

public class IdiomaTagTest {

  private MockPageContext pageContext = new MockPageContext();

  @Before
  public void setUp() {
    Hashtable diccionario = new Hashtable();
    diccionario.put("Hola", "Hello");
    diccionario.put("Uno", "One");
    // Dictionary stored under "diccionarioen", paired with the session language code "en" set
    // below.
    pageContext.getServletContext().setAttribute("diccionarioen", diccionario);
    pageContext.getSession().setAttribute("codidioma", "en");
  }

  private String render(IdiomaTag pTag) throws Exception {
    pTag.setPageContext(pageContext);
    pTag.doStartTag();
    // Flushing the page writer moves the tag output into the mock response before it is read.
    pageContext.getOut().flush();
    return ((MockHttpServletResponse) pageContext.getResponse()).getContentAsString();
  }

  @Test
  public void translatesTheExpression() throws Exception {
    IdiomaTag tag = new IdiomaTag();
    tag.setExpresion("Hola");
    assertEquals("Hello", render(tag));
  }

  @Test
  public void translatesAValueReadFromARequestAttributeThroughMethod() throws Exception {
    pageContext.getRequest().setAttribute("item", new ComboTagsTest.Item("1", "Uno", null));
    IdiomaTag tag = new IdiomaTag();
    tag.setSesreq("req");
    tag.setVar("item");
    tag.setType("object");
    tag.setMethod("getNombre");
    assertEquals("One", render(tag));
  }

  @Test
  public void aMissingAttributeMethodOrValueBreaksNoPage() throws Exception {
    pageContext.getRequest().setAttribute("item", new ComboTagsTest.Item("1", null, null));
    // Three cases: an absent attribute, a method the item lacks, and a method returning a null
    // name; each must render an empty string.
    String[][] casos = {{"falta", "getNombre"}, {"item", "getNada"}, {"item", "getNombre"}};
    for (int i = 0; i < casos.length; i++) {
      IdiomaTag typed = new IdiomaTag();
      typed.setSesreq("req");
      typed.setVar(casos[i][0]);
      typed.setType("object");
      typed.setMethod(casos[i][1]);
      assertEquals("", render(typed));
    }
    IdiomaTag tag = new IdiomaTag();
    tag.setSesreq("req");
    tag.setVar("falta");
    tag.setPageContext(pageContext);
    // With neither type nor method set, a missing attribute still ends in SKIP_BODY.
    assertEquals(TagSupport.SKIP_BODY, tag.doStartTag());
  }

  @Test
  public void printsATextWithoutTranslationAsItIs() throws Exception {
    IdiomaTag tag = new IdiomaTag();
    tag.setExpresion("Adios");
    // A text missing from the dictionary is printed unchanged.
    assertEquals("Adios", render(tag));
  }

}
