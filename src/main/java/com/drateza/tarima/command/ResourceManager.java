package com.drateza.tarima.command;

/**
 * A set of tokens and their values, loaded by name.
 */
public interface ResourceManager {

	public void loadResource(String pName) throws ResourceFileNotFoundException;

	/**
	 * Returns null when the token is missing.
	 */
	public String getTokenValue(String pToken);

}
