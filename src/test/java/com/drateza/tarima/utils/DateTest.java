/*
 * Tests the tarima Date class. It covers parsing fixed-width and separated texts in each format
 * family, rendering through the toString variants and a timestamp round trip. It also covers
 * validation of the day against its month, carrying in add, and equality to the second. The date
 * helper builds a Date from a Calendar with a one-based month. assertDate compares day, month and
 * year as one string, so a failure shows all three at once.
 */
package com.drateza.tarima.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Calendar;

import org.junit.Test;

public class DateTest {

  private static Date date(int pAno, int pMes, int pDia, int pHora, int pMinuto, int pSegundo) {
    Calendar calendar = Calendar.getInstance();
    // Calendar months start at zero, hence pMes - 1; set leaves the milliseconds of the current
    // time in place.
    calendar.set(pAno, pMes - 1, pDia, pHora, pMinuto, pSegundo);
    return new Date(calendar);
  }

  private static void assertDate(int pDia, int pMes, int pAno, Date pDate) {
    assertEquals(pDia + "/" + pMes + "/" + pAno, pDate.getDia() + "/" + pDate.getMes() + "/" + pDate.getAno());
  }

  @Test
  public void fixedWidthConstructorsReadEachFormatFamily() {
    assertDate(25, 12, 2023, new Date("25122023", Date.FORMATO_DDMMYYYY, ""));
    assertDate(25, 12, 2023, new Date("20231225", Date.FORMATO_YYYYMMDD, ""));
    assertDate(25, 12, 2023, new Date("12252023", Date.FORMATO_MMDDYYYY, ""));
    // Two-digit years land in the 1900s: "050712" in YYMMDD gives 12/7/1905.
    assertDate(12, 7, 1905, new Date("050712", Date.FORMATO_YYMMDD, ""));
    Date mesAno = new Date("072023", Date.FORMATO_MMYYYY, "");
    assertEquals(7, mesAno.getMes());
    assertEquals(2023, mesAno.getAno());
    // MMYY reads the year 05 as 1905 as well.
    assertEquals(1905, new Date("0705", Date.FORMATO_MMYY, "").getAno());
  }

  @Test
  public void separatedConstructorsReadEachFormatFamily() {
    assertDate(25, 12, 2023, new Date("25/12/2023"));
    assertDate(25, 12, 2023, new Date("25/12/2023", Date.FORMATO_DDMMYYYY, "/"));
    assertDate(25, 12, 2023, new Date("2023-12-25", Date.FORMATO_YYYYMMDD, "-"));
    assertDate(25, 12, 2023, new Date("12/25/2023", Date.FORMATO_MMDDYYYY, "/"));
    // A year-month format sets the day to 1.
    assertDate(1, 12, 2023, new Date("2023/12", Date.FORMATO_YYYYMM, "/"));
    // DDMMYY reads 23 as 1923.
    assertDate(25, 12, 1923, new Date("25/12/23", Date.FORMATO_DDMMYY, "/"));
    // MMMDDYYYY reads an English month abbreviation.
    assertDate(25, 12, 2023, new Date("Dec/25/2023", Date.FORMATO_MMMDDYYYY, "/"));
  }

