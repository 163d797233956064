package org.brivovio.jwaf.controller.flow;

import javax.servlet.http.HttpServletRequest;

import org.brivovio.jwaf.controller.command.RequestHelper;
import org.brivovio.jwaf.patterns.dao.*;
import org.brivovio.jwaf.logger.*;
import com.drateza.tarima.command.*;

/**
 * Manage the flow of the applicationo relation the screen to show to the client.
 * Load of Message which might be present in the screen.
 */
public class FlowManager {

  private static ResourceManager messagesManager = null;
  private static ResourceManager screensManager = null;

  private static String MESSAGE_PROPERTIES = "message";

  public FlowManager() {
    super();
  }

  /**
   * The field is set only after loading succeeds, so a failed load is tried again on the next
   * call.
   */
  private static ResourceManager getMessagesManager() throws Exception {
    if (messagesManager == null) {

      ResourceManager aRM = ResourcePropertiesManager.getInstance();

      loadResource(aRM, MESSAGE_PROPERTIES);

      messagesManager = aRM;

    }

    return messagesManager;
  }

  private static ResourceManager getScreensManager() throws Exception {
    if (screensManager == null) {

      ResourceManager aRM = ResourcePropertiesManager.getInstance();

      loadResource(aRM, "screen");

      screensManager = aRM;

    }

    return screensManager;
  }

  /**
   * A missing file is logged and the same exception is rethrown to the caller.
   */
  private static void loadResource(ResourceManager pSource, String pPropertyFile)
      throws ResourceFileNotFoundException {

    try {

      pSource.loadResource(pPropertyFile);

    }
    catch (ResourceFileNotFoundException ex) {

      LogWriter.writeError("FlowManager.loadResource: " + pPropertyFile);
      LogWriter.exceptionError(ex);

      throw ex;
    }

  }

  /**
   * Get the return screen associated on the exception pointed.
   *
   * @param pExc Exception
   * @param pHelper RequestHelper
   * @throws Exception in case there is no associates error screen.
   * @return String. The html page.
   */
  public static String getErrorPage(Exception pExc, RequestHelper pHelper)
      throws Exception {

    String aRet = null;

    try {

      // The token is the exception's fully qualified class name, e.g. "java.sql.SQLException". Its
      // value is then looked up a second time as a screen token.
      aRet = getErrorTokenScreen(pExc.getClass().getName());

      if (aRet != null) {
        aRet = getScreen(aRet, pHelper);
      }
      else {
        throw new Exception("No puede obtenerse la pagina de error");
      }

    }
    catch (Exception ex) {
      LogWriter.writeError(pHelper, "FlowManager");
      LogWriter.exceptionError(ex);

      throw ex;
    }

    return aRet;
  }

  /**
   * Load the message pointed catching from the MessageResource.
   *
   * @param pScreen String
   * @throws Exception
   * @return String. The message of TEXT format
   */
  public static String getMessage(String pScreen) throws Exception {

    String aRet = null;
    ResourceManager aRM = null;

    try {

      aRM = getMessagesManager();

      if (aRM != null) {

        // A token with no value is an error here, unlike getScreen, which falls back.
        aRet = aRM.getTokenValue(pScreen);

        if (aRet == null) {
          throw new Exception("Esto es test: No puede obtenerse el mensaje" +
                              pScreen);
        }

      }
      else {
        throw new Exception("No puede obtenerse el message manager");
      }

    }
    catch (Exception ex) {
      LogWriter.writeError("FlowManager");
      LogWriter.exceptionError(ex);

      throw ex;
    }

    return aRet;
  }

  /**
   * Get the return screen token catched from the return screen pointed.
   *
   * @param pScreen String
   * @param pHelper RequestHelper
   * @throws Exception
   * @return String
   */
  public static String getScreen(String pScreen, RequestHelper pHelper)
      throws Exception {

    ResourceManager aScreenRM = null;
    String aLocation = null;

    try {

      // The helper is required even though it is used here only for logging.
      if (pHelper == null) {
        throw new Exception("Request Helper es nulo");
      }

      aScreenRM = getScreensManager();

      if (aScreenRM != null) {

        LogWriter.write(pHelper,
                        "FlowManager.getScreen token: " + pScreen +
                        " current token");

        aLocation = aScreenRM.getTokenValue(pScreen);

        if (aLocation == null) {

          // Fall back to the error screen
          aLocation = aScreenRM.getTokenValue("SERVLET_ERROR");

        }

      }
      else {
        throw new Exception("No puede obtenerse el screen manager");
      }

    }
    catch (Exception ex) {

      LogWriter.writeError(pHelper, "FlowManager.getScreen token: " + pScreen);
      LogWriter.exceptionError(ex);

      throw ex;
    }

    return aLocation;
  }

  /**
   * Not implemented yet; always throws.
   *
   * @param pScreen String
   * @param pHelper RequestHelper
   * @throws Exception
   */
  private static void loadParameters(String pScreen, RequestHelper pHelper)
      throws Exception {

    throw new Exception("Implementacion pendiente" + pScreen + "_" +
                        "XQR_FlowManager");

  }

  // ************
  // Message
  // ************
  /**
   * Get the return message token catched from the return screen pointed.
   *
   * @param pScreen String
   * @throws Exception
   * @return String
   */
    public static String getErrorTokenScreen(String pScreen) throws Exception {
    // Reads the screen resources, not the message resources.
    return getScreensManager().getTokenValue(pScreen);
  }

  /**
   * Also reads the screen resources.
   */
  public static String getMessageTokenScreen(String pScreen) throws Exception {
    return getScreensManager().getTokenValue(pScreen);
  }

    public static void setOutputMessage(String pType, HttpServletRequest pRequest) throws Exception {
        Message message = new Message();

        // The type is both the token and the message key, so it must exist in the message
        // resources or getMessage throws.
        message.setToken(pType);
        message.setMessage(getMessage(pType));
        message.setType("ok");

        message.inject(pRequest);
    }


    public static void setOutputMessage(HttpServletRequest pRequest, Exception pExc) throws Exception {
      try {
        Message message = new Message();

        String messageText = null;
          // A DBQueryException carries its own text. Any other exception's message is used as a
          // message key.
          if (pExc instanceof DBQueryException) {
            messageText = ( (DBQueryException) pExc).getMsg();
          }
          else {
            messageText = getMessage(pExc.getMessage());
          }

        message.setToken(pExc.getMessage());
        message.setMessage(messageText);
        message.setType("error");

        message.inject(pRequest);
      }
      catch (Exception e) {
      LogWriter.writeError("FlowManager.setOutputMessage.exception"+pExc.getMessage());
      LogWriter.exceptionError(e);

      // A missing key is logged with the original exception's message and rethrown.
      throw e;
      }
    }

}
