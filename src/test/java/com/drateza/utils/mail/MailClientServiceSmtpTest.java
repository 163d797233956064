/*
 * Sends mail through MailClientService to an in-memory GreenMail SMTP server and checks what
 * arrives. The cases are HTML for several recipients, non-ASCII HTML, a plain body with a file
 * attachment, login with the right and with a wrong password, and a missing attachment. Each test
 * starts a fresh server on a free port and sets mail.smtp.port to it before calling init. tearDown
 * clears the property and stops the server. The service is one shared instance reached through
 * getInstance, so init and the owner address are set again for every test.
 */
package com.drateza.utils.mail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.io.File;
import java.io.FileWriter;
import java.util.Arrays;
import java.util.Vector;

import javax.mail.AuthenticationFailedException;
import javax.mail.Multipart;
import javax.mail.Part;
import javax.mail.internet.MimeMessage;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import com.icegreen.greenmail.user.GreenMailUser;
import com.icegreen.greenmail.util.GreenMail;
import com.icegreen.greenmail.util.GreenMailUtil;
import com.icegreen.greenmail.util.ServerSetupTest;

/**
 * MailClientService against a real SMTP server on a free local port.
 */
public class MailClientServiceSmtpTest {

  /**
   * Gives each test an empty folder for attachment files, which is removed afterwards.
   */
  @Rule
  public TemporaryFolder folder = new TemporaryFolder();

  private GreenMail greenMail;

  @Before
  public void setUp() {
    // A dynamic port avoids clashing with anything already on the fixed test port.
    greenMail = new GreenMail(ServerSetupTest.SMTP.dynamicPort());
    greenMail.start();
    System.setProperty("mail.smtp.port", String.valueOf(greenMail.getSmtp().getPort()));
    // Sending is unauthenticated by default, and the login test calls init again with true.
    init(false);
  }

  @After
  public void tearDown() {
    // Clearing the property stops the port from leaking into later code that reads system
    // properties.
    System.clearProperty("mail.smtp.port");
    greenMail.stop();
  }

  private void init(boolean pAuth) {
    MailClientService.init("localhost", pAuth);
    // The owner address is the sender when sendMail is given an empty from.
    MailClientService.getInstance().setMailOwner("owner@mail.example");
  }

  private static Vector vector(String... pValues) {
    return new Vector(Arrays.asList(pValues));
  }

  private int inboxCount(GreenMailUser pUser) throws Exception {
    // Delivered mail is held per user in the IMAP host manager, so each recipient's inbox is
    // counted there.
    return greenMail.getManagers().getImapHostManager().getInbox(pUser).getMessageCount();
  }

  @Test
  public void htmlMessageArrivesAtEveryRecipient() throws Exception {
    GreenMailUser ana = greenMail.setUser("ana@mail.example", "ana", "x");
    GreenMailUser bo = greenMail.setUser("bo@mail.example", "bo", "x");

    // The second argument is the from address, and empty means the owner. The body lines are sent
    // under the given MIME type.
    MailClientService.getInstance().sendMail("Pedido", "", vector("ana@mail.example", "bo@mail.example"),
        vector("<b>linea uno</b>", "linea dos"), MailClientService.TEXT_HTML_MIMETYPE, "");

    assertEquals(1, inboxCount(ana));
    assertEquals(1, inboxCount(bo));
    // getReceivedMessages holds one copy per recipient, and the first copy is enough to check
    // headers and body.
    MimeMessage message = greenMail.getReceivedMessages()[0];
    assertEquals("Pedido", message.getSubject());
    assertEquals("owner@mail.example", message.getFrom()[0].toString());
    assertTrue(message.getContentType().startsWith("text/html"));
    String body = GreenMailUtil.getBody(message);
    assertTrue(body.contains("<b>linea uno</b>"));
    assertTrue(body.contains("linea dos"));
  }

  @Test
  public void htmlTextThatIsNotAsciiArrivesAsSent() throws Exception {
    // The body has non-ASCII characters, and the received content must be equal to it, so the
    // charset must survive the trip.
    MailClientService.getInstance().sendMail("Acentos", "", vector("ana@mail.example"),
        vector("<p>Se\u00f1or P\u00e9rez: 100 \u20ac</p>"), MailClientService.TEXT_HTML_MIMETYPE, "");

    MimeMessage message = greenMail.getReceivedMessages()[0];
    assertTrue(message.getContentType().startsWith("text/html"));
    assertEquals("<p>Se\u00f1or P\u00e9rez: 100 \u20ac</p>", message.getContent());
  }

  @Test
  public void attachmentArrivesWithItsNameAndContent() throws Exception {
    File file = folder.newFile("pedido.csv");
    FileWriter writer = new FileWriter(file);
    writer.write("uno;dos");
    writer.close();

    // A non-empty from replaces the owner, and a non-empty path makes the message multipart, with
    // the body first and the file second.
    MailClientService.getInstance().sendMail("Adjunto", "ventas@mail.example", vector("ana@mail.example"),
        vector("ver adjunto"), "text/plain", file.getPath());

    MimeMessage message = greenMail.getReceivedMessages()[0];
    assertEquals("ventas@mail.example", message.getFrom()[0].toString());
    Multipart parts = (Multipart) message.getContent();
    assertEquals(2, parts.getCount());
    assertEquals("ver adjunto", parts.getBodyPart(0).getContent());
    Part attachment = parts.getBodyPart(1);
    // The attachment is named after the file alone, without its folder.
    assertEquals("pedido.csv", attachment.getFileName());
    assertEquals("uno;dos", GreenMailUtil.getBody(attachment));
  }

  @Test
  public void authenticatedServiceLogsInWithItsUserAndPassword() throws Exception {
    // The login name and password exist on the server, so a correct login succeeds.
    greenMail.setUser("sender@mail.example", "sender", "secreto");
    // Calling init again switches the shared instance to authenticated sending before the
    // credentials are set.
    init(true);
    MailClientService.getInstance().setUser("sender");
    MailClientService.getInstance().setPassword("secreto");
    MailClientService.getInstance().sendMail("Con login", "", vector("ana@mail.example"), vector("hola"), "text/plain", "");
    assertEquals(1, greenMail.getReceivedMessages().length);

    // Only the password changes, so the refusal comes from the login, and the count stays at one.
    MailClientService.getInstance().setPassword("otra");
    try {
      MailClientService.getInstance().sendMail("Sin login", "", vector("ana@mail.example"), vector("hola"), "text/plain", "");
      fail("a wrong password is refused");
    } catch (AuthenticationFailedException expected) {
    }
    assertEquals(1, greenMail.getReceivedMessages().length);
  }

  @Test
  public void missingAttachmentThrowsAndSendsNothing() throws Exception {
    try {
      // The path points into the temporary folder at a file that was never created.
      MailClientService.getInstance().sendMail("Adjunto", "", vector("ana@mail.example"), vector("hola"), "text/plain",
          new File(folder.getRoot(), "no-existe.xls").getPath());
      fail("a missing attachment throws");
    } catch (Exception expected) {
    }
    // The failure happens before any message reaches the server.
    assertEquals(0, greenMail.getReceivedMessages().length);
  }

}
