package org.brivovio.jwaf.utils;

import com.drateza.tarima.logger.formatter.FileFormatter;

public class JwafUtils {

  private static JwafUtils aInstance = new JwafUtils();

  public static JwafUtils instance() {
    return aInstance;
  }

  /**
   * The message line, then the stack trace as text.
   */
  public String printStack(Throwable pExc) {
    return new FileFormatter().toTrace(pExc);
  }

}
