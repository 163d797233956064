/*
 * Tests the string helpers of Cadena and SeparaCadena. They cover replacement that never rescans
 * its own output and splitting by separator, by fixed widths and by position pairs. They also
 * cover chunking text to a maximum size at line breaks, counting lines per item and joining.
 */
package com.drateza.tarima.utils;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.Vector;

import org.junit.Test;

public class CadenaTest {

  private static Vector vector(Object... pValues) {
    return new Vector(Arrays.asList(pValues));
  }

  @Test
  public void replaceAllDoesNotReplaceWhatItInserted() {
    assertEquals("a-b-c", Cadena.replaceAll("a.b.c", ".", "-"));
    // Each "a" is replaced once, so "aa" becomes "aaaa" rather than looping; an empty search
    // string leaves the text as it is.
    assertEquals("aaaa", Cadena.replaceAll("aa", "a", "aa"));
    assertEquals("abc", Cadena.replaceAll("abc", "", "x"));
  }

  @Test
  public void separaCadenaSplits() {
    assertEquals(vector("a", "b", "", "c"), SeparaCadena.separar("a,b,,c", ","));
    assertEquals(vector("abc"), SeparaCadena.separar("abc", ","));
    assertEquals(vector("ab", "cde"), SeparaCadena.separar("abcdef", new int[] {2, 3}));
    // With widths 2 then 3 over "abc", the second piece would run past the end and is dropped.
    assertEquals(vector("ab"), SeparaCadena.separar("abc", new int[] {2, 3}));
    assertEquals(vector("bc"), SeparaCadena.separar("abcdef", vector(vector("2", "4"))));
    assertEquals(vector("abcd", "ef", "gh"), SeparaCadena.partirCadena("abcdef\ngh", 4));
    assertEquals(vector("a", "\n\n", "b"), SeparaCadena.reemplazar("a|<br><br>|b", "|"));
  }

  @Test
  public void partirCadenaKeepsEveryChunkWithinItsSize() {
    assertEquals(vector("ab", "cd", "ef", "gh", "ij", "kl"), SeparaCadena.partirCadena("abcdefghijkl", 2));
    // A line break ends a chunk early: "abcde\nf\ng" at size 3 gives abc, de, f, g.
    assertEquals(vector("abc", "de", "f", "g"), SeparaCadena.partirCadena("abcde\nf\ng", 3));
  }

  @Test
  public void separaCadenaCountsAndJoins() {
    // Here the empty entry divides the lines into groups of 2 and 1.
    assertEquals(vector("2", "1"), SeparaCadena.lineasItem(vector("a", "b", "", "c")));
    // Text pieces each end with a space, while the line break is kept bare: "a \nb ".
    assertEquals("a \nb ", SeparaCadena.unirCadenas(vector("a", "\n", "b")));
  }

}
