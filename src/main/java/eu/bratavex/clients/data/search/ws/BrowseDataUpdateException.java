/*
 * Checked exception of the search web service package, carrying only a message.
 */
package eu.bratavex.clients.data.search.ws;

public class BrowseDataUpdateException extends Exception {

	private static final long serialVersionUID = 1L;

	public BrowseDataUpdateException(String message) {
		super(message);
	}
}
