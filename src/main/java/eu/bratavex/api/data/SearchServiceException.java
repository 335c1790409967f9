/*
 * Checked exception every SearchService method declares, wrapping a cause with a message.
 */
package eu.bratavex.api.data;

public class SearchServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public SearchServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
