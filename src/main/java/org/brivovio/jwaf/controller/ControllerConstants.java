package org.brivovio.jwaf.controller;

public class ControllerConstants {

  /** Separates the commands of a chain: "command1 command2". */
  public static final String COMMAND_SEPERATOR = " ";

  /** At least one command should be chained with other e.g. command1 command2 */
  public static final int MINIMUM_SPACES_COMMANDS_CNT = 1;

  /** Every dispatch forwards here; the page includes the request attribute "template". */
  public static final String COMMAND_RESULT_TAG = "/WEB-INF/jwaf/result.jsp";

  /** Error page, prefixed by the frk setting "frmt_dir". */
  public static final String ERROR_TEMPLATE = "error.jsp";

}
