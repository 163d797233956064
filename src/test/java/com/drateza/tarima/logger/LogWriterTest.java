/*
 * Tests the tarima loggers configured by the test log.properties. It covers prefixed loggers
 * writing their own dated files through file or HTML formatters, the fallback to System.err when
 * settings are missing, and redirection of System.out. It also covers the shape of formatter lines
 * and request logging with HTML escaping. Results are checked by reading the dated files under
 * target through LogFiles. Two tests swap the cached log bundle by reflection and restore it in
 * finally blocks, since ResourceLocator and LogWriter_src keep it in static fields that every
 * other test shares.
 */
package com.drateza.tarima.logger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.io.PrintWriter;
import java.io.StringReader;
import java.io.StringWriter;
import java.lang.reflect.Field;
import java.util.Hashtable;
import java.util.PropertyResourceBundle;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;

import com.drateza.tarima.logger.formatter.FileFormatter;
import com.drateza.tarima.logger.formatter.HtmlFormatter;
import com.drateza.tarima.utils.locator.ResourceLocator;

public class LogWriterTest {

  @Test
  public void prefixedLoggerWritesItsOwnFileWithItsFormatter() throws Exception {
    LogWriter.getLog("html").log(LogWriter.INFO, "mensaje html");
    // Discarded by the html logger's level; the assert below checks it never reaches the file.
    LogWriter.getLog("html").log(LogWriter.FINE, "mensaje descartado");
    LogWriter.getLog("alias").log(LogWriter.SEVERE, "mensaje alias");

    String file = LogFiles.read("tests-html", ".log");
    assertTrue(file.startsWith("<html><body>"));
    assertTrue(file.contains("<B><FONT COLOR='green'>info:</B></FONT>mensaje html<br>"));
    assertTrue(file.contains("<B><FONT COLOR='red'>error:</B></FONT>mensaje alias<br>"));
    assertFalse(file.contains("mensaje descartado"));
    // The alias prefix resolves to the same logger as html, and an unknown prefix falls back to
    // the default logger.
    assertSame(LogWriter.getLog("html"), LogWriter.getLog("alias"));
    assertSame(LogWriter.getLog(), LogWriter.getLog("nosuch"));
  }

  @Test
  public void nullPrefixGivesTheDefaultLogger() {
    assertSame(LogWriter.getLog(), LogWriter.getLog(null));
  }

  @Test
  public void loggerWithoutLogFileWritesToSystemErr() throws Exception {
    PrintStream err = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    // Autoflush makes the captured bytes complete before System.err is restored.
    System.setErr(new PrintStream(captured, true));
    try {
      LogWriter.getLog("broken").log(LogWriter.SEVERE, "mensaje a err");
    } finally {
      System.setErr(err);
    }
    // The broken logger first reports its setup problem, then writes the message to System.err
    // with the default owner at level 1.
    assertTrue(captured.toString().contains("Make sure log.properties is in the CLASSPATH"));
    assertTrue(captured.toString().contains(":1:default:mensaje a err"));
  }

  /** Puts pText in place of log.properties (null brings the file back) and drops the single logger. */
  private static void setLogProperties(String pText) throws Exception {
    // ResourceLocator caches bundles in the static Hashtable locators, keyed by name; replacing
    // the "log" entry changes what the next logger built will read.
    Field locators = ResourceLocator.class.getDeclaredField("locators");
    locators.setAccessible(true);
    Field single = LogWriter_src.class.getDeclaredField("aLogWriter");
    single.setAccessible(true);
    if (pText == null) {
      ((Hashtable) locators.get(null)).remove("log");
    } else {
      ((Hashtable) locators.get(null)).put("log", new PropertyResourceBundle(new StringReader(pText)));
    }
    // Clearing aLogWriter makes LogWriter_src.getLog build a new logger from the swapped bundle on
    // its next call.
    single.set(null, null);
  }

  @Test
  public void singleLoggerWithAMissingKeyWritesToSystemErr() throws Exception {
    PrintStream err = System.err;
    ByteArrayOutputStream captured = new ByteArrayOutputStream();
    // A bundle holding only logfile lacks the other keys the single logger needs, so it falls back
    // to System.err.
    setLogProperties("logfile=target/x.log");
    System.setErr(new PrintStream(captured, true));
    try {
      LogWriter_src.getLog();
      LogWriter_src.getLog().log(LogWriter_src.SEVERE, "mensaje unico");
    } finally {
      System.setErr(err);
      // Restores the real bundle and drops the fallback logger, so later tests get a logger built
      // from log.properties again.
      setLogProperties(null);
    }
    assertTrue(captured.toString().contains("Can't read the properties file"));
    assertTrue(captured.toString().contains(":1:default:mensaje unico"));
  }

