package com.drateza.language.tags;

import static org.junit.Assert.assertEquals;

import java.util.Hashtable;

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
    pageContext.getServletContext().setAttribute("diccionarioen", diccionario);
    pageContext.getSession().setAttribute("codidioma", "en");
  }

  private String render(IdiomaTag pTag) throws Exception {
    pTag.setPageContext(pageContext);
    pTag.doStartTag();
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
  public void printsATextWithoutTranslationAsItIs() throws Exception {
    IdiomaTag tag = new IdiomaTag();
    tag.setExpresion("Adios");
    assertEquals("Adios", render(tag));
  }

}
