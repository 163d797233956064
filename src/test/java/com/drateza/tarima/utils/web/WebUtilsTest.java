/*
 * Pins down the request helpers and stack-trace formatters of the web utilities: copying the first
 * value of each parameter, HtmlFormater's checked, selected and default-value helpers, and three
 * kinds of trace rendering across HtmlStackParse and the two HtmlFormater classes. The three kinds
 * are flat HTML with breaks, HTML blocks per frame, and JavaScript write calls. Exceptions get
 * fixed synthetic frames, so the expected strings do not depend on where the test runs. The
 * JavaScript checks first compare a simple trace exactly. They then use WRITE_LINE and
 * joinedPieces to show that a real trace with quotes and line breaks becomes valid string literals
 * that decode back to the original.
 */
package com.drateza.tarima.utils.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Properties;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Test;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockJspWriter;

import com.drateza.tarima.utils.UtilServlet;

public class WebUtilsTest {

  /**
   * The expected JavaScript output ends each write call with the platform separator.
   */
  private static final String NL = System.lineSeparator();

  /** java.lang.Exception: <falla>, then two frames. */
  private static Exception exception(int pFrames) {
    Exception exception = new Exception("<falla>");
    // Frame i gets class a.B followed by i, and line number i + 1, so two frames print as
    // a.B0.m(B.java:1) and a.B1.m(B.java:2).
    StackTraceElement[] frames = new StackTraceElement[pFrames];
    for (int i = 0; i < pFrames; i++) {
      frames[i] = new StackTraceElement("a.B" + i, "m", "B.java", i + 1);
    }
    exception.setStackTrace(frames);
    return exception;
  }

  @Test
  public void getParametersKeepsTheFirstValueOfEach() {
    MockHttpServletRequest request = new MockHttpServletRequest();
    // Parameter a has two values, and only the first, 1, is expected in the Properties.
    request.addParameter("a", "1", "2");
    request.addParameter("b", "3");
    Properties expected = new Properties();
    expected.put("a", "1");
    expected.put("b", "3");
    assertEquals(expected, UtilServlet.getParameters(request));
  }

  @Test
  public void requestHelpersOfHtmlFormater() {
    MockHttpServletRequest request = new MockHttpServletRequest();
    request.addParameter("c", "");
    request.addParameter("s", "x");
    request.addParameter("m", "x", "y");
    request.addParameter("f", "%");

    // A parameter that is present with an empty value still counts as checked, and an absent one
    // gives the empty string.
    assertEquals("checked", HtmlFormater.isChecked(request, "c"));
    assertEquals("", HtmlFormater.isChecked(request, "no"));
    // With a value to compare, a present parameter decides by matching (s=x matches x but not z),
    // and the boolean decides only when the parameter is absent or there is no request.
    assertEquals("checked", HtmlFormater.isChecked(request, "s", "x", false));
    assertEquals("", HtmlFormater.isChecked(request, "s", "z", true));
    assertEquals("checked", HtmlFormater.isChecked(request, "no", "z", true));
    assertEquals("checked", HtmlFormater.isChecked(null, "z", true));
    assertEquals("selected", HtmlFormater.isSelected(request, "s", "x", false));
    assertEquals("", HtmlFormater.isSelected(request, "no", "x", false));
    // isMultiSelected matches any of the values of m, so y is selected although it is the second.
    assertEquals("selected", HtmlFormater.isMultiSelected(request, "m", "y", false));
    assertEquals("", HtmlFormater.isMultiSelected(request, "m", "z", true));
    assertEquals("selected", HtmlFormater.isMultiSelected(request, "no", "z", true));
    // valideValue returns the parameter even when it is empty (c gives ""), and falls back to the
    // default when it is absent. The extra argument also treats a value equal to it, here %, as
    // missing.
    assertEquals("", HtmlFormater.valideValue(request, "c", "d"));
    assertEquals("d", HtmlFormater.valideValue(request, "no", "d"));
    assertEquals("d", HtmlFormater.valideValue(request, "f", "d", "%"));
    assertEquals("x", HtmlFormater.valideValue(request, "s", "d", "%"));
    // Several values are joined with commas in request order.
    assertEquals("x,y", HtmlFormater.parseMultipleValue(request, "m", "d"));
    assertEquals("d", HtmlFormater.parseMultipleValue(request, "no", "d"));
  }

  @Test
  public void stackTracePrinterGivesOneEntryPerLine() {
    // Two frames give three entries: the exception line, then one entry per frame with its leading
    // tab.
    Object[] lines = StackTracePrinter.getStackTrace(exception(2));
    assertEquals(3, lines.length);
    assertEquals("java.lang.Exception: <falla>", lines[0].toString());
    assertEquals("\tat a.B1.m(B.java:2)", lines[2].toString());
    // The HTML form escapes the message's angle brackets and ends every entry, the last included,
    // with <br>.
    assertEquals("java.lang.Exception: &lt;falla&gt;<br>\tat a.B0.m(B.java:1)<br>\tat a.B1.m(B.java:2)<br>",
        StackTracePrinter.getStackTraceHtmlFormat(exception(2)));
  }

  @Test
  public void flatStacksPutOneBreakPerLine() {
    String escaped = "java.lang.Exception: &lt;falla&gt;<br>\tat a.B0.m(B.java:1)<br>\tat a.B1.m(B.java:2)<br>";
    assertEquals(escaped, HtmlStackParse.getHtmlFlatStack(exception(2)));
    assertEquals(escaped, HtmlFormater.getHtmlFlatStack(exception(2)));
    // The formatter in com.drateza.utils keeps the raw <falla>, so its expected string differs
    // only there.
    assertEquals("java.lang.Exception: <falla><br>\tat a.B0.m(B.java:1)<br>\tat a.B1.m(B.java:2)<br>",
        com.drateza.utils.HtmlFormater.getHtmlFlatStack(exception(2)));
  }

