package com.drateza.utils.tags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.regex.Pattern;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;

import com.drateza.utils.vo.GenericComboDinamicoVO;
import com.drateza.utils.vo.GenericComboVO;

public class ComboTagsTest {

  /** An element of the application's lists. */
  public static class Item {
    private String id;
    private String nombre;
    private List hijos;

    public Item(String pId, String pNombre, List pHijos) {
      id = pId;
      nombre = pNombre;
      hijos = pHijos;
    }

    public String getId() {
      return id;
    }

    public String getNombre() {
      return nombre;
    }

    public List getHijos() {
      return hijos;
    }
  }

  private MockPageContext pageContext = new MockPageContext();

  private String render(TagSupport pTag, String pAttribute, Object pVO) throws Exception {
    if (pVO != null) {
      List list = new ArrayList();
      list.add(pVO);
      pageContext.getRequest().setAttribute(pAttribute, list);
    }
    pTag.setPageContext(pageContext);
    assertEquals(TagSupport.SKIP_BODY, pTag.doStartTag());
    pageContext.getOut().flush();
    return ((MockHttpServletResponse) pageContext.getResponse()).getContentAsString();
  }

  @Test
  public void comboRendersOneOptionPerElement() throws Exception {
    GenericComboVO vo = new GenericComboVO();
    vo.setData(new ArrayList(Arrays.asList(new Item("1", "Uno", null), new Item("2", "<Dos>", null))));
    vo.setFieldPrimaryKey("getId");
    vo.setFieldToShow("getNombre");
    vo.setSelected("2");
    vo.setName("numero");
    vo.setOtrosAtrib(new String[] {"getNombre"});

    String html = render(new GenericComboTag(), "aDataGL", vo);

    assertEquals("<select name='numero' class='cajas' >"
        + "<option value='-1' text=''  atrib0='0'>Seleccione</option>"
        + "<option value='1'   atrib0='Uno' >Uno</option>"
        + "<option value='2'   atrib0='&lt;Dos&gt;' selected text='&lt;Dos&gt;'>&lt;Dos&gt;</option>"
        + "</select>", html);
  }

  @Test
  public void comboWithoutListRendersNoData() throws Exception {
    String html = render(new GenericComboTag(), "aDataGL", null);
    assertTrue(html.contains("<option value='-1' selected>No hay Datos</option>"));
  }

  /** A dynamic combo that fills the child select f1.hijo with getId and getNombre of getHijos. */
  private static GenericComboDinamicoVO dynamicVO(List pFathers) {
    GenericComboDinamicoVO vo = new GenericComboDinamicoVO();
    vo.setData(pFathers);
    vo.setName("llenarHijos");
    vo.setNameMethod("getNombre");
    vo.setIdMethodChild("getId");
    vo.setIdMethodFather("getId");
    vo.setNameMethodCollectionChilds("getHijos");
    vo.setNombreComboHijo_("hijo");
    vo.setNombreForm_("f1");
    return vo;
  }

  @Test
  public void dynamicComboWritesAVectorPerChildAndTheFillingCode() throws Exception {
    GenericComboDinamicoVO vo = dynamicVO(new ArrayList(Arrays.asList(
        new Item("10", "Padre", new ArrayList(Arrays.asList(new Item("1", "Hijo'1", null), new Item("2", "Hijo2", null)))),
        new Item("20", "Otro", new ArrayList(Collections.singletonList(new Item("3", "Hijo3", null)))))));

    String script = render(new GenericComboDinamicoTag(), GenericComboDinamicoTag.COLLEC_NAME_ATT, vo);

    assertTrue(script.contains("function llenarHijos(pOject, pDato){"));
    assertTrue(script.contains(" var vector3_ = new Array(3);"));
    assertTrue(!script.contains("vector4_"));
    assertTrue(script.contains("\tvector1_[2] = 'Hijo\\u00271';"));
    assertTrue(script.contains("\tvector3_[0] = '20';"));
    assertTrue(script.contains("\tf1.hijo.options[k_] = new Option('Seleccione',-1);"));
    assertTrue(script.contains("\t\tif(vector3_[0] == pOject.value){"));
    assertTrue(script.contains("\t\t\tf1.hijo.options[k_] = new Option(vector3_[2],vector3_[1]);"));
  }

