/*
 * Holds the PrintWriter that concrete formatters write to, leaving the printing methods of
 * Formatter to subclasses.
 */
package com.drateza.tarima.logger.formatter;

import java.io.PrintWriter;

public abstract class AbstractFormatter implements Formatter {
    
    
    private PrintWriter printer;
    
    
    public AbstractFormatter(PrintWriter printWriter) {
        printer = printWriter;
    }
    
    public PrintWriter getPrinter() {
        return printer;
    }
    
    public void setPrinter(PrintWriter printWriter) {
        printer = printWriter;
    }
    
    
}
