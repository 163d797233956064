/*
 * Holds the text, token and type of a page message; inject publishes the whole object under the
 * request attribute "message", so the page reads whatever the setters held at that point.
 */
package com.drateza.tarima.command;

import javax.servlet.http.HttpServletRequest;

/**
 * Message shown by the page, stored as the request attribute "message".
 */
public class Message {

	private String token;
	private String message;
	private String type;

	public void inject(HttpServletRequest pRequest) {
		pRequest.setAttribute("message", this);
	}

	public String getToken() {
		return token;
	}

	public void setToken(String pToken) {
		token = pToken;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String pMessage) {
		message = pMessage;
	}

	public String getType() {
		return type;
	}

	public void setType(String pType) {
		type = pType;
	}

}