  @Test
  public void aLogFileNameWithoutADotGetsTheDateAtTheEnd() throws Exception {
    String formatter = "formatter=com.drateza.tarima.logger.formatter.FileFormatter\n";
    // Both the single logger and the nodot logger point at "./target/tests-nodot", which has no
    // dot, so the date goes at the end with no extension; both write level 3, with owners unico
    // and nodot.
    setLogProperties("logfile=./target/tests-nodot\nlevel=3\nowner=unico\n" + formatter
        + "nodot.log_printer=com.drateza.tarima.logger.DefaultLogPrinter\nnodot.logfile=./target/tests-nodot\n"
        + "nodot.level=3\nnodot.owner=nodot\nnodot." + formatter);
    try {
      LogWriter_src.getLog().log(LogWriter_src.SEVERE, "mensaje unico sin punto");
      LogWriter.getLog("nodot").log(LogWriter.SEVERE, "mensaje sin punto");
    } finally {
      setLogProperties(null);
    }
    // An empty extension reads the one file both loggers share.
    String file = LogFiles.read("tests-nodot", "");
    assertTrue(file.contains(":1:unico:mensaje unico sin punto"));
    assertTrue(file.contains(":1:nodot:mensaje sin punto"));
  }

  @Test
  public void logOutRedirectsSystemOutIntoTheLogFile() throws Exception {
    PrintStream out = System.out;
    try {
      // Building the out logger redirects System.out into its file; the finally block puts the
      // original stream back for other tests.
      LogWriter.getLog("out");
      System.out.println("impreso en System.out");
    } finally {
      System.setOut(out);
    }
    assertTrue(LogFiles.read("tests-out", ".log").contains(">Sys: "));
    assertTrue(LogFiles.read("tests-out", ".log").contains(":impreso en System.out"));
  }

  @Test
  public void formattersShapeTheirLines() {
    StringWriter text = new StringWriter();
    FileFormatter file = new FileFormatter(new PrintWriter(text, true));
    // printLog("d", 3, "o", "m") gives "[d]:3:o:m", while println("p", "t", "m") gives "p: t:m".
    file.printLog("d", 3, "o", "m");
    file.println("p", "t", "m");
    assertEquals("[d]:3:o:m" + System.lineSeparator() + "p: t:m" + System.lineSeparator(), text.toString());
    // A null throwable yields a fixed text instead of a trace.
    assertEquals("Null Exception, Stack empty!", file.toTrace(null));
    String trace = file.toTrace(new IllegalStateException("falla"));
    // The trace starts with an "Exc Message:" line, then the throwable's own text, then its stack
    // frames.
    assertTrue(trace.startsWith("Exc Message:falla\njava.lang.IllegalStateException: falla"));
    assertTrue(trace.contains("\tat com.drateza.tarima.logger.LogWriterTest.formattersShapeTheirLines"));

    StringWriter html = new StringWriter();
    HtmlFormatter formatter = new HtmlFormatter();
    formatter.setPrinter(new PrintWriter(html, true));
    // The HTML formatter writes the opening tags once, before its first line; level 1 appears as a
    // red "error:" label.
    formatter.printLog("d", 1, "o", "m");
    formatter.println("p", "t", "m");
    assertEquals("<html><body>" + System.lineSeparator()
        + "<B><FONT COLOR='#008080'>[d]:</B></FONT><B><FONT COLOR='#0000ff'>o:</B></FONT><B><FONT COLOR='red'>error:</B></FONT>m<br>" + System.lineSeparator()
        + "<B><FONT COLOR='#0000ff'>p:</B></FONT><B><FONT COLOR='#008080'>[t]:</B></FONT>m<br>" + System.lineSeparator(), html.toString());
    // Angle brackets in the exception message come out as &lt; and &gt;.
    assertTrue(formatter.toTrace(new IllegalStateException("<falla>")).startsWith("<br>Exc Message:&lt;falla&gt;<br>&nbsp;&nbsp;&nbsp;&nbsp;<code>java.lang.IllegalStateException: &lt;falla&gt;<br>"));

    assertEquals("error", LogWriter.getSeverityString(LogWriter.SEVERE));
    assertEquals("finest", LogWriter.getSeverityString(LogWriter.FINEST));
    // A level with no name, such as OFF, maps to "Unknown".
    assertEquals("Unknown", LogWriter.getSeverityString(LogWriter.OFF));
  }

  @Test
  public void webLoggerEscapesRequestValues() throws Exception {
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.setParameter("q", "<b>&");
    request.setAttribute("a", "\"x'");
    // Logs the request parameters and attributes under the jwaf owner, escaping &, <, > and both
    // quote marks as HTML entities.
    WebLogger.logRequestParamenters(this, request);
    WebLogger.logRequestAttributes(this, request);

    String file = LogFiles.read("tests", ".log");
    assertTrue(file.contains(":7:jwaf:LogWriterTest:<br>REQUEST param name:q value:&lt;b&gt;&amp;"));
    assertTrue(file.contains(":7:jwaf:LogWriterTest:<br>REQUEST attr name:a value:&quot;x&#39;"));
  }

}
