/*
 * Static facade over the single LogWriter_src logger. info and write log at INFO, error and
 * writeError at SEVERE, debug at FINEST, and exceptionError logs the exception itself at SEVERE.
 * The overloads taking a RequestHelper put the helper's command in brackets before the text. The
 * is*Enabled checks compare a level constant with the logger's current level.
 */
package org.brivovio.jwaf.logger;

import org.brivovio.jwaf.controller.command.RequestHelper;

import com.drateza.tarima.logger.LogWriter_src;

/**
 * Static facade over the single logger LogWriter_src.getLog(), configured by log.properties.
 */
public class LogWriter {

  public static void write(String pMsg) {
    LogWriter_src.getLog().log(LogWriter_src.INFO, pMsg);
  }

  public static void write(RequestHelper pHelper, String pMsg) {
    write(getText(pHelper, pMsg));
  }

  public static void writeError(String pMsg) {
    LogWriter_src.getLog().log(LogWriter_src.SEVERE, pMsg);
  }

  public static void writeError(RequestHelper pHelper, String pMsg) {
    writeError(getText(pHelper, pMsg));
  }

  public static void error(String pMsg) {
    writeError(pMsg);
  }

  public static void exceptionError(Exception pExc) {
    LogWriter_src.getLog().log(LogWriter_src.SEVERE, "exceptionError", pExc);
  }

  public static void info(String pMsg) {
    write(pMsg);
  }

  /**
   * In log4j this is the DEBUG.
   */
  public static void debug(String pMsg) {
    LogWriter_src.getLog().log(LogWriter_src.FINEST, pMsg);
  }

  public static boolean isErrorEnabled() {
    // A level counts as enabled when its constant is not above the logger's configured level.
    return LogWriter_src.SEVERE <= LogWriter_src.getLog().getLogLevel();
  }

  public static boolean isInfoEnabled() {
    return LogWriter_src.INFO <= LogWriter_src.getLog().getLogLevel();
  }

  public static boolean isDebugEnabled() {
    return LogWriter_src.FINEST <= LogWriter_src.getLog().getLogLevel();
  }

  /**
   * A null helper logs the message alone; otherwise the helper's command goes first.
   */
  private static String getText(RequestHelper pHelper, String pMsg) {
    if (pHelper == null) {
      return pMsg;
    }
    // Example: command "save" with message "done" gives "[save] done".
    return "[" + pHelper.getCommand() + "] " + pMsg;
  }

}
