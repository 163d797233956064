/*
 * Checked exception with a fixed message, thrown when a properties bundle cannot be loaded.
 */
package com.drateza.tarima.utils.locator;

public class PropertiesFileNotFoundException extends Exception {
	public PropertiesFileNotFoundException() {
		super("Falla localizando archivo de Propiedades");
	}
}
