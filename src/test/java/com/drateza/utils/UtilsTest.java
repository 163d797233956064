/*
 * Exercises assorted string and reflection helpers. These are Splitter's splitting on a set of
 * characters or on a whole separator, StringFormatter2's money, padding, null-check and date
 * conversions, MethodUtilities' lookup, construction and sorting by a getter, and
 * ActualDateToArray's fields for the current date. Codigo is a small bean whose getNombre gives
 * the decimal text of its value.
 */
package com.drateza.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.List;

import org.junit.Test;

import com.drateza.utils.formatters.StringFormatter2;

public class UtilsTest {

  public static class Codigo {
    private Long valor;
    private String nombre;

    public Codigo(Long pValor) {
      valor = pValor;
      nombre = String.valueOf(pValor);
    }

    public Long getValor() {
      return valor;
    }

    public String getNombre() {
      return nombre;
    }
  }

  @Test
  public void splitterSplitsOnCharactersOrOnTheWholeSeparator() {
    Splitter splitter = new Splitter();
    // Any character of the set splits, and the empty piece between the two commas is dropped.
    assertArrayEquals(new String[] {"a", "b", "c"}, splitter.split("a,,b;c", ",;"));
    // The whole -- is one separator, leading and trailing ones leave no empty pieces, and text
    // without it stays whole.
    assertArrayEquals(new String[] {"a", "b"}, splitter.splitSeparatorString("--a----b--", "--"));
    assertArrayEquals(new String[] {"abc"}, splitter.splitSeparatorString("abc", "--"));
  }

  @Test
  public void splitSeparatorStringSkipsSeparatorsInARow() {
    Splitter splitter = new Splitter();
    assertArrayEquals(new String[] {"a", "b"}, splitter.splitSeparatorString("a------b", "--"));
    assertArrayEquals(new String[] {"a"}, splitter.splitSeparatorString("----a", "--"));
    // Input made only of separators gives null, not an empty array.
    assertNull(splitter.splitSeparatorString("----", "--"));
  }

  @Test
  public void stringFormatter2() {
    // The money format drops the decimals and groups thousands with dots, so 1234567.89 gives
    // 1.234.567.
    assertEquals("1.234.567", StringFormatter2.toMoneyFormat("1234567.89"));
    assertEquals("123.456", StringFormatter2.toMoneyFormat("123456"));
    assertEquals("999", StringFormatter2.toMoneyFormat("999"));
    // Matching goes left to right without overlap: aa matches once at the start of aaa and the
    // last a is left, giving ba.
    assertEquals("ba", StringFormatter2.replace("aaa", "aa", "b"));
    assertEquals("ab**", StringFormatter2.padRight("ab", '*', 4));
    // padRight also truncates when the text is longer than the width.
    assertEquals("abc", StringFormatter2.padRight("abcdef", '*', 3));
    assertEquals("x", StringFormatter2.verifyValue(null, "%", "x"));
    // verifyValue trims before comparing. Null or the marker gives the default, and anything else
    // gives the trimmed value.
    assertEquals("x", StringFormatter2.verifyValue(" % ", "%", "x"));
    assertEquals("a", StringFormatter2.verifyValue(" a ", "%", "x"));
    // The one-argument forms trim too, and toString turns a lone % into the empty string.
    assertEquals("", StringFormatter2.toString(" % "));
    assertEquals("a", StringFormatter2.valideNull(" a "));
  }

  @Test
  public void stringFormatter2DateRoundTrip() {
    // Dates are month/day/year, so 3/5/2024 is the fifth of March, and formatting gives back the
    // same unpadded string.
    java.util.Date date = StringFormatter2.stringToDate("3/5/2024");
    Calendar calendar = Calendar.getInstance();
    calendar.setTime(date);
    assertEquals(Calendar.MARCH, calendar.get(Calendar.MONTH));
    assertEquals(5, calendar.get(Calendar.DATE));
    assertEquals("3/5/2024", StringFormatter2.dateToString(date));
  }

  @Test
  public void methodUtilities() throws Exception {
    assertEquals("length", MethodUtilities.findMethod(String.class.getMethods(), "length").getName());
    assertNull(MethodUtilities.findMethod(String.class.getMethods(), "noExiste"));

    // The instance is built from the class name and a Long argument.
    Codigo codigo = (Codigo) MethodUtilities.createNewInstance(Codigo.class.getName(), new Long(7));
    assertEquals(new Long(7), codigo.getValor());

    Codigo nueve = new Codigo(new Long(9));
    Codigo diez = new Codigo(new Long(10));
    Codigo otroNueve = new Codigo(new Long(9));
    // Sorting by getNombre compares text, so "10" comes before both 9s, and the two 9s keep their
    // input order.
    Collection sorted = MethodUtilities.sortCollectionByCriterium(Arrays.asList(nueve, diez, otroNueve), "getNombre");
    assertEquals(Arrays.asList(diez, nueve, otroNueve), new ArrayList(sorted));
    try {
      // An element without the getter makes the sort throw IllegalArgumentException instead of
      // skipping that element.
      MethodUtilities.sortCollectionByCriterium(Arrays.asList(nueve, "sin getNombre"), "getNombre");
      fail("an element without the method fails the sort");
    } catch (IllegalArgumentException expected) {
    }
  }

  @Test
  public void actualDateToArrayGivesSixPaddedFields() {
    // The year comes first, then five two-digit fields, and the second field is the month from 01
    // to 12.
    String[] fecha = new ActualDateToArray().getFechaActualToArray();
    assertEquals(6, fecha.length);
    assertEquals(String.valueOf(Calendar.getInstance().get(Calendar.YEAR)), fecha[0]);
    for (int i = 1; i < fecha.length; i++) {
      assertTrue(fecha[i], fecha[i].matches("\\d\\d"));
    }
    int mes = Integer.parseInt(fecha[1]);
    assertTrue(mes >= 1 && mes <= 12);
  }

}
