/*
 * Checks that the LogWriter facade follows the level of the shared LogWriter_src log and that its
 * calls reach the "tests" log file, each line carrying the level number and "jwaf".
 */
package org.brivovio.jwaf.logger;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

import com.drateza.tarima.logger.LogFiles;
import com.drateza.tarima.logger.LogWriter_src;

public class LogWriterTest {

  @Test
  public void levelsFollowTheConfiguredLevel() {
    // log.properties of the tests: level=7
    assertTrue(LogWriter.isDebugEnabled());
    assertTrue(LogWriter.isInfoEnabled());
    // Lowering to INFO must turn debug off while info and error stay on.
    LogWriter_src.getLog().setLogLevel(LogWriter_src.INFO);
    try {
      assertFalse(LogWriter.isDebugEnabled());
      assertTrue(LogWriter.isInfoEnabled());
      assertTrue(LogWriter.isErrorEnabled());
    } finally {
      // Restored in finally so a failed assertion can't leave the shared log at INFO for later
      // tests.
      LogWriter_src.getLog().setLogLevel(LogWriter_src.FINEST);
    }
  }

  @Test
  public void messagesReachTheLog() throws Exception {
    LogWriter.info("facade info");
    LogWriter.writeError(null, "facade error");
    LogWriter.debug("facade debug");
    LogWriter.exceptionError(new IllegalStateException("facade exception"));

    String file = LogFiles.read("tests", ".log");
    // Info is written with level 3, error with 1 and debug with 7, as the file lines show.
    assertTrue(file.contains(":3:jwaf:facade info"));
    assertTrue(file.contains(":1:jwaf:facade error"));
    assertTrue(file.contains(":7:jwaf:facade debug"));
    assertTrue(file.contains("java.lang.IllegalStateException: facade exception"));
  }

}
