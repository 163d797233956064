/*
 * Logs one FINER message each to the default, "test" and "test1" loggers; a prefix whose printer
 * cannot be built falls back to the default.
 */
package com.drateza.tarima.logger;

public class LogTester {
	public static void main(String[] args) {
		LogWriter.getLog().log(LogWriter.FINER, "Log de prueba por defecto");
		LogWriter.getLog("test").log(LogWriter.FINER, "Log de prueba en test");
		LogWriter.getLog("test1").log(LogWriter.FINER, "Log de prueba en test1");
	}
}
