package org.brivovio.jwaf.logger;

/**
 * The controllers' name for the LogWriter facade.
 */
public class WebLogger extends LogWriter {
}
