package com.selsavik.frk.utils;

import com.drateza.tarima.utils.locator.ResourceLocator;

/**
 * Settings of the frk.properties bundle.
 */
public class FrkUtils {

	public static final String FRK_FILE = "frk";

	/**
	 * Returns null when the key or the file is missing.
	 */
	public static String getValue(String pKey) {
		try {
			return ResourceLocator.get(FRK_FILE).getString(pKey);
		} catch (Exception e) {
			return null;
		}
	}

}
