package com.selsavik.frk.vo;

/**
 * The logged client, stored by the application as the session attribute "client".
 */
public class Client {

	private String packageName;
	private String user_login;
	private String names;

	public String getPackageName() {
		return packageName;
	}

	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}

	public String getUser_login() {
		return user_login;
	}

	public void setUser_login(String user_login) {
		this.user_login = user_login;
	}

	public String getNames() {
		return names;
	}

	public void setNames(String names) {
		this.names = names;
	}

}
