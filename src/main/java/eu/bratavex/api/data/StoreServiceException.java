/*
 * Checked exception every StoreService method declares, wrapping only a cause.
 */
package eu.bratavex.api.data;

public class StoreServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public StoreServiceException(Throwable cause) {
		super(cause);
	}
}
