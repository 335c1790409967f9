/*
 * Checked exception that both PublisherService methods declare, with no message or cause.
 */
package eu.bratavex.api.data;

public class PublisherServiceException extends Exception {

	private static final long serialVersionUID = 1L;
}
