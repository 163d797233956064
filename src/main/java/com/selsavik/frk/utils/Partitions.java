package com.selsavik.frk.utils;

import java.util.Hashtable;

/**
 * Partitions by name; each value is a List.
 */
public class Partitions {

	private static Partitions partitions = new Partitions();

	private Hashtable all = new Hashtable();

	public static Partitions instance() {
		return partitions;
	}

	public Hashtable getAll() {
		return all;
	}

	public Object get(String pName) {
		return all.get(pName);
	}

}
