/*
 * Copies request parameters into a Properties object, and looks up numbered messages from
 * /WEB-INF/message.properties. The messages are loaded on first use and cached in a static field
 * shared by all callers.
 */
package com.drateza.tarima.utils;

import java.io.IOException;
import java.util.Enumeration;
import java.util.Properties;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;

public class UtilServlet {
  private static Properties prMessage;
  public static Properties getParameters(HttpServletRequest request) {
    Properties prParameters  = new Properties();
    Enumeration enNames = request.getParameterNames();
    while (enNames.hasMoreElements()) {
      String name = (String) enNames.nextElement();
      // Only the first value of a repeated parameter is kept.
      prParameters.put(name, request.getParameter(name));
    }
    return prParameters;
  }

  public static synchronized String getMessage(int message,ServletContext context) {
    // The method is synchronized, so the file is loaded by one thread only. If loading throws an
    // IOException, the empty Properties stays cached.
    if (prMessage == null) {
      prMessage  = new Properties();
      try {
        prMessage.load(context.getResourceAsStream("/WEB-INF/message.properties"));
        System.out.println(prMessage);
      } catch (IOException e1) {
        e1.printStackTrace();
      }

    }
    // The key is the number's decimal text, so 12 looks up "12"; a missing key returns null.
    return prMessage.getProperty("" + message);
  }

}
