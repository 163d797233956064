/*
 * Output contract for formatters: dated log lines with severity and owner, prefixed trace text,
 * printer access and stack-trace rendering.
 */
package com.drateza.tarima.logger.formatter;

import java.io.PrintWriter;

public interface Formatter
{
	public void printLog(String date,int severityLevel,String owner,String message);
	public void println(String prefix, String time, String message);
	public void print(String prefix, String time, String message);
	public PrintWriter getPrinter();
	public void setPrinter(PrintWriter printWriter);
	public String toTrace(Throwable e);
	
}
