/*
 * Checked exception declared by SearchService.browse, carrying only a message.
 */
package eu.bratavex.api.data;

public class BrowseDataNotAvailableException extends Exception {

	private static final long serialVersionUID = 1L;

	public BrowseDataNotAvailableException(String message) {
		super(message);
	}
}