  @Test
  public void toStringFamilies() {
    Date date = date(2024, 3, 5, 14, 7, 9);
    assertEquals("05/03/2024", date.toString());
    assertEquals("05/03/2024 14:07:09", date.toString(Date.FORMATO_DDMMYYYYHHMMSS, "/"));
    // This format prints year first with a 12-hour clock, so 14:07 becomes 02:07 PM.
    assertEquals("2024/03/05 02:07:09 PM", date.toString(Date.FORMATO_MMDDYYYYHHMMSS, "/"));
    assertEquals("05-Mar", date.toString(Date.FORMATO_DDMMM, "-"));
    assertEquals("2024-03-05", date.toString(Date.FORMATO_YYYYMMDD, "-"));
    // The no-argument toString follows the last format and separator used: after the YYYYMMDD call
    // with "-" it prints "2024-03-05", unlike the first call.
    assertEquals("2024-03-05", date.toString());
    // The third argument separates the time fields, and an underscore joins date and time.
    assertEquals("05-03-2024_14.07.09", date.toString(Date.FORMATO_DDMMYYYYHHMMSS, "-", "."));
    assertEquals("2024/03/05", date.toString("YYYYMMDD", "/"));
    // For a format without time, the third argument has no visible effect.
    assertEquals("03.2024", date.toString("MMYYYY", ".", ":"));
    // toStringLarge spells the month name in Spanish.
    assertEquals("05 Marzo 2024", date.toStringLarge(Date.FORMATO_DDMMYYYY, " "));
    Calendar calendar = Calendar.getInstance();
    calendar.set(2024, 2, 5, 14, 7, 9);
    // Set explicitly, since set with six fields keeps the current milliseconds.
    calendar.set(Calendar.MILLISECOND, 7);
    // Milliseconds are padded to three digits, so 7 prints as 007.
    assertEquals("05/03/2024 14:07:09.007", new Date(calendar).toString(Date.FORMATO_DDMMYYYYHHMMSSMMM, "/"));
  }

  @Test
  public void timestampRoundTrip() {
    Date afternoon = date(2024, 3, 5, 15, 7, 9);
    String text = afternoon.toString(Date.FORMATO_TIMESTAMP, "/");
    // 15:07 prints as 03:07 PM and parses back to an equal date.
    assertEquals("2024/03/05 03:07:09 PM", text);
    assertTrue(afternoon.equals(new Date(text, Date.FORMATO_TIMESTAMP, "/")));

    Date morning = date(2024, 3, 5, 9, 30, 0);
    assertTrue(morning.equals(new Date(morning.toString(Date.FORMATO_TIMESTAMP, "/"), Date.FORMATO_TIMESTAMP, "/")));

    Date noon = date(2024, 3, 5, 12, 30, 0);
    assertEquals("2024/03/05 12:30:00 PM", noon.toString(Date.FORMATO_TIMESTAMP, "/"));
    // Noon prints as 12 PM and parses back to hour 12.
    assertEquals(12, new Date("2024/03/05 12:30:00 PM", Date.FORMATO_TIMESTAMP, "/").getHora());
  }

  @Test
  public void isValidChecksTheDaysOfThatMonth() {
    Date date = new Date();
    assertTrue(date.isValid("29/02/2024"));
    assertTrue(date.isValid("31/12/2024"));
    // 2023 is not a leap year, so February 29 is refused, while 2024 accepts it.
    assertFalse(date.isValid("29/02/2023"));
    assertFalse(date.isValid("31/02/2024"));
    assertFalse(date.isValid("31/04/2024"));
    assertFalse(date.isValid("01/13/2024"));
    // A blank text is invalid.
    assertFalse(date.isValid(" "));
  }

  @Test
  public void isValidRefusesADayOrMonthBelowOne() {
    Date date = new Date();
    assertFalse(date.isValid("00/03/2024"));
    // A negative day is refused just like zero.
    assertFalse(date.isValid("-1/03/2024"));
    assertFalse(date.isValid("15/00/2024"));
    assertTrue(date.isValid("01/01/2024"));
  }

  @Test
  public void addCarriesIntoLargerFields() {
    Date date = date(2024, 1, 31, 0, 0, 0);
    // Adding a month to January 31 clamps to the last day of February in the leap year 2024,
    // giving 29/2/2024.
    date.add(Date.MES, 1);
    assertDate(29, 2, 2024, date);
    date = date(2024, 12, 31, 0, 0, 0);
    date.add(Date.DIA, 1);
    // One day past December 31 carries into both month and year.
    assertDate(1, 1, 2025, date);
  }

  @Test
  public void equalsComparesDownToTheSecond() {
    Date date = date(2024, 3, 5, 14, 7, 9);
    assertTrue(date.equals(date(2024, 3, 5, 14, 7, 9)));
    assertTrue(date.equals(new Date(date)));
    // Dates one second apart are not equal.
    assertFalse(date.equals(date(2024, 3, 5, 14, 7, 10)));
    assertFalse(date.equals(date(2024, 3, 5, 14, 7, 9), Date.FORMATO_DDMMYYYY));
  }

}
