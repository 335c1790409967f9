/*
 * Checked exception that DriverService.notify declares, carrying no message or cause.
 */
package eu.bratavex.api;

public class DriverServiceException extends Exception {

	private static final long serialVersionUID = 1L;
}
