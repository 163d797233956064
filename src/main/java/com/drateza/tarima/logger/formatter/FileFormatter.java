/*
 * Writes log and trace lines as plain colon-separated text to the inherited PrintWriter, and
 * renders a Throwable as its message followed by its stack trace.
 */
package com.drateza.tarima.logger.formatter;

import java.io.PrintWriter;
import java.io.StringWriter;

public class FileFormatter extends AbstractFormatter {


    public FileFormatter() {
        // The printer starts null, so setPrinter must run before any print method.
        super(null);
    }

    public FileFormatter(PrintWriter printWriter) {
        super(printWriter);
    }

    public void printLog(String date,int severityLevel,String owner,String message) {
        // For example printLog("d", 2, "o", "m") writes "[d]:2:o:m".
        this.getPrinter().println("[" + date + "]:" + severityLevel + ":" + owner + ":" + message);
    }
    public void println(String prefix,String time,String message) {
         this.getPrinter().println(prefix + ": " + time + ":" + message);
    }
    public void print(String prefix,String time,String message) {
         this.getPrinter().print(prefix + ": " + time + ":" + message);
    }


    public String toTrace(Throwable e) {
        if (e==null) {
            return "Null Exception, Stack empty!";
        }
        String result_ = "";
        if (e != null) {
            result_+="Exc Message:" + e.getMessage() + "\n";
        }
        StringWriter sw = new StringWriter();
        PrintWriter pw = new PrintWriter(sw);
        e.printStackTrace(pw);
        // Flushing makes sure the whole trace is in the StringWriter before it is read.
        pw.flush();
        result_+= sw.toString();
        return result_;
    }

}
