/*
 * Checked exception with a message, declared by both ISimilarityService find methods.
 */
package eu.bratavex.data.information.similarity;

public class SimilarityServiceException extends Exception {

	private static final long serialVersionUID = 1L;

	public SimilarityServiceException(String message) {
		super(message);
	}
}
