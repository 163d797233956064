package com.drateza.utils.mail;

import java.io.File;
import java.util.Properties;
import java.util.Vector;

import javax.mail.Message;
import javax.mail.Multipart;
import javax.mail.Session;
import javax.mail.Transport;
import javax.mail.internet.InternetAddress;
import javax.mail.internet.MimeBodyPart;
import javax.mail.internet.MimeMessage;
import javax.mail.internet.MimeMultipart;

/**
 * Cliente SMTP. Se crea una unica instancia con init; las propiedades de la sesion parten de
 * las propiedades del sistema, de modo que mail.smtp.port se puede configurar.
 */
public class MailClientService {

	public static final String TEXT_HTML_MIMETYPE = "text/html; charset=UTF-8";

	private static MailClientService mailClientService = null;

	private String smtp;
	private boolean auth;
	private String user;
	private String password;
	private String mailOwner;

	private MailClientService(String pHost, boolean pAuth) {
		smtp = pHost;
		auth = pAuth;
	}

	public static void init(String pHost, boolean pAuth) {
		mailClientService = new MailClientService(pHost, pAuth);
	}

	/**
	 * Null antes de init.
	 */
	public static MailClientService getInstance() {
		return mailClientService;
	}

	/**
	 * Envia el mensaje. Con pFrom vacio el remitente es el dueno del correo; las lineas del
	 * mensaje se unen con saltos de linea; un pAttachment no vacio es la ruta del archivo a
	 * adjuntar.
	 */
	public void sendMail(String pSubject, String pFrom, Vector pTo, Vector pMessage, String pMimeType, String pAttachment) throws Exception {
		Properties props_ = new Properties(System.getProperties());
		props_.put("mail.smtp.host", smtp);
		props_.put("mail.smtp.auth", String.valueOf(auth));
		Session session_ = Session.getInstance(props_);

		MimeMessage message_ = new MimeMessage(session_);
		message_.setFrom(new InternetAddress(pFrom == null || pFrom.equals("") ? mailOwner : pFrom));
		for (int i = 0; i < pTo.size(); i++) {
			message_.addRecipient(Message.RecipientType.TO, new InternetAddress((String) pTo.elementAt(i)));
		}
		message_.setSubject(pSubject);

		StringBuffer text_ = new StringBuffer();
		for (int i = 0; i < pMessage.size(); i++) {
			if (i > 0) text_.append("\n");
			text_.append(pMessage.elementAt(i));
		}

		if (pAttachment != null && !pAttachment.equals("")) {
			Multipart multipart_ = new MimeMultipart();
			MimeBodyPart body_ = new MimeBodyPart();
			body_.setContent(text_.toString(), pMimeType);
			multipart_.addBodyPart(body_);
			MimeBodyPart file_ = new MimeBodyPart();
			file_.attachFile(new File(pAttachment));
			multipart_.addBodyPart(file_);
			message_.setContent(multipart_);
		} else {
			message_.setContent(text_.toString(), pMimeType);
		}

		if (auth) {
			Transport.send(message_, user, password);
		} else {
			Transport.send(message_);
		}
	}

	public void setSmtp(String pSmtp) {
		smtp = pSmtp;
	}

	public void setUser(String pUser) {
		user = pUser;
	}

	public void setPassword(String pPassword) {
		password = pPassword;
	}

	public void setMailOwner(String pMailOwner) {
		mailOwner = pMailOwner;
	}

}
