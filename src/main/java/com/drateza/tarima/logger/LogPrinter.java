/*
 * Contract LogWriter uses per named logger: init configures it by prefix, restartLog runs on each
 * later lookup, and isAlias/getAlias redirect to another logger.
 */
package com.drateza.tarima.logger;

public interface LogPrinter {

	void log(int severityLevel, String msg);

	void log(int severityLevel, String msg, Throwable t);

	void log(Object o, int severityLevel, String msg);

	void log(Object o, int severityLevel, String msg, Throwable t);

	void setPrefix(String prefix);

	void restartLog();

	boolean isAlias();

	String getAlias();
	
	void init(String pPrefix);

}