  @Test
  public void htmlStacksShowEveryFrame() {
    // One frame makes two blocks, the exception line and the frame, each indented, wrapped in code
    // and ended by a newline. The frame's tab is dropped.
    String blocks = "<br>&nbsp;&nbsp;&nbsp;&nbsp;<code>java.lang.Exception: &lt;falla&gt;<br></code>\n"
        + "<br>&nbsp;&nbsp;&nbsp;&nbsp;<code>at a.B0.m(B.java:1)<br></code>\n";
    // HtmlStackParse puts an escaped message header before the blocks, and HtmlFormater leaves it
    // out.
    assertEquals("<br>Exc Message:&lt;falla&gt;" + blocks, HtmlStackParse.getStackExcHtmlFormat(exception(1)));
    assertEquals(blocks, HtmlFormater.getStackExcHtmlFormat(exception(1)));
    assertEquals(blocks.replace("&lt;falla&gt;", "<falla>"), com.drateza.utils.HtmlFormater.getStackExcHtmlFormat(exception(1)));
    // A null exception gives NULL here and an empty string from HtmlFormater.
    assertEquals("NULL", HtmlStackParse.getStackExcHtmlFormat(null));
    assertEquals("", HtmlFormater.getStackExcHtmlFormat(null));
  }

  @Test
  public void javaScriptStacksWriteEveryPiece() throws Exception {
    // The input is cut at each "\n\tat", so the pieces are A, " B" and " C", and each becomes a
    // write call on its own line.
    String expected = "write(\"<code>A</code>\");" + NL + "write(\"<code> B</code>\");" + NL + "write(\"<code> C</code>\");" + NL;

    StringWriter text = new StringWriter();
    HtmlStackParse.printExcJSCodeFormat("A\n\tat B\n\tat C", new PrintWriter(text, true));
    assertEquals(expected, text.toString());

    text = new StringWriter();
    com.drateza.utils.HtmlFormater.printExcJSCodeFormat("A\n\tat B\n\tat C", new PrintWriter(text, true));
    assertEquals(expected, text.toString());

    MockHttpServletResponse response = new MockHttpServletResponse();
    MockJspWriter out = new MockJspWriter(response);
    HtmlFormater.printExcJSCodeFormat("A\n\tat B\n\tat C", out);
    // Flushing the JSP writer moves its text into the mock response before it is read.
    out.flush();
    assertEquals(expected, response.getContentAsString());
  }

  /** A write line whose string holds no quote, no line break and no backslash but in a \\u escape. */
  private static final Pattern WRITE_LINE = Pattern.compile("write\\(\"<code>((?:[^\"\\\\\\r\\n\\u2028\\u2029]|\\\\u[0-9a-f]{4})*)</code>\"\\);");

  /** Checks every line and gives the pieces joined by the "\n\tat" cut between them. */
  private static String joinedPieces(String pOutput) {
    StringBuffer joined = new StringBuffer();
    // Each element must be a write call, and split drops the empty string after the trailing
    // separator.
    String[] lines = pOutput.split(NL);
    for (int i = 0; i < lines.length; i++) {
      Matcher line = WRITE_LINE.matcher(lines[i]);
      assertTrue(lines[i], line.matches());
      Matcher escape = Pattern.compile("\\\\u([0-9a-f]{4})").matcher(line.group(1));
      StringBuffer piece = new StringBuffer();
      while (escape.find()) {
        // quoteReplacement stops a decoded backslash or dollar sign from being read as a group
        // reference.
        escape.appendReplacement(piece, Matcher.quoteReplacement(String.valueOf((char) Integer.parseInt(escape.group(1), 16))));
      }
      escape.appendTail(piece);
      // The cut text goes back between the pieces, so correct output rejoins to exactly the input.
      joined.append(i == 0 ? "" : "\n\tat").append(piece);
    }
    return joined.toString();
  }

  @Test
  public void javaScriptStacksWriteEachPieceAsAJavaScriptString() throws Exception {
    StringWriter trace = new StringWriter();
    // The message has double quotes and a line break, and the cause adds a Caused by section, so
    // the trace holds characters that a JavaScript string literal cannot take raw.
    new Exception("dice \"no\"\nsegunda", new IllegalStateException("causa")).printStackTrace(new PrintWriter(trace, true));

    StringWriter text = new StringWriter();
    HtmlStackParse.printExcJSCodeFormat(trace.toString(), new PrintWriter(text, true));
    // Every line must match WRITE_LINE and the decoded pieces must rebuild the whole trace, so
    // nothing is lost and nothing is left unescaped.
    assertEquals(trace.toString(), joinedPieces(text.toString()));

    text = new StringWriter();
    com.drateza.utils.HtmlFormater.printExcJSCodeFormat(trace.toString(), new PrintWriter(text, true));
    assertEquals(trace.toString(), joinedPieces(text.toString()));

    MockHttpServletResponse response = new MockHttpServletResponse();
    MockJspWriter out = new MockJspWriter(response);
    HtmlFormater.printExcJSCodeFormat(trace.toString(), out);
    out.flush();
    assertEquals(trace.toString(), joinedPieces(response.getContentAsString()));
  }

}
