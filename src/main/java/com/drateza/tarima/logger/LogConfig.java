/*
 * Contract for holding the ResourceBundle of logger parameters, readable and replaceable.
 */
package com.drateza.tarima.logger;

import java.util.ResourceBundle;

public interface LogConfig {

	public ResourceBundle getParams();
	public void setParams(ResourceBundle params);

}
