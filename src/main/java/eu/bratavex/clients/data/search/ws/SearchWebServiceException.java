/*
 * Checked exception of the search web service package, wrapping a cause with a message.
 */
package eu.bratavex.clients.data.search.ws;

public class SearchWebServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public SearchWebServiceException(String message, Throwable cause) {
		super(message, cause);
	}
}
