/*
 * Checked exception with a message, declared by every IDepotService method except identify.
 */
package eu.bratavex.data.sts.ds;

public class DepotServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public DepotServiceException(String message) {
		super(message);
	}
}
