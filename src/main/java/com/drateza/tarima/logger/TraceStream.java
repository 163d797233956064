/*
 * Reroutes print(String) and println(String) to a Formatter, passing the stored prefix and, while
 * the static TIME flag is set, the current time. Only these two String overloads are overridden;
 * other PrintStream writes go to the PipedOutputStream given to the superclass.
 */
package com.drateza.tarima.logger;

import com.drateza.tarima.logger.formatter.Formatter;

import java.io.FileNotFoundException;
import java.io.PipedOutputStream;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Calendar;

public class TraceStream extends PrintStream {
    
    private Formatter formatter;
    public String aPrefix;
    protected static boolean VERBOSE=false;
    /**
     * Static, so one switch affects every TraceStream at once.
     */
    protected static boolean TIME=true;
    
    public TraceStream(Formatter out,String pPrefix) throws FileNotFoundException {
        super(new PipedOutputStream());
        this.formatter = out;
        this.aPrefix=pPrefix;
    }
    public String getPrefix() {
        return aPrefix;
    }
    
    public static String getTime() {
        // A new Calendar and formatter are built on each call, using the default locale's
        // SimpleDateFormat pattern.
        Calendar rightNow = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat();
        return df.format(rightNow.getTime());
    }
    
    public String getTracePrefix() {
        return aPrefix;
    }
    
    public String getTimePrefix() {
        if (TIME) {
            return getTime();
        }
        else {
            // An empty string rather than null, so formatters still get a usable time argument.
            return "";
        }
    }
    
    public void print(String pMesg) {
        this.formatter.print(this.getTracePrefix(),this.getTimePrefix(),pMesg);
    }
    public void println(String pMesg) {
        this.formatter.println(this.getTracePrefix(),this.getTimePrefix(),pMesg);
    }
    
    
    public void stop() {
    }
    
}
