/*
 * Renders log and trace output as HTML fragments. Time, prefix and severity are wrapped in bold
 * FONT tags, each in its own colour, and every line ends with "<br>". setPrinter writes an opening
 * "<html><body>" to each new printer. Stack traces are formatted by HtmlStackParse.
 */
package com.drateza.tarima.logger.formatter;

import com.drateza.tarima.logger.LogWriter;
import com.drateza.tarima.utils.web.HtmlStackParse;

import java.io.PrintWriter;

public class HtmlFormatter extends AbstractFormatter
{


	public HtmlFormatter() {
		super(null);
	}
	
	public HtmlFormatter(PrintWriter printWriter) {
		// The superclass constructor stores the writer directly, so no "<html><body>" is written
		// on this path.
		super(printWriter);
	}

    public void setPrinter(PrintWriter printWriter) {
        // The printer must be replaced first so the opening tag reaches the new writer.
        super.setPrinter(printWriter);
         this.print("<html><body>");
	}

    public void printLog(String date,int severityLevel,String owner,String message)
    {
        // Order here is time, owner, severity, message; the trace methods put the prefix before
        // the time.
        this.getPrinter().println(getTimeFormatted(date) + getPrefixFormatted(owner) + getSeverityFormatted(severityLevel)  + message + "<br>");
    }

    public void print(String message)
    {
         // Uses println, so even this print ends with a line separator.
         this.getPrinter().println(message);
    }
    public void println(String prefix, String time, String message) {
         this.getPrinter().println(getPrefixFormatted(prefix) + getTimeFormatted(time) + message + "<br>");
    }
    public void print(String prefix, String time, String message) {
         // Gives the same output as println: trailing "<br>" plus a line separator.
         this.getPrinter().println(getPrefixFormatted(prefix) + getTimeFormatted(time) + message + "<br>");
    }




    public static String getTimeFormatted(String time) {
          // For example "10:00" gives "<B><FONT COLOR='#008080'>[10:00]:</B></FONT>".
          return "<B><FONT COLOR='" + "#008080" + "'>" + "[" + time + "]" + ":" + "</B></FONT>";

    }
    public static String getPrefixFormatted(String prefix) {
          return  "<B><FONT COLOR='" + "#0000ff" + "'>" + prefix + ":" + "</B></FONT>";

    }

    /**
     * SEVERE and WARNING are red, INFO is green, and every other level, including CONFIG, is blue.
     */
    public static String getSeverityFormatted(int severityLevel) {
        // The label text comes from LogWriter; the switch below only picks the colour.
        String severityFormatted = LogWriter.getSeverityString(severityLevel);
        String color="";
        switch (severityLevel) {
            case LogWriter.SEVERE: color="red";break;
            case LogWriter.WARNING: color="red";break;
            case LogWriter.INFO: color="green";break;
            case LogWriter.FINE: color="blue";break;
            case LogWriter.FINER: color="blue";break;
            case LogWriter.FINEST: color="blue";break;
            case LogWriter.ALL: color="blue";break;
            default: color="blue";break;
        }
        return "<B><FONT COLOR='" + color + "'>" + severityFormatted + ":" + "</B></FONT>";

    }
    public String toTrace(Throwable e) {
        return HtmlStackParse.getStackExcHtmlFormat(e);
    }
}
