/*
 * Sends one HTML mail with a file attachment through the MailClientService singleton. The service
 * is set up once, from the mail.smtp.host system property.
 */
package com.drateza.utils.mail;

import java.util.Vector;

import junit.framework.TestCase;

public class MailClientServiceTest extends TestCase {

	MailClientService mailservice;
	
	public MailClientServiceTest(String arg0) {
		super(arg0);		
	}

	protected void setUp() throws Exception {
		super.setUp();
        // The singleton outlives each test, so it is set up only on the first run.
        if(MailClientService.getInstance() == null) {
        	inicializarParametrosEmail();
        }    

	}

	private static void inicializarParametrosEmail() throws Exception{
		MailClientService.init(System.getProperty("mail.smtp.host"),true);
		MailClientService.getInstance().setSmtp(System.getProperty("mail.smtp.host"));		
		MailClientService.getInstance().setUser("sender@mail.example");
		MailClientService.getInstance().setPassword("xxxxxx");		
		MailClientService.getInstance().setMailOwner("owner@mail.example");		
	}
	
	protected void tearDown() throws Exception {
		super.tearDown();
	}

	public void testSendMailStringStringVectorVectorStringString() {
		
		Vector dest_ = new Vector();		
		dest_.add("recipient@mail.example");
		
		Vector mesg_ = new Vector();
		mesg_.add("texto wrkek jkrjklwj 12312322");
		
		// Exceptions are printed, not rethrown, so the test passes even when sending throws.
		try{
			
			MailClientService.getInstance().sendMail("test mail","",dest_,mesg_,MailClientService.TEXT_HTML_MIMETYPE,"c:\\npedido_estado.xls");
			
		}catch(Exception e) {
			e.printStackTrace();
		}
	}

}
