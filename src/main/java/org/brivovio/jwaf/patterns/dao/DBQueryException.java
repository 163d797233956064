package org.brivovio.jwaf.patterns.dao;

/**
 * Carries the text that FlowManager shows for a failed query.
 */
public class DBQueryException extends Exception {

  public DBQueryException(String pMsg) {
    super(pMsg);
  }

  public String getMsg() {
    return getMessage();
  }

}
