/*
 * Checked exception with a message; only ValidatorService.stopProcess declares it.
 */
package eu.bratavex.api.functionality;

public class ValidatorServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public ValidatorServiceException(String message) {
		super(message);
	}
}
