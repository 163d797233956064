/*
 * Checked exception reporting a resource name that could not be loaded.
 */
package com.drateza.tarima.command;

public class ResourceFileNotFoundException extends Exception {

	public ResourceFileNotFoundException(String pName) {
		super("No se encuentra el recurso: " + pName);
	}

}
