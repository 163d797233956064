package com.drateza.tarima.command;

import com.drateza.tarima.utils.locator.PropertiesFileNotFoundException;
import com.drateza.tarima.utils.locator.ResourceLocator;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

/**
 * Reads the tokens from the properties bundle of the given name.
 */
public class ResourcePropertiesManager implements ResourceManager {

	private ResourceBundle resource;

	/**
	 * A new manager each call, so every caller keeps its own bundle.
	 */
	public static ResourceManager getInstance() {
		return new ResourcePropertiesManager();
	}

	public void loadResource(String pName) throws ResourceFileNotFoundException {
		try {
			resource = ResourceLocator.get(pName);
		} catch (PropertiesFileNotFoundException e) {
			throw new ResourceFileNotFoundException(pName);
		}
	}

	public String getTokenValue(String pToken) {
		try {
			return resource.getString(pToken);
		} catch (MissingResourceException e) {
			return null;
		}
	}

}
