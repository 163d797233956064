/*
 * Wraps a ResourceBundle of logger settings; getParam reads one key with ResourceBundle.getString,
 * which throws MissingResourceException when the key is absent.
 */
package com.drateza.tarima.logger;

import java.util.ResourceBundle;

public class DefaultLogConfig implements LogConfig {

	ResourceBundle params;

	public DefaultLogConfig(ResourceBundle params) {
		this.params = params;
	}
	
	public ResourceBundle getParams() {
		return params;
	}
	public String getParam(String pName) {
		return params.getString(pName);
	}
	public void setParams(ResourceBundle params) {
		this.params = params;
	}
}
