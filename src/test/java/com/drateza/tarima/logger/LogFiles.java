package com.drateza.tarima.logger;

import java.io.File;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Calendar;

/**
 * Reads the dated log files the loggers of the test log.properties write.
 */
public class LogFiles {

  public static String read(String pName, String pExtension) throws Exception {
    Calendar date = Calendar.getInstance();
    File file = new File("target/" + pName + "-" + date.get(Calendar.YEAR) + "-"
        + (date.get(Calendar.MONTH) + 1) + "-" + date.get(Calendar.DAY_OF_MONTH) + pExtension);
    return new String(Files.readAllBytes(file.toPath()), Charset.defaultCharset());
  }

}