  @Test
  public void dynamicComboEmptiesTheWholeChildComboFromItsLastOption() throws Exception {
    GenericComboDinamicoVO vo = dynamicVO(new ArrayList(Collections.singletonList(
        new Item("10", "Padre", new ArrayList(Collections.singletonList(new Item("1", "Hijo1", null)))))));
    vo.setSelectedHijo_("1");

    String script = render(new GenericComboDinamicoTag(), GenericComboDinamicoTag.COLLEC_NAME_ATT, vo);

    String emptying = "\tfor (var j_= f1.hijo.options.length - 1 ;j_>= 0 ; j_--) {\t\tf1.hijo.options[j_] = null;\t}";
    assertEquals(2, script.split(Pattern.quote(emptying), -1).length - 1);
    assertTrue(!script.contains("pOject.options.length"));
  }

  @Test
  public void dynamicComboOpenerAndFallbackTypesWriteValidScript() throws Exception {
    List fathers = new ArrayList(Collections.singletonList(
        new Item("10", "Padre", new ArrayList(Collections.singletonList(new Item("1", "Hijo1", null))))));
    GenericComboDinamicoVO opener = dynamicVO(fathers);
    opener.setTypeName("Opener");
    opener.setValue("1");
    GenericComboDinamicoVO fallback = dynamicVO(fathers);
    fallback.setTypeName("Padre");
    fallback.setValue("1'");

    String script = render(new GenericComboDinamicoTag(), GenericComboDinamicoTag.COLLEC_NAME_ATT, opener);
    assertTrue(script.contains("\t\tcadena_ += vector1_[2]+':'+ vector1_[1];"));
    script = render(new GenericComboDinamicoTag(), GenericComboDinamicoTag.COLLEC_NAME_ATT, fallback);
    assertTrue(script.contains("\t\tif(vector1_[1] == '1\\u0027'){"));
    assertTrue(script.contains("\t\t\topener.f1.hijo.value = vector1_[2];"));
  }

  @Test
  public void dynamicComboWithEmptyDataWritesAnEmptyFunction() throws Exception {
    String script = render(new GenericComboDinamicoTag(), GenericComboDinamicoTag.COLLEC_NAME_ATT, dynamicVO(new ArrayList()));
    assertTrue(script.contains("function llenarHijos(pOject, pDato){" + System.lineSeparator() + "}"));
  }

  @Test
  public void aFailedReflectiveCallFailsTheTag() throws Exception {
    GenericComboVO combo = new GenericComboVO();
    combo.setData(new ArrayList(Collections.singletonList(new Item("1", "Uno", null))));
    combo.setFieldPrimaryKey("getId");
    combo.setFieldToShow("getNombre");
    combo.setOtrosAtrib(new String[] {"getNada"});
    try {
      render(new GenericComboTag(), "aDataGL", combo);
      fail("a missing getter fails the combo");
    } catch (JspException expected) {
    }
    try {
      render(new GenericComboDinamicoTag(), GenericComboDinamicoTag.COLLEC_NAME_ATT,
          dynamicVO(new ArrayList(Collections.singletonList(new Item(null, "Padre", new ArrayList())))));
      fail("a father without id fails the dynamic combo");
    } catch (JspException expected) {
    }
  }

  @Test
  public void dynamicComboWithoutListWritesAnEmptyFunction() throws Exception {
    String script = render(new GenericComboDinamicoTag(), GenericComboDinamicoTag.COLLEC_NAME_ATT, null);
    assertTrue(script.contains("//NO HAY DATOS O NO SE HA DEFINIDO EL NOMBRE"));
  }

}
